// Part of the stub server (see StubServer): bookings: lists, details, vouchers by mail and cancellation.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class BookingApi {

    /** Every booking (one voucher each), in the shape of a GetBookingDetails voucher plus "UserId". */
    static final List<JsonObject> BOOKINGS = new ArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger(9000);
    private static final AtomicInteger REFS = new AtomicInteger(240100);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter POLICY = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private BookingApi() {
    }

    static void register() {
    }

    /**
     * Books the cart lines (GetShoppingCartList rows) for the user, one confirmed booking per line under one new
     * reference (lines of a combo keep its ComboName), with the lead of lstPassenger as passenger; returns the reference.
     */
    static synchronized String book(String userId, List<JsonObject> cartLines, JsonArray passengers,
                                    String paymentType, String transactionNo, String email, String mobile) {
        String reference = "TS" + REFS.incrementAndGet();
        JsonObject lead = passengers != null && passengers.size() > 0 ? passengers.get(0).getAsJsonObject() : new JsonObject();
        String name = (text(lead, "FirstName") + " " + text(lead, "LastName")).trim();
        for (JsonObject line : cartLines) {
            JsonObject tour = new JsonObject();
            tour.addProperty("ProductId", number(line, "ServiceId"));
            tour.addProperty("ProductName", text(line, "ServiceName"));
            tour.addProperty("ServiceName", "City Tours");
            tour.addProperty("TourOption", text(line, "TourOption"));
            tour.addProperty("TotalAmount", line.has("ServiceTotal") ? line.get("ServiceTotal").getAsDouble() : 0);
            tour.addProperty("TravelDate", text(line, "CheckInDate"));
            tour.addProperty("TransferType", text(line, "ProductType"));
            tour.addProperty("TourStartTime", "");
            tour.addProperty("Pickup", text(lead, "PickUp"));
            JsonObject booking = new JsonObject();
            booking.addProperty("UserId", userId);
            booking.addProperty("BookingId", IDS.incrementAndGet());
            booking.addProperty("ReferenceNo", reference);
            booking.addProperty("BookingStatus", "Confirmed");
            booking.addProperty("BookingDate", LocalDateTime.now().withNano(0).format(ISO));
            booking.addProperty("PaymentMethod", paymentName(paymentType));
            booking.addProperty("ShoppingTransactionNumber", transactionNo);
            booking.addProperty("PassengerName", name);
            booking.addProperty("Mobile", mobile);
            booking.addProperty("Email", email);
            booking.addProperty("ComboName", number(line, "ComboId") == 0 ? "" : text(line, "ComboName"));
            booking.addProperty("Adult", number(line, "NoOfAdults"));
            booking.addProperty("Children", number(line, "NoOfChild"));
            booking.addProperty("SupplierRefNo", "SUP-" + booking.get("BookingId").getAsInt());
            booking.addProperty("UsefullInfo", "");
            JsonArray lines = new JsonArray();
            lines.add(tour);
            booking.add("TourBookingList", lines);
            booking.add("CancellationPolicy", policy(tour));
            booking.add("PassengerDetails", new JsonArray());
            BOOKINGS.add(booking);
        }
        return reference;
    }

    /**
     * The cancellation periods of a tour line, in MM/dd/yyyy: free until three days before the tour, half the amount
     * until the day before, then the whole amount.
     */
    static JsonArray policy(JsonObject tour) {
        double amount = tour.get("TotalAmount").getAsDouble();
        String date = tour.get("TravelDate").getAsString();
        LocalDate travel = date.length() >= 10 ? LocalDate.parse(date.substring(0, 10)) : LocalDate.now();
        JsonArray periods = new JsonArray();
        periods.add(period(LocalDate.now(), travel.minusDays(3), 0));
        periods.add(period(travel.minusDays(3), travel.minusDays(1), Math.round(amount / 2)));
        periods.add(period(travel.minusDays(1), travel, amount));
        return periods;
    }

    private static JsonObject period(LocalDate from, LocalDate to, double charge) {
        JsonObject period = new JsonObject();
        period.addProperty("FromDate", from.format(POLICY));
        period.addProperty("ToDate", to.format(POLICY));
        period.addProperty("CancellationAmount", charge);
        return period;
    }

    /** The name of a payment type in the white-label settings, or the type itself. */
    private static String paymentName(String type) {
        for (JsonElement site : StubServer.data("whitelabel").getAsJsonArray()) {
            for (JsonElement payment : site.getAsJsonObject().getAsJsonArray("Payment")) {
                if (payment.getAsJsonObject().get("PaymentType").getAsString().equals(type)) {
                    return payment.getAsJsonObject().get("PayName").getAsString();
                }
            }
        }
        return type;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int number(JsonObject object, String key) {
        try {
            return (int) Double.parseDouble(text(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
