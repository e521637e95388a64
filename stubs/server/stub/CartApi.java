// Part of the stub server (see StubServer): the shopping cart, its rate check, the booking made from it and the payment gateway.
package stub;

final class CartApi {

    private CartApi() {
    }

    static void register() {
    }
}
