// Part of the stub server (see StubServer): the outlets and the map-distance service.
package stub;

final class OutletApi {

    private OutletApi() {
    }

    static void register() {
    }
}
