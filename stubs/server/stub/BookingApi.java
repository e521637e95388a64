// Part of the stub server (see StubServer): bookings: lists, details, vouchers by mail and cancellation.
package stub;

final class BookingApi {

    private BookingApi() {
    }

    static void register() {
    }
}
