// Part of the stub server (see StubServer): the API token, the white-label settings, accounts
// (sign-up, sign-in, forgot password, with an outbox of the mails the backend would send),
// currencies and the app's forms (enquiry, feedback, privacy policy).
package stub;

import static stub.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class AccountApi {

    /** Tokens handed out, by token, with the agent they were given for. */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final AtomicInteger GUESTS = new AtomicInteger(700000);
    /** Accounts by lower-case e-mail: the seeded ones of accounts.json, then those signed up. */
    private static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    private static final AtomicInteger USER_IDS = new AtomicInteger(1000);
    /** Mails the backend "sent", by lower-case e-mail, oldest first. */
    private static final Map<String, List<String>> OUTBOX = new ConcurrentHashMap<>();
    /** Enquiries and feedback as they were received. */
    static final List<JsonObject> ENQUIRIES = new CopyOnWriteArrayList<>();
    static final List<JsonObject> FEEDBACK = new CopyOnWriteArrayList<>();
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register() {
        StubServer.path("/api/Token/GetToken", AccountApi::token);
        StubServer.api("GetWhiteLabelConfigSetting", AccountApi::whiteLabel);
        for (JsonElement user : StubServer.data("accounts").getAsJsonObject().getAsJsonArray("users")) {
            USERS.put(user.getAsJsonObject().get("Email").getAsString().toLowerCase(), user.getAsJsonObject());
        }
        StubServer.path("/api/Authentication/SignUp", AccountApi::signUp);
        StubServer.path("/api/Authentication/SignIn", AccountApi::signIn);
        StubServer.path("/api/Authentication/ForgotPassword", AccountApi::forgotPassword);
        StubServer.path("/api/Common/GetCurrency", AccountApi::currency);
        StubServer.path("/api/package/MobilePackageEnquiry", AccountApi::enquiry);
        StubServer.api("SaveFeedback", AccountApi::feedback);
        StubServer.api("getprivacypolicy", call -> StubServer.data("privacypolicy"));
    }

    /** The last mail the backend sent to this address (e.g. the password of a new account), or null. */
    public static String lastMailTo(String email) {
        List<String> mails = OUTBOX.get(email.toLowerCase());
        return mails == null || mails.isEmpty() ? null : mails.get(mails.size() - 1);
    }

    /** The password a mail of this stub carries: the text after "Your password is ", up to the full stop. */
    public static String passwordIn(String mail) {
        int start = mail.indexOf("Your password is ") + "Your password is ".length();
        return mail.substring(start, mail.indexOf('.', start));
    }

    /** The enquiry stored under this EnquiryId, as it was received, or null. */
    public static JsonObject enquiry(String enquiryId) {
        for (JsonObject enquiry : ENQUIRIES) {
            if (enquiry.get("EnquiryId").getAsString().equals(enquiryId)) return enquiry;
        }
        return null;
    }

    private static void mail(String email, String text) {
        OUTBOX.computeIfAbsent(email.toLowerCase(), key -> new CopyOnWriteArrayList<>()).add(text);
    }

    /**
     * Stores a new account {FirstName, LastName, Email, Mobile}, its cart taking the lines of the
     * GuestUserId sent. The form has no password field: the backend makes one and mails it to the
     * address given (see lastMailTo). Refused with a Description when a field is missing, the e-mail
     * is not one, or an account has that e-mail already.
     */
    private static synchronized Object signUp(StubServer.Call call) {
        String first = text(call.json, "FirstName");
        String last = text(call.json, "LastName");
        String email = text(call.json, "Email");
        String mobile = text(call.json, "Mobile");
        if (first.isEmpty() || last.isEmpty() || email.isEmpty() || mobile.isEmpty()) {
            return status(1, "First name, last name, e-mail and mobile number are required");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return status(1, "Please enter a valid e-mail address");
        }
        if (USERS.containsKey(email.toLowerCase())) {
            return status(1, "An account with this e-mail address already exists");
        }
        JsonObject user = new JsonObject();
        user.addProperty("Id", String.valueOf(USER_IDS.incrementAndGet()));
        user.addProperty("FirstName", first);
        user.addProperty("LastName", last);
        user.addProperty("Email", email);
        user.addProperty("Mobile", mobile);
        user.addProperty("Password", String.format("tr%06d", RANDOM.nextInt(1000000)));
        USERS.put(email.toLowerCase(), user);
        mail(email, "Welcome, " + first + "! Your password is " + user.get("Password").getAsString() + ".");
        CartApi.move(text(call.json, "GuestUserId"), user.get("Id").getAsString());
        return account(user, "Registered successfully. Your password has been sent to " + email);
    }

    /**
     * Checks {Email, Password} against the accounts; answers the account (its cart taking the lines of the
     * GuestUserId sent), or Status 1 with the reason.
     */
    private static Object signIn(StubServer.Call call) {
        JsonObject user = USERS.get(text(call.json, "Email").toLowerCase());
        if (user == null || !user.get("Password").getAsString().equals(text(call.json, "Password"))) {
            return status(1, "The e-mail address or password is incorrect");
        }
        CartApi.move(text(call.json, "GuestUserId"), user.get("Id").getAsString());
        return account(user, "Signed in");
    }

    /** Mails the password of a known {Email}; Status 1 when no account has it. */
    private static Object forgotPassword(StubServer.Call call) {
        String email = text(call.json, "Email");
        JsonObject user = USERS.get(email.toLowerCase());
        if (user == null) {
            return status(1, "No account is registered with " + email);
        }
        mail(email, "Your password is " + user.get("Password").getAsString() + ".");
        return status(0, "Your password has been sent to " + email);
    }

    private static JsonObject account(JsonObject user, String description) {
        JsonObject reply = status(0, description);
        for (String key : new String[]{"Id", "FirstName", "LastName", "Email", "Mobile"}) {
            reply.add(key, user.get(key));
        }
        return reply;
    }

    /** GET ?CurrencyId=: AED per unit of that currency (ExchangeRate), from currencies.json; Status 1 if unknown. */
    private static Object currency(StubServer.Call call) {
        String id = call.query.getOrDefault("CurrencyId", "");
        for (JsonElement element : StubServer.data("currencies").getAsJsonArray()) {
            if (element.getAsJsonObject().get("CurrencyId").getAsString().equalsIgnoreCase(id)) {
                JsonObject reply = element.getAsJsonObject().deepCopy();
                reply.addProperty("Status", 0);
                return reply;
            }
        }
        return status(1, "Unknown currency " + id);
    }

    /**
     * Stores an enquiry {FirstName, LastName, Email, Mobile, CountryName, Message, EnquiryType} and
     * answers status "0" with its EnquiryId; status "1" when a name, the e-mail or the message is
     * missing or the mobile number is not 10 to 15 digits (an optional leading +).
     */
    private static synchronized Object enquiry(StubServer.Call call) {
        JsonObject reply = new JsonObject();
        if (text(call.json, "FirstName").isEmpty() || text(call.json, "LastName").isEmpty()
                || !text(call.json, "Email").contains("@") || text(call.json, "Message").isEmpty()
                || !text(call.json, "Mobile").matches("\\+?[0-9]{10,15}")) {
            reply.addProperty("status", "1");
            reply.addProperty("message", "The enquiry is incomplete");
            return reply;
        }
        JsonObject enquiry = call.json.deepCopy();
        enquiry.addProperty("EnquiryId", "ENQ" + (5001 + ENQUIRIES.size()));
        ENQUIRIES.add(enquiry);
        reply.addProperty("status", "0");
        reply.add("EnquiryId", enquiry.get("EnquiryId"));
        return reply;
    }

    /** Stores feedback {UserId, Name, EmailId, Message}; Status 1 when the name or the message is missing. */
    private static Object feedback(StubServer.Call call) {
        if (call.param("Name").trim().isEmpty() || call.param("Message").trim().isEmpty()) {
            return status(1, "Please tell us your name and your feedback");
        }
        FEEDBACK.add(call.payload().deepCopy());
        return status(0, "Thank you for your feedback");
    }

    /** Checks the service credentials and answers a fresh token with the agent id of that service. */
    private static Object token(StubServer.Call call) {
        JsonObject credentials = call.json == null ? new JsonObject() : call.json;
        for (JsonElement element : StubServer.data("accounts").getAsJsonObject().getAsJsonArray("services")) {
            JsonObject service = element.getAsJsonObject();
            if (service.get("UserName").equals(credentials.get("UserName"))
                    && service.get("Password").equals(credentials.get("Password"))
                    && service.get("ServiceName").equals(credentials.get("ServiceName"))) {
                String token = UUID.randomUUID().toString();
                TOKENS.put(token, service.get("AgentId").getAsString());
                JsonObject reply = new JsonObject();
                reply.addProperty("Token", token);
                reply.addProperty("AgentId", service.get("AgentId").getAsString());
                return reply;
            }
        }
        return status(1, "Invalid user name or password");
    }

    /** The settings of the site asked for, with a new guest user id; Status 1 for an unknown agent or site or a token never issued. */
    private static Object whiteLabel(StubServer.Call call) {
        String token = call.json.has("token") ? call.json.get("token").getAsString() : "";
        if (!token.isEmpty() && !TOKENS.containsKey(token)) {
            return status(1, "The token has expired");
        }
        for (JsonElement element : StubServer.data("whitelabel").getAsJsonArray()) {
            JsonObject site = element.getAsJsonObject();
            if (site.get("AgentId").getAsString().equals(call.param("AgentId"))
                    && site.get("Url").getAsString().equalsIgnoreCase(call.param("Url"))) {
                JsonObject reply = site.deepCopy();
                JsonArray home = reply.getAsJsonArray("Home");
                home.get(0).getAsJsonObject().addProperty("GuestUserId", GUESTS.incrementAndGet());
                reply.addProperty("Status", 0);
                return reply;
            }
        }
        return status(1, "No white label settings for this agent and site");
    }

    static JsonObject status(int status, String description) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        reply.addProperty("Description", description);
        return reply;
    }
}
