// Part of the stub server (see StubServer): the shopping cart, its rate check, the booking made from it and the payment gateway.
package stub;

import static stub.StubServer.number;
import static stub.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class CartApi {

    /** Each guest's cart lines, in the order they were added, by guest user id. */
    private static final Map<String, List<JsonObject>> CARTS = new LinkedHashMap<>();
    private static final AtomicInteger CART_IDS = new AtomicInteger(9000);
    /** While true, the payment gateway answers paid; set only by tests. */
    public static volatile boolean gatewayPaid;
    private static final AtomicInteger ORDERS = new AtomicInteger(40000);
    /** Payment ids the gateway has answered "Success" for and no booking has used yet. */
    private static final Set<String> PAID = new HashSet<>();

    private CartApi() {
    }

    static void register() {
        StubServer.api("SaveShoppingCart", CartApi::save);
        StubServer.api("UpdateUserShoppingCartItem", CartApi::update);
        StubServer.api("GetShoppingCartList", CartApi::list);
        StubServer.api("DeleteShoppingCartItem", CartApi::delete);
        StubServer.api("GetVisaTourItemLatestRates", CartApi::latestRates);
        StubServer.api("SaveShoppingCartBooking", CartApi::book);
        StubServer.path("/PaymentFromMob.aspx", CartApi::paymentPage);
        StubServer.path("/PaymentProcess.aspx", CartApi::paymentAnswer);
    }

    /** Puts one line (the fields of a SaveShoppingCart line) in the guest's cart; returns its new UserCartId. */
    public static synchronized int add(String guest, JsonObject line) {
        JsonObject stored = line.deepCopy();
        int id = CART_IDS.incrementAndGet();
        stored.addProperty("UserCartId", id);
        stored.addProperty("GuestUserId", guest);
        CARTS.computeIfAbsent(guest, g -> new ArrayList<>()).add(stored);
        return id;
    }

    /** The guest's stored lines (copies), in cart order. */
    public static synchronized List<JsonObject> lines(String guest) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject line : CARTS.getOrDefault(guest, new ArrayList<>())) copy.add(line.deepCopy());
        return copy;
    }

    /** Empties the guest's cart. */
    public static synchronized void clear(String guest) {
        CARTS.remove(guest);
    }

    /** Moves the guest's lines (as a sign-in or sign-up names them) into the account's cart, after those it holds. */
    static synchronized void move(String guest, String account) {
        if (!CARTS.containsKey(guest)) return;
        for (JsonObject line : CARTS.remove(guest)) {
            line.addProperty("GuestUserId", account);
            CARTS.computeIfAbsent(account, a -> new ArrayList<>()).add(line);
        }
    }

    /** SaveShoppingCart: stores every lstShoppingCart line in the cart of the guest it names. */
    private static synchronized Object save(StubServer.Call call) {
        JsonArray lines = array(call.payload(), "lstShoppingCart");
        if (lines.size() == 0) return message(0, "No item to add to the shopping cart.");
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            add(guestOf(line, call), line);
        }
        return message(1, lines.size() == 1 ? "Item added to your shopping cart." : lines.size() + " items added to your shopping cart.");
    }

    /** UpdateUserShoppingCartItem: the fields sent replace those of the stored line with the same UserCartId. */
    private static synchronized Object update(StubServer.Call call) {
        JsonArray lines = array(call.payload(), "lstShoppingCart");
        int updated = 0;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject stored = find(text(line, "UserCartId"));
            if (stored == null) continue;
            for (Map.Entry<String, JsonElement> field : line.entrySet()) {
                if (field.getValue().isJsonNull() || field.getKey().equals("UserCartId") || field.getKey().equals("GuestUserId")) continue;
                stored.add(field.getKey(), field.getValue().deepCopy());
            }
            updated++;
        }
        if (updated == 0) return message(0, "Cart item not found.");
        return message(1, "Shopping cart item updated.");
    }

    /** GetShoppingCartList: the guest's lines as the rows the app reads, a combo's first tour heading its other tours. */
    private static Object list(StubServer.Call call) {
        return list(call.param("GuestUserId"));
    }

    private static synchronized JsonArray list(String guest) {
        JsonArray rows = new JsonArray();
        List<String> combosSeen = new ArrayList<>();
        for (JsonObject line : CARTS.getOrDefault(guest, new ArrayList<>())) {
            int comboId = (int) number(line, "ComboId");
            boolean head = comboId == 0 || !combosSeen.contains(comboId + "");
            if (comboId != 0 && head) combosSeen.add(comboId + "");
            rows.add(row(line, head ? 1 : 2));
        }
        return rows;
    }

    /** DeleteShoppingCartItem: removes the guest's line by UserCartId, or every line of a combo by ComboId. */
    private static synchronized Object delete(StubServer.Call call) {
        String guest = call.param("GuestUserId").isEmpty() ? call.param("UserId") : call.param("GuestUserId");
        List<JsonObject> cart = CARTS.getOrDefault(guest, new ArrayList<>());
        String comboId = call.param("ComboId");
        boolean combo = !comboId.isEmpty() && !comboId.equals("0");
        boolean removed = cart.removeIf(line -> combo
                ? (int) number(line, "ComboId") == (int) number(call.payload(), "ComboId")
                : text(line, "UserCartId").equals(call.param("UserCartId")));
        if (!removed) return message(0, "This item is not in your shopping cart.");
        return message(1, "Item removed from your shopping cart.");
    }

    /**
     * GetVisaTourItemLatestRates: each tour line's own rate row from the catalogue (ToursApi.rate, as the tour detail
     * gives it for its option, transfer and travellers), a combo's tours under one entry with the combo's discount;
     * the app works the price out from them and compares it with the cart's.
     */
    private static synchronized Object latestRates(StubServer.Call call) {
        Map<String, JsonObject> entries = new LinkedHashMap<>();
        for (JsonElement element : array(call.payload(), "ItemList")) {
            JsonObject item = element.getAsJsonObject();
            if (!text(item, "ServiceType").equalsIgnoreCase("City Tours")) continue;
            int comboId = (int) number(item, "ComboID");
            int adults = (int) number(item, "NoOfAdult");
            int children = (int) number(item, "NoOfChild");
            JsonObject entry = entries.computeIfAbsent(comboId == 0 ? "line " + text(item, "UserCartId") : "combo " + comboId, key -> {
                JsonObject created = new JsonObject();
                created.addProperty("NoOfAdult", adults);
                created.addProperty("NoOfChild", children);
                created.addProperty("Discount", comboDiscount(comboId));
                created.add("tourdata", new JsonArray());
                return created;
            });
            JsonObject rate = ToursApi.rate((int) number(item, "ServiceID"), text(item, "OptionID"), text(item, "TransferType"), adults + children);
            if (rate == null) continue;
            JsonObject tour = new JsonObject();
            tour.addProperty("ComboId", comboId);
            tour.addProperty("CityTourID", text(item, "ServiceID"));
            tour.addProperty("UserCartId", text(item, "UserCartId"));
            for (String key : new String[]{"TransferName", "FromPax", "ToPax", "TransferMinPax", "AdultSellingPrice", "ChildSellingPrice",
                    "AdultServicePrice", "ChildServicePrice", "MinimumPrice", "IsDiscount", "TransferDiscount", "OptionDiscount"}) {
                tour.add(key, rate.get(key));
            }
            entry.getAsJsonArray("tourdata").add(tour);
        }
        JsonObject reply = new JsonObject();
        JsonArray tours = new JsonArray();
        entries.values().forEach(tours::add);
        reply.add("TourComboCart", tours);
        reply.add("VisaCart", new JsonArray());
        return reply;
    }

    /** The percentage off a combo of the catalogue (0 for a single tour or an unknown combo). */
    private static double comboDiscount(int comboId) {
        JsonObject combo = comboId == 0 ? null : ToursApi.combo(comboId);
        return combo == null ? 0 : combo.get("Discount").getAsDouble();
    }

    /**
     * SaveShoppingCartBooking: books the guest's cart (BookingApi.book) under a new reference and empties the cart.
     * Status 0 with a Description for an empty cart, an item without its passenger's name, or a card payment (type 1)
     * whose ShoppingTransNo the gateway has not accepted.
     */
    private static synchronized Object book(StubServer.Call call) {
        JsonObject payload = call.payload();
        String guest = call.param("GuestUserId");
        if (CARTS.getOrDefault(guest, new ArrayList<>()).isEmpty()) return AccountApi.status(0, "Your shopping cart is empty.");
        JsonArray passengers = array(payload, "lstPassenger");
        JsonArray rows = list(guest);
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("LogicalFlag").getAsInt() != 1) continue;
            boolean combo = row.get("ComboId").getAsInt() != 0;
            String id = combo ? row.get("ComboId").getAsString() : row.get("UserCartId").getAsString();
            boolean named = false;
            for (JsonElement passenger : passengers) {
                JsonObject entry = passenger.getAsJsonObject();
                named |= text(entry, "UserCartId").equals(id)
                        && !text(entry, "FirstName").trim().isEmpty() && !text(entry, "LastName").trim().isEmpty();
            }
            if (!named) {
                String name = combo ? row.get("ComboName").getAsString() : row.get("ServiceName").getAsString();
                return AccountApi.status(0, "Please enter the passenger details for " + name + ".");
            }
        }
        String payment = call.param("PaymentType");
        String transaction = call.param("ShoppingTransNo");
        if (payment.equals("1") && !PAID.remove(transaction)) return AccountApi.status(0, "The payment " + transaction + " has not been received.");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement row : rows) lines.add(row.getAsJsonObject());
        String reference = BookingApi.book(guest, lines, passengers, payment, transaction,
                call.param("PrimaryMailId"), call.param("PrimaryMobileNo"), call.param("CurrentDate"));
        clear(guest);
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 1);
        reply.addProperty("ReferenceNo", reference);
        reply.addProperty("Description", "Your booking " + reference + " is confirmed.");
        return reply;
    }

    /** One cart row in the shape ShoppingCartParser reads; names, option and transfer come from the catalogue. */
    private static JsonObject row(JsonObject line, int logicalFlag) {
        JsonObject row = new JsonObject();
        int comboId = (int) number(line, "ComboId");
        int tourId = (int) number(line, "ServiceId");
        String optionId = text(line, "TourOptionId");
        double total = number(line, "ServiceTotal");
        JsonObject tour = ToursApi.tour(tourId);
        JsonObject combo = comboId == 0 ? null : ToursApi.combo(comboId);
        JsonArray rates = ToursApi.rates(tourId, optionId, text(line, "TransferType"));
        String option = text(line, "ServiceName");
        if (tour != null) {
            for (JsonElement element : tour.getAsJsonArray("Options")) {
                if (text(element.getAsJsonObject(), "TourTimeOptionId").equals(optionId)) option = text(element.getAsJsonObject(), "TourOptionName");
            }
        }
        row.addProperty("UserCartId", (int) number(line, "UserCartId"));
        String guest = text(line, "GuestUserId");
        if (guest.matches("\\d+")) row.addProperty("GuestUserId", Integer.parseInt(guest));
        row.addProperty("ServiceType", "City Tour");
        row.addProperty("LogicalFlag", logicalFlag);
        row.addProperty("ComboId", comboId);
        row.addProperty("ComboName", combo != null ? text(combo, "ComboName") : comboId == 0 ? "" : "Combo " + comboId);
        row.addProperty("ServiceId", text(line, "ServiceId"));
        row.addProperty("ServiceName", tour != null ? text(tour, "TourName") : text(line, "ServiceName"));
        row.addProperty("TourOption", option);
        row.addProperty("TourOptionId", (int) number(line, "TourOptionId"));
        row.addProperty("ProductType", rates.size() > 0 ? text(rates.get(0).getAsJsonObject(), "TransferName") : transferName(text(line, "TransferType")));
        row.addProperty("ServiceTotal", total);
        row.addProperty("AgentBuyingPrice", tour == null ? total : ToursApi.total(tourId, optionId, text(line, "TransferType"),
                (int) number(line, "NoOfAdults"), (int) number(line, "NoOfChilds"), comboDiscount(comboId)));
        row.addProperty("CheckInDate", checkInDate(text(line, "TravelDate")));
        row.addProperty("TourStartTime", text(line, "TourStartTime"));
        row.addProperty("PickUp", text(line, "PickUp"));
        row.addProperty("TourDuration", text(line, "TourDuration"));
        row.addProperty("NoOfAdults", (int) number(line, "NoOfAdults"));
        row.addProperty("NoOfChild", (int) number(line, "NoOfChilds"));
        row.addProperty("CityId", (int) number(line, "CityId"));
        row.addProperty("CountryId", (int) number(line, "CountryId"));
        row.addProperty("Discount", number(line, "Discount"));
        return row;
    }

    /** The transfer name the app matches ("Private Transfers", "Sharing Transfers", "Without Transfers") for a line's TransferType. */
    static String transferName(String transfer) {
        String lower = transfer.toLowerCase();
        if (lower.contains("private") || lower.equals("2")) return "Private Transfers";
        if (lower.contains("sharing") || lower.equals("1")) return "Sharing Transfers";
        return "Without Transfers";
    }

    /** "yyyy/MM/dd/HH/mm" (the app's TravelDate) as "yyyy-MM-ddT00:00:00"; "" when it is not such a date. */
    private static String checkInDate(String travelDate) {
        String[] parts = travelDate.split("/");
        if (parts.length < 3) return "";
        return parts[0] + "-" + parts[1] + "-" + parts[2] + "T00:00:00";
    }

    /**
     * The gateway's card page (billing stand-in). Its ProcessPayment posts the card to
     * PaymentProcess.aspx, whose answer page hands the result to the app's "app" interface.
     */
    private static Object paymentPage(StubServer.Call call) {
        return "<html><head><title>Payment</title><script>\n"
                + "function ProcessPayment(cardNo, nameOnCard, cvc, expMonth, expYear, amount, email, payType) {\n"
                + "  var form = document.createElement('form');\n"
                + "  form.method = 'POST';\n"
                + "  form.action = 'PaymentProcess.aspx';\n"
                + "  var fields = {CardNo: cardNo, NameOnCard: nameOnCard, Cvc: cvc, ExpMonth: expMonth, ExpYear: expYear,\n"
                + "      Amount: amount, Email: email, PayType: payType};\n"
                + "  for (var key in fields) {\n"
                + "    var input = document.createElement('input');\n"
                + "    input.type = 'hidden'; input.name = key; input.value = fields[key];\n"
                + "    form.appendChild(input);\n"
                + "  }\n"
                + "  document.body.appendChild(form);\n"
                + "  form.submit();\n"
                + "}\n"
                + "</script></head><body><p>Processing your payment, please wait.</p></body></html>";
    }

    /**
     * The gateway's answer to a card payment: a page calling app.process(order, payid, status).
     * The stand-in declines every payment ("DECLINE"); it answers "Success" with a payment id only
     * while the test-only switch gatewayPaid is on.
     */
    private static Object paymentAnswer(StubServer.Call call) {
        Map<String, String> form = StubServer.form(call.body);
        form.putAll(call.query);
        int order = ORDERS.incrementAndGet();
        boolean paid = gatewayPaid && !form.getOrDefault("CardNo", "").isEmpty();
        String payId = paid ? "PAY" + order : "";
        if (paid) {
            synchronized (CartApi.class) {
                PAID.add(payId);
            }
        }
        String status = paid ? "Success" : "DECLINE";
        return "<html><head><script>\n"
                + "app.process('ORD" + order + "', '" + payId + "', '" + status + "');\n"
                + "</script></head><body><p>" + (paid ? "Payment accepted." : "Payment declined.") + "</p></body></html>";
    }

    private static JsonObject find(String userCartId) {
        for (List<JsonObject> cart : CARTS.values()) {
            for (JsonObject line : cart) {
                if (text(line, "UserCartId").equals(userCartId)) return line;
            }
        }
        return null;
    }

    private static String guestOf(JsonObject line, StubServer.Call call) {
        String guest = text(line, "GuestUserId");
        return guest.isEmpty() ? call.param("GuestUserId") : guest;
    }

    static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static JsonObject message(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        reply.addProperty("Message", message);
        return reply;
    }
}
