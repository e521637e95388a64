// Part of the stub server (see StubServer): the API token, the white-label settings, accounts,
// currencies and the app's forms (enquiry, feedback, privacy policy).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class AccountApi {

    /** Tokens handed out, by token, with the agent they were given for. */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final AtomicInteger GUESTS = new AtomicInteger(700000);

    private AccountApi() {
    }

    static void register() {
        StubServer.path("/api/Token/GetToken", AccountApi::token);
        StubServer.api("GetWhiteLabelConfigSetting", AccountApi::whiteLabel);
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

    /** The settings of the site asked for, with a new guest user id; Status 1 for an unknown agent or site. */
    private static Object whiteLabel(StubServer.Call call) {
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
