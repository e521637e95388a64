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
     * Distance matrix: one row per origin, one element per destination ("lat,lng" each, '|' between
     * several), with the great-circle distance; miles for units=imperial, else kilometres. A point
     * that is not "lat,lng" gets the element status NOT_FOUND and no distance.
     */
    private static Object distance(StubServer.Call call) {
        String[] origins = call.query.getOrDefault("origins", "").split("\\|");
        String[] destinations = call.query.getOrDefault("destinations", "").split("\\|");
        boolean imperial = "imperial".equals(call.query.get("units"));
        JsonArray rows = new JsonArray();
        JsonArray originNames = new JsonArray();
        JsonArray destinationNames = new JsonArray();
        for (String destination : destinations) {
            destinationNames.add(destination);
        }
        for (String origin : origins) {
            originNames.add(origin);
            double[] from = point(origin);
            JsonArray elements = new JsonArray();
            for (String destination : destinations) {
                double[] to = point(destination);
                JsonObject element = new JsonObject();
                if (from == null || to == null) {
                    element.addProperty("status", "NOT_FOUND");
                } else {
                    double km = greatCircleKm(from, to);
                    JsonObject distance = new JsonObject();
                    distance.addProperty("text", imperial
                            ? String.format(Locale.US, "%.1f mi", km / KM_PER_MILE)
                            : String.format(Locale.US, "%.1f km", km));
                    distance.addProperty("value", Math.round(km * 1000));
                    element.add("distance", distance);
                    element.addProperty("status", "OK");
                }
                elements.add(element);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("destination_addresses", destinationNames);
        reply.add("origin_addresses", originNames);
        reply.add("rows", rows);
        reply.addProperty("status", "OK");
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
