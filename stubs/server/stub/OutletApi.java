// Part of the stub server (see StubServer): the outlets and the map-distance service.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class OutletApi {

    private static final double EARTH_RADIUS_KM = 6371.0088;
    private static final double KM_PER_MILE = 1.609344;

    private OutletApi() {
    }

    static void register() {
        StubServer.api("GetOutletList", OutletApi::outlets);
        StubServer.path("/maps/api/distancematrix/json", OutletApi::distance);
    }

    /** The outlets of the agent in the payload (AgentId), each with the keys of SetterRaynaOutletItem. */
    private static Object outlets(StubServer.Call call) {
        JsonArray reply = new JsonArray();
        for (JsonElement element : StubServer.data("outlets").getAsJsonArray()) {
            if (element.getAsJsonObject().get("AgentId").getAsString().equals(call.param("AgentId"))) {
                reply.add(element);
            }
        }
        return reply;
    }

    /**
     * Distance matrix for the one origin and one destination the app sends ("lat,lng" each): the
     * great-circle distance in miles (the app asks for units=imperial) as rows[0].elements[0].distance.text.
     * A point that is not "lat,lng" gives an element without a distance.
     */
    private static Object distance(StubServer.Call call) {
        double[] from = point(call.query.getOrDefault("origins", ""));
        double[] to = point(call.query.getOrDefault("destinations", ""));
        JsonObject element = new JsonObject();
        if (from != null && to != null) {
            JsonObject distance = new JsonObject();
            distance.addProperty("text", String.format(Locale.US, "%.1f mi", greatCircleKm(from, to) / KM_PER_MILE));
            element.add("distance", distance);
        }
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject row = new JsonObject();
        row.add("elements", elements);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject reply = new JsonObject();
        reply.add("rows", rows);
        return reply;
    }

    /** "lat,lng" as degrees, or null when it is not two numbers in range. */
    private static double[] point(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Haversine distance in kilometres. */
    static double greatCircleKm(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
