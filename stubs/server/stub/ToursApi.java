// Part of the stub server (see StubServer): tour lists, cities, tour and combo details, rates and the wishlist.
package stub;

final class ToursApi {

    private ToursApi() {
    }

    static void register() {
    }
}
