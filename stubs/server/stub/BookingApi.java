// Part of the stub server (see StubServer): bookings: lists, details, vouchers by mail and cancellation.
package stub;

import static stub.StubServer.number;
import static stub.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class BookingApi {

    /** While true, GuestUserBookingList fails (no answer, an error status) as a backend that is down; set only by tests. */
    public static volatile boolean listDown;
    /** While true, TourCancelConfirm fails the same way; set only by tests. */
    public static volatile boolean cancelDown;

    /** Every booking (one voucher each), in the shape of a GetBookingDetails voucher plus "UserId". */
    static final List<JsonObject> BOOKINGS = new ArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger(9000);
    private static final AtomicInteger REFS = new AtomicInteger(240100);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter POLICY = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private BookingApi() {
    }

    static void register() {
        synchronized (BookingApi.class) {
            for (JsonElement element : StubServer.data("bookings").getAsJsonArray()) {
                BOOKINGS.add(fromData(element.getAsJsonObject()));
            }
        }
        StubServer.api("GuestUserBookingList", BookingApi::list);
        StubServer.api("GetBookingDetails", BookingApi::details);
        StubServer.api("SendVoucherToUser", BookingApi::sendVoucher);
        StubServer.api("TourCancelConfirm", BookingApi::cancel);
    }

    /** A booking of the data file, its days counted from today: BookedDaysAgo, and TravelInDays per line. */
    private static JsonObject fromData(JsonObject data) {
        JsonObject booking = data.deepCopy();
        LocalDate today = LocalDate.now();
        booking.addProperty("BookingDate", today.minusDays(booking.remove("BookedDaysAgo").getAsInt()).atTime(10, 0).format(ISO));
        for (JsonElement line : booking.getAsJsonArray("TourBookingList")) {
            JsonObject tour = line.getAsJsonObject();
            tour.addProperty("TravelDate", today.plusDays(tour.remove("TravelInDays").getAsInt()).atStartOfDay().format(ISO));
        }
        JsonObject first = booking.getAsJsonArray("TourBookingList").get(0).getAsJsonObject();
        booking.add("CancellationPolicy", policy(first, LocalDate.parse(booking.get("BookingDate").getAsString().substring(0, 10))));
        return booking;
    }

    /** GuestUserBookingList: one entry per booking of the user (GuestId), newest first. */
    private static synchronized Object list(StubServer.Call call) {
        if (listDown) return null;
        JsonArray list = new JsonArray();
        for (int i = BOOKINGS.size() - 1; i >= 0; i--) {
            JsonObject booking = BOOKINGS.get(i);
            if (!text(booking, "UserId").equals(call.param("GuestId"))) continue;
            JsonObject first = booking.getAsJsonArray("TourBookingList").get(0).getAsJsonObject();
            JsonObject entry = new JsonObject();
            for (String key : new String[]{"BookingId", "ReferenceNo", "ComboName", "BookingStatus", "BookingDate"}) {
                entry.add(key, booking.get(key));
            }
            for (String key : new String[]{"ProductName", "ServiceName", "TravelDate"}) {
                entry.add(key, first.get(key));
            }
            list.add(entry);
        }
        return list;
    }

    /** GetBookingDetails: the vouchers (bookings) of the reference RefNo; none for an unknown one. */
    private static synchronized Object details(StubServer.Call call) {
        JsonArray vouchers = new JsonArray();
        for (JsonObject booking : BOOKINGS) {
            if (text(booking, "ReferenceNo").equalsIgnoreCase(call.param("RefNo").trim())) {
                JsonObject voucher = booking.deepCopy();
                voucher.remove("UserId");
                vouchers.add(voucher);
            }
        }
        return vouchers;
    }

    /** SendVoucherToUser: checks the reference and the address and says what was sent. */
    private static synchronized Object sendVoucher(StubServer.Call call) {
        String reference = call.param("ReferenceNo");
        String email = call.param("EmailId").trim();
        JsonObject reply = new JsonObject();
        boolean known = BOOKINGS.stream().anyMatch(b -> text(b, "ReferenceNo").equalsIgnoreCase(reference));
        if (!known) {
            reply.addProperty("Status", 0);
            reply.addProperty("Message", "No booking found with reference number " + reference);
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            reply.addProperty("Status", 0);
            reply.addProperty("Message", "Please enter a valid email id");
        } else {
            reply.addProperty("Status", 1);
            reply.addProperty("Message", "Voucher of booking " + reference + " has been sent to " + email);
        }
        return reply;
    }

    /**
     * TourCancelConfirm: cancels the booking BookingId of ReferenceNo on CurrentDate (dd/MM/yyyy) by its policy, the
     * charge being that of the first period not yet ended; Status 0 with errorDescription when it cannot be cancelled.
     */
    private static synchronized Object cancel(StubServer.Call call) {
        if (cancelDown) return null;
        LocalDate today;
        try {
            today = LocalDate.parse(call.param("CurrentDate"), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        } catch (RuntimeException e) {
            today = LocalDate.now();
        }
        JsonObject booking = null;
        for (JsonObject candidate : BOOKINGS) {
            if (text(candidate, "BookingId").equals(call.param("BookingId"))
                    && text(candidate, "ReferenceNo").equalsIgnoreCase(call.param("ReferenceNo"))) {
                booking = candidate;
            }
        }
        if (booking == null) return cancelError("No booking " + call.param("BookingId") + " under reference " + call.param("ReferenceNo"));
        String status = text(booking, "BookingStatus");
        if (!status.equalsIgnoreCase("Confirmed") && !status.equalsIgnoreCase("Confirmation Pending") && !status.equalsIgnoreCase("Vouchered")) {
            return cancelError("This booking is " + status + " and cannot be cancelled");
        }
        JsonObject charged = null;
        for (JsonElement period : booking.getAsJsonArray("CancellationPolicy")) {
            if (LocalDate.parse(text(period.getAsJsonObject(), "ToDate"), POLICY).isAfter(today)) {
                charged = period.getAsJsonObject();
                break;
            }
        }
        if (charged == null) return cancelError("The tour date has come; this booking can no longer be cancelled");
        double total = 0;
        for (JsonElement line : booking.getAsJsonArray("TourBookingList")) {
            total += line.getAsJsonObject().get("TotalAmount").getAsDouble();
        }
        double refund = total - Math.round(charged.get("CancellationAmount").getAsDouble());
        booking.addProperty("BookingStatus", "Cancelled");
        booking.addProperty("RefundAmount", refund);
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 1);
        reply.addProperty("Message", "Booking cancelled");
        reply.addProperty("RefundAmount", refund);
        return reply;
    }

    private static JsonObject cancelError(String description) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 0);
        reply.addProperty("errorDescription", description);
        return reply;
    }

    /**
     * Stores the cart lines (GetShoppingCartList rows) as the user's confirmed bookings (one a line) under one new
     * reference, and returns it. Each line names the passenger sent for it (by its UserCartId, a combo's line by its
     * ComboId) with that passenger's pick-up, and the tour's useful information from the catalogue. The booking date
     * is the app's CurrentDate (yyyy/MM/dd/HH/mm), or now when it sends none.
     */
    static synchronized String book(String userId, List<JsonObject> cartLines, JsonArray passengers,
                                    String paymentType, String transactionNo, String email, String mobile, String currentDate) {
        String reference = "TS" + REFS.incrementAndGet();
        LocalDateTime booked;
        try {
            booked = LocalDateTime.parse(currentDate, DateTimeFormatter.ofPattern("yyyy/MM/dd/HH/mm"));
        } catch (RuntimeException e) {
            booked = LocalDateTime.now().withNano(0);
        }
        for (JsonObject line : cartLines) {
            String item = number(line, "ComboId") == 0 ? text(line, "UserCartId") : text(line, "ComboId");
            JsonObject passenger = new JsonObject();
            for (JsonElement entry : passengers) {
                if (text(entry.getAsJsonObject(), "UserCartId").equals(item)) passenger = entry.getAsJsonObject();
            }
            JsonObject catalogued = ToursApi.tour((int) number(line, "ServiceId"));
            JsonObject tour = new JsonObject();
            tour.addProperty("ProductId", (int) number(line, "ServiceId"));
            tour.addProperty("ProductName", text(line, "ServiceName"));
            tour.addProperty("ServiceName", "City Tours");
            tour.addProperty("TourOption", text(line, "TourOption"));
            tour.addProperty("TotalAmount", line.has("ServiceTotal") ? line.get("ServiceTotal").getAsDouble() : 0);
            tour.addProperty("TravelDate", text(line, "CheckInDate"));
            tour.addProperty("TransferType", text(line, "ProductType"));
            tour.addProperty("TourStartTime", text(line, "TourStartTime"));
            tour.addProperty("Pickup", text(passenger, "PickUp"));
            JsonObject booking = new JsonObject();
            booking.addProperty("UserId", userId);
            booking.addProperty("BookingId", IDS.incrementAndGet());
            booking.addProperty("ReferenceNo", reference);
            booking.addProperty("BookingStatus", "Confirmed");
            booking.addProperty("BookingDate", booked.format(ISO));
            booking.addProperty("PaymentMethod", paymentName(paymentType));
            booking.addProperty("ShoppingTransactionNumber", transactionNo);
            booking.addProperty("PassengerName", (text(passenger, "FirstName") + " " + text(passenger, "LastName")).trim());
            booking.addProperty("Mobile", mobile);
            booking.addProperty("Email", email);
            booking.addProperty("ComboName", number(line, "ComboId") == 0 ? "" : text(line, "ComboName"));
            booking.addProperty("Adult", (int) number(line, "NoOfAdults"));
            booking.addProperty("Children", (int) number(line, "NoOfChild"));
            booking.addProperty("SupplierRefNo", "SUP-" + booking.get("BookingId").getAsInt());
            booking.addProperty("UsefullInfo", catalogued == null ? "" : text(catalogued, "UsefulInformation"));
            JsonArray lines = new JsonArray();
            lines.add(tour);
            booking.add("TourBookingList", lines);
            booking.add("CancellationPolicy", policy(tour, LocalDate.now()));
            booking.add("PassengerDetails", new JsonArray());
            BOOKINGS.add(booking);
        }
        return reference;
    }

    /**
     * The cancellation periods of a tour line booked on the given day, in MM/dd/yyyy: free until three days before the
     * tour, half the amount until the day before, then the whole amount; only the periods that end after the booking
     * day, none starting before it.
     */
    static JsonArray policy(JsonObject tour, LocalDate booked) {
        double amount = tour.get("TotalAmount").getAsDouble();
        String date = tour.get("TravelDate").getAsString();
        LocalDate travel = date.length() >= 10 ? LocalDate.parse(date.substring(0, 10)) : LocalDate.now();
        JsonArray periods = new JsonArray();
        period(periods, booked, booked, travel.minusDays(3), 0);
        period(periods, booked, travel.minusDays(3), travel.minusDays(1), Math.round(amount / 2));
        period(periods, booked, travel.minusDays(1), travel, amount);
        return periods;
    }

    private static void period(JsonArray periods, LocalDate booked, LocalDate from, LocalDate to, double charge) {
        if (!to.isAfter(booked)) return;
        JsonObject period = new JsonObject();
        period.addProperty("FromDate", (from.isBefore(booked) ? booked : from).format(POLICY));
        period.addProperty("ToDate", to.format(POLICY));
        period.addProperty("CancellationAmount", charge);
        periods.add(period);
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
}
