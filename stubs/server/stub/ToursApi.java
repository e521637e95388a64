// Part of the stub server (see StubServer): tour lists, cities, tour and combo details, rates and the wishlist.
// Every reply is computed from the catalogue stubs/server/data/tours.json (prices in AED).
package stub;

import static stub.StubServer.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class ToursApi {

    /** The three transfers of a tour option: the catalogue key, the name the app reads, the id it sends back and the key of its rates in a detail reply. */
    private static final String[][] TRANSFERS = {
            {"Sharing", "Sharing Transfers", "1", "SharingRate"},
            {"Private", "Private Transfers", "2", "PrivateRate"},
            {"Without", "Without Transfers", "3", "WithoutTransfer"}};

    /** Wishlist entries ("T" + tour id or "C" + combo id) per user id. */
    static final Map<String, Set<String>> WISHLISTS = new ConcurrentHashMap<>();

    private ToursApi() {
    }

    static void register() {
        StubServer.api("GetAllCityTourListFromCache", checked(ToursApi::cities));
        StubServer.api("GetAllToursFromCacheNew", checked(ToursApi::tourLists));
        StubServer.api("GettourdetailsFromCache", checked(ToursApi::details));
        StubServer.api("SaveTourInWishList", checked(ToursApi::wishList));
    }

    /** Refuses (HTTP 500, a null reply for the app) a token the stub never handed out, such as an expired one; an empty token passes. */
    private static StubServer.Route checked(StubServer.Route route) {
        return call -> {
            String token = call.json == null || !call.json.has("token") || call.json.get("token").isJsonNull()
                    ? "" : call.json.get("token").getAsString();
            if (!token.isEmpty() && !AccountApi.TOKENS.containsKey(token)) {
                throw new IllegalStateException("token not issued: " + token);
            }
            return route.handle(call);
        };
    }

    private static JsonObject catalogue() {
        return StubServer.data("tours").getAsJsonObject();
    }

    /** The catalogue entry of a tour (tours.json "Tours"), by CityTourID, or null. */
    static JsonObject tour(int cityTourId) {
        for (JsonElement element : catalogue().getAsJsonArray("Tours")) {
            if (element.getAsJsonObject().get("CityTourID").getAsInt() == cityTourId) return element.getAsJsonObject();
        }
        return null;
    }

    /** The catalogue entry of a combo (tours.json "Combos": Tours ids, Discount, DiscountType), by ComboId, or null. */
    static JsonObject combo(int comboId) {
        for (JsonElement element : catalogue().getAsJsonArray("Combos")) {
            if (element.getAsJsonObject().get("ComboId").getAsInt() == comboId) return element.getAsJsonObject();
        }
        return null;
    }

    /** The rate objects (SetterRate keys, as the detail reply sends them) of a tour's option (name or TourTimeOptionId) for a transfer (name or TransferId 1/2/3); empty when none. */
    static JsonArray rates(int cityTourId, String option, String transfer) {
        JsonObject tour = tour(cityTourId);
        if (tour == null) return new JsonArray();
        for (JsonElement element : tour.getAsJsonArray("Options")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("TourOptionName").getAsString().equalsIgnoreCase(option)
                    || entry.get("TourTimeOptionId").getAsString().equals(option)) {
                for (String[] kind : TRANSFERS) {
                    if (kind[1].equalsIgnoreCase(transfer) || kind[2].equals(transfer)) return rates(tour, entry, kind);
                }
            }
        }
        return new JsonArray();
    }

    /** What the options screen computes as an option's total for the travellers, in AED before markup (the cart's ServiceTotal); comboDiscount is the combo's percentage, 0 for a tour. */
    static double total(int cityTourId, String option, String transfer, int adults, int children, double comboDiscount) {
        JsonArray rates = rates(cityTourId, option, transfer);
        if (rates.size() == 0) return 0;
        boolean combo = comboDiscount > 0;
        JsonObject first = rates.get(0).getAsJsonObject();
        boolean flagged = first.get("IsDiscount").getAsString().equals("1");
        double transferDiscount = number(first, "TransferDiscount");
        double optionDiscount = number(first, "OptionDiscount");
        if (first.get("TransferId").getAsString().equals("2")) {
            // Same steps, in the same order, as AdapterTourOptions' private branch.
            double people = adults + children;
            JsonObject applicable = applicable(rates, people);
            JsonObject rate = applicable == null ? first : applicable;
            double vehicles = 1;
            if (applicable == null) {
                double max = maxPax(first);
                if (people >= max) vehicles = Math.ceil(people / max);
            }
            double adult = applicable == null ? number(rate, "AdultSellingPrice") * vehicles / people : number(rate, "AdultSellingPrice") / people;
            double child = adult;
            if (adult < number(rate, "MinimumPrice")) {
                adult = number(rate, "MinimumPrice");
                child = number(rate, "MinimumPrice");
            }
            adult = adult + number(rate, "AdultServicePrice");
            child = child + number(rate, "ChildServicePrice");
            double discountedAdult = 0;
            double discountedChild = 0;
            if (combo) {
                discountedAdult = adult - comboDiscount * adult / 100.0;
                discountedChild = child - comboDiscount * child / 100.0;
            } else if ((applicable == null && flagged && (transferDiscount > 0 || optionDiscount > 0))
                    || (applicable != null && rate.get("IsDiscount").getAsString().equals("1"))) {
                double vehicleTotal = applicable == null
                        ? number(rate, "AdultSellingPrice") * vehicles - number(rate, "TransferDiscount") * vehicles
                        : number(rate, "AdultSellingPrice") - number(rate, "TransferDiscount");
                discountedAdult = number(rate, "AdultServicePrice") + vehicleTotal / people - number(rate, "OptionDiscount");
                discountedChild = number(rate, "ChildServicePrice") + vehicleTotal / people - number(rate, "OptionDiscount");
            }
            if (combo || (rate.get("IsDiscount").getAsString().equals("1") && (number(rate, "TransferDiscount") > 0 || number(rate, "OptionDiscount") > 0))) {
                return discountedAdult * adults + discountedChild * children;
            }
            return adult * adults + child * children;
        }
        // Sharing and without transfer, as AdapterTourOptions' branches for types 1 and 3.
        boolean sharing = first.get("TransferId").getAsString().equals("1");
        double adult = number(first, "AdultServicePrice");
        double child = number(first, "ChildServicePrice");
        double off = optionDiscount;
        if (sharing) {
            adult = number(first, "AdultSellingPrice") + number(first, "AdultServicePrice");
            child = number(first, "ChildSellingPrice") + number(first, "ChildServicePrice");
            off = transferDiscount + optionDiscount;
        }
        double totalAdult = adult * adults;
        double totalChild = child * children;
        if (combo) {
            totalAdult = totalAdult - (comboDiscount * totalAdult) / 100;
            totalChild = totalChild - (comboDiscount * totalChild) / 100;
        } else if (flagged && (sharing ? transferDiscount > 0 || optionDiscount > 0 : optionDiscount > 0)) {
            totalAdult = (adult - off) * adults;
            totalChild = (child - off) * children;
        }
        return totalAdult + totalChild;
    }

    /** The first rate whose pax range holds the travellers, as the options screen picks a private one; null when none does. */
    private static JsonObject applicable(JsonArray rates, double people) {
        for (JsonElement element : rates) {
            JsonObject rate = element.getAsJsonObject();
            if (number(rate, "FromPax") <= people && maxPax(rate) >= people) return rate;
        }
        return null;
    }

    /** A rate's most travellers: its ToPax, or its TransferMinPax where ToPax is 0. */
    private static double maxPax(JsonObject rate) {
        return number(rate, "ToPax") == 0 ? number(rate, "TransferMinPax") : number(rate, "ToPax");
    }

    /** The rate object (as the detail reply sends it) a cart line of that many travellers is priced with: the applicable one, else the first; null when the tour has no such option and transfer. */
    static JsonObject rate(int cityTourId, String option, String transfer, int people) {
        JsonArray rates = rates(cityTourId, option, transfer);
        if (rates.size() == 0) return null;
        JsonObject applicable = applicable(rates, people);
        return applicable == null ? rates.get(0).getAsJsonObject() : applicable;
    }

    private static JsonArray rates(JsonObject tour, JsonObject option, String[] kind) {
        JsonArray rates = new JsonArray();
        if (!option.has(kind[0])) return rates;
        for (JsonElement element : option.getAsJsonArray(kind[0])) {
            JsonObject data = element.getAsJsonObject();
            boolean discount = number(data, "IsDiscount") == 1;
            JsonObject rate = new JsonObject();
            rate.addProperty("CityTourID", tour.get("CityTourID").getAsString());
            rate.addProperty("TourName", tour.get("TourName").getAsString());
            rate.addProperty("TourTimeOptionId", option.get("TourTimeOptionId").getAsString());
            rate.addProperty("TransferId", kind[2]);
            rate.addProperty("TransferName", kind[1]);
            rate.addProperty("TransferType", kind[1]);
            rate.addProperty("DefaultRate", "1");
            for (String key : new String[]{"AdultSellingPrice", "ChildSellingPrice", "AdultServicePrice", "ChildServicePrice", "MinimumPrice"}) {
                rate.addProperty(key, text(number(data, key)));
            }
            rate.addProperty("FromPax", text(data.has("FromPax") ? number(data, "FromPax") : 1));
            rate.addProperty("ToPax", text(number(data, "ToPax")));
            rate.addProperty("MaxOccupancy", text(number(data, "ToPax")));
            rate.addProperty("TransferMinPax", text(data.has("TransferMinPax") ? number(data, "TransferMinPax") : 1));
            // Discounts count only where the rate is flagged as discounted.
            double transferDiscount = discount ? number(data, "TransferDiscount") : 0;
            double optionDiscount = discount ? number(data, "OptionDiscount") : 0;
            rate.addProperty("IsDiscount", discount ? "1" : "0");
            rate.addProperty("IsPercentage", "false");
            rate.addProperty("TransferDiscount", text(transferDiscount));
            rate.addProperty("TransferDiscountWeek", text(transferDiscount));
            rate.addProperty("TransferDiscountWeekend", text(transferDiscount));
            rate.addProperty("OptionDiscount", text(optionDiscount));
            rate.addProperty("OptionDiscountWeek", text(optionDiscount));
            rate.addProperty("OptionDiscountWeekend", text(optionDiscount));
            double adult = number(data, "AdultServicePrice") + (kind[2].equals("3") ? 0 : number(data, "AdultSellingPrice"));
            double child = number(data, "ChildServicePrice") + (kind[2].equals("3") ? 0 : number(data, "ChildSellingPrice"));
            rate.addProperty("FinalAdultAmount", text(adult));
            rate.addProperty("FinalChildAmount", text(child));
            rate.addProperty("FinalAdultAmount1", text(adult - transferDiscount - optionDiscount));
            rate.addProperty("TourOptionDepartureTime", option.get("TourOptionDepartureTime").getAsString());
            rate.addProperty("TourOptionDescription", option.get("TourOptionDescription").getAsString());
            rates.add(rate);
        }
        return rates;
    }

    /**
     * The lead price of a tour as the detail screen works it out from the lead option and transfer:
     * {price, discounted price, child price, discounted child price}.
     */
    private static double[] leadPrice(JsonObject tour, String transfer) {
        JsonArray rates = rates(tour.get("CityTourID").getAsInt(), tour.get("LeadOption").getAsString(), transfer);
        if (rates.size() == 0) return null;
        double[] best = null;
        for (JsonElement element : rates) {
            JsonObject rate = element.getAsJsonObject();
            double adult = number(rate, "AdultServicePrice");
            double child = number(rate, "ChildServicePrice");
            double off = number(rate, "OptionDiscount");
            if (transfer.startsWith("Sharing")) {
                off = number(rate, "TransferDiscount");
            } else if (transfer.startsWith("Private")) {
                off += number(rate, "TransferDiscount");
            }
            if (!transfer.startsWith("Without")) {
                adult += number(rate, "AdultSellingPrice");
                // A private vehicle's price is shared by adults and children alike.
                child += number(rate, transfer.startsWith("Private") ? "AdultSellingPrice" : "ChildSellingPrice");
            }
            if (best == null || adult < best[0]) best = new double[]{adult, adult - off, child, child - off};
            if (!transfer.startsWith("Private")) break;
        }
        return best;
    }

    /** One tour of GetAllToursFromCacheNew's "tourList". */
    private static JsonObject listTour(JsonObject tour) {
        double[] lead = leadPrice(tour, tour.get("LeadTransfer").getAsString());
        double[] privateLead = leadPrice(tour, "Private Transfers");
        JsonObject item = new JsonObject();
        item.addProperty("CityTourTypeId", tour.get("CityTourTypeId").getAsString());
        item.addProperty("CityTourTypeName", typeName(tour.get("CityTourTypeId").getAsInt()));
        item.addProperty("CityTourID", tour.get("CityTourID").getAsString());
        item.addProperty("TourName", tour.get("TourName").getAsString());
        item.addProperty("Duration", tour.get("Duration").getAsString());
        item.addProperty("MainImage", tour.get("MainImage").getAsString());
        item.addProperty("FinalAdultAmount", lead[1]);
        item.addProperty("FinalChildAmount", text(lead[3]));
        item.addProperty("FinalDiscountAmount", text(lead[0] - lead[1]));
        item.addProperty("PrivateAmount", text(privateLead == null ? 0 : privateLead[1]));
        item.addProperty("Rating", text(rating(tour.getAsJsonArray("Reviews"))));
        item.addProperty("ReviewCount", String.valueOf(tour.getAsJsonArray("Reviews").size()));
        item.addProperty("IsPercentage", "false");
        item.addProperty("IsDiscount", lead[0] > lead[1] ? "1" : "0");
        item.addProperty("OptionDiscount", "0");
        item.addProperty("TransferDiscount", text(lead[0] - lead[1]));
        JsonArray names = new JsonArray();
        for (String[] kind : TRANSFERS) {
            boolean offered = false;
            for (JsonElement option : tour.getAsJsonArray("Options")) {
                offered |= option.getAsJsonObject().has(kind[0]);
            }
            if (offered) {
                JsonObject name = new JsonObject();
                name.addProperty("TransferName", kind[1]);
                names.add(name);
            }
        }
        JsonObject transfers = new JsonObject();
        transfers.addProperty("TourId", tour.get("CityTourID").getAsString());
        transfers.add("TransferName", names);
        JsonArray lstTransfers = new JsonArray();
        lstTransfers.add(transfers);
        item.add("lstTransfers", lstTransfers);
        return item;
    }

    /** A combo's undiscounted price: the sum of its tours' undiscounted lead prices. */
    private static double comboPrice(JsonObject combo) {
        double sum = 0;
        for (JsonElement id : combo.getAsJsonArray("Tours")) {
            JsonObject tour = tour(id.getAsInt());
            sum += leadPrice(tour, tour.get("LeadTransfer").getAsString())[0];
        }
        return sum;
    }

    /** The combo price after its discount: a percentage when DiscountType is 1, else an amount. */
    private static double comboDiscounted(JsonObject combo) {
        double price = comboPrice(combo);
        double discount = number(combo, "Discount");
        return number(combo, "DiscountType") == 1 ? price - price * discount / 100 : price - discount;
    }

    private static JsonObject comboItem(JsonObject combo) {
        JsonObject item = new JsonObject();
        item.addProperty("ComboId", combo.get("ComboId").getAsString());
        item.addProperty("ComboName", combo.get("ComboName").getAsString());
        item.addProperty("ComboDescription", combo.get("ComboDescription").getAsString());
        item.addProperty("TourCount", String.valueOf(combo.getAsJsonArray("Tours").size()));
        item.addProperty("ImagePath", combo.get("ImagePath").getAsString());
        item.addProperty("Discount", combo.has("Discount") ? text(number(combo, "Discount")) : null);
        item.addProperty("DiscountType", text(number(combo, "DiscountType")));
        item.addProperty("FinalAdultAmount", text(comboDiscounted(combo)));
        item.addProperty("FinalAdultAmountWithoutDiscount", text(comboPrice(combo)));
        JsonArray reviews = new JsonArray();
        for (JsonElement id : combo.getAsJsonArray("Tours")) {
            reviews.addAll(tour(id.getAsInt()).getAsJsonArray("Reviews"));
        }
        item.addProperty("Rating", text(rating(reviews)));
        item.addProperty("ReviewCount", String.valueOf(reviews.size()));
        item.addProperty("Count", String.valueOf(combo.getAsJsonArray("Tours").size()));
        return item;
    }

    /** The tours (and combos) sold in a city to an agent, of one type ("0" for all); empty lists for an unknown city or agent. */
    private static Object tourLists(StubServer.Call call) {
        JsonObject catalogue = catalogue();
        boolean agent = agentKnown(catalogue, call.param("AgentId"));
        String type = call.param("TourTypeId");
        JsonArray tours = new JsonArray();
        JsonArray combos = new JsonArray();
        if (agent) {
            for (JsonElement element : catalogue.getAsJsonArray("Tours")) {
                JsonObject tour = element.getAsJsonObject();
                if (tour.get("CityId").getAsString().equals(call.param("CityId"))
                        && (type.isEmpty() || type.equals("0") || tour.get("CityTourTypeId").getAsString().equals(type))) {
                    tours.add(listTour(tour));
                }
            }
            if (call.param("ShowCombo").equals("1")) {
                for (JsonElement element : catalogue.getAsJsonArray("Combos")) {
                    JsonObject combo = element.getAsJsonObject();
                    if (combo.get("CityId").getAsString().equals(call.param("CityId"))) combos.add(comboItem(combo));
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("URL", catalogue.get("URL").getAsString());
        reply.add("tourList", tours);
        reply.add("ComboList", combos.size() == 0 ? null : combos);
        return reply;
    }

    /** The cities where the agent sells tours, each with its tour count and lowest tour price. */
    private static Object cities(StubServer.Call call) {
        JsonObject catalogue = catalogue();
        JsonArray cities = new JsonArray();
        if (agentKnown(catalogue, call.param("AgentId"))) {
            for (JsonElement element : catalogue.getAsJsonArray("Cities")) {
                JsonObject city = element.getAsJsonObject();
                int count = 0;
                double min = Double.MAX_VALUE;
                for (JsonElement tourElement : catalogue.getAsJsonArray("Tours")) {
                    JsonObject tour = tourElement.getAsJsonObject();
                    if (tour.get("CityId").equals(city.get("CityId"))) {
                        count++;
                        min = Math.min(min, leadPrice(tour, tour.get("LeadTransfer").getAsString())[1]);
                    }
                }
                if (count == 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("Count", count);
                item.addProperty("CityName", city.get("CityName").getAsString());
                item.addProperty("CityId", city.get("CityId").getAsInt());
                item.addProperty("ImagePath", city.get("ImagePath").getAsString());
                item.addProperty("MinTourPrice", min);
                item.addProperty("CountryId", city.get("CountryId").getAsString());
                cities.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("CdnPath", catalogue.get("CdnPath").getAsString());
        reply.add("lstCityTour", cities);
        return reply;
    }

    /** A tour's detail (TourID), or a combo's with every tour of it (ComboId); an unknown tour has no tours, an unknown combo {"status":"0"}. */
    private static Object details(StubServer.Call call) {
        boolean allReviews = call.param("ShowAllReviews").equals("1");
        boolean allImages = call.param("ShowAllImages").equals("1");
        JsonObject reply = new JsonObject();
        JsonArray tours = new JsonArray();
        String comboId = call.param("ComboId");
        if (!comboId.isEmpty() && !comboId.equals("0")) {
            JsonObject combo = comboId.matches("\\d+") ? combo(Integer.parseInt(comboId)) : null;
            if (combo == null) {
                JsonObject error = new JsonObject();
                error.addProperty("status", "0");
                error.addProperty("message", "No combo " + comboId);
                return error;
            }
            for (JsonElement id : combo.getAsJsonArray("Tours")) {
                tours.add(detail(tour(id.getAsInt()), allReviews, allImages));
            }
            JsonObject item = comboItem(combo);
            JsonArray comboDetail = new JsonArray();
            comboDetail.add(item);
            reply.add("ComboDetail", comboDetail);
        } else {
            String tourId = call.param("TourID");
            JsonObject tour = tourId.matches("\\d+") ? tour(Integer.parseInt(tourId)) : null;
            if (tour != null) tours.add(detail(tour, allReviews, allImages));
        }
        reply.add("Tours", tours);
        return reply;
    }

    private static JsonObject detail(JsonObject tour, boolean allReviews, boolean allImages) {
        String url = catalogue().get("URL").getAsString();
        String id = tour.get("CityTourID").getAsString();
        JsonObject detail = new JsonObject();
        detail.addProperty("CityTourID", id);
        detail.addProperty("TourName", tour.get("TourName").getAsString());
        for (String key : new String[]{"TourDescription", "TourInclusion", "TermsAndCondition", "UsefulInformation",
                "MainImage", "CancellationName", "CancellationNameDescription", "TourStatus"}) {
            if (tour.has(key)) detail.addProperty(key, tour.get(key).getAsString());
        }
        detail.addProperty("ImagePath", tour.get("MainImage").getAsString());
        detail.addProperty("URL", url);
        double rating = rating(tour.getAsJsonArray("Reviews"));
        detail.addProperty("Rating", text(rating));
        detail.addProperty("AverageRating", text(rating));
        detail.addProperty("ReviewCount", tour.getAsJsonArray("Reviews").size());
        detail.addProperty("FinalAdultAmount", leadPrice(tour, tour.get("LeadTransfer").getAsString())[1]);
        detail.addProperty("TransferName", tour.get("LeadTransfer").getAsString());
        detail.addProperty("TourOptionName", tour.get("LeadOption").getAsString());

        JsonObject schedule = tour.getAsJsonObject("Schedule").deepCopy();
        schedule.addProperty("CityTourID", id);
        schedule.addProperty("srno", "1");
        JsonArray times = new JsonArray();
        times.add(schedule);
        detail.add("CityTourTime", times);

        JsonArray images = new JsonArray();
        for (JsonElement path : tour.getAsJsonArray("Images")) {
            JsonObject image = new JsonObject();
            image.addProperty("ImagePath", path.getAsString());
            images.add(image);
            if (!allImages) break;
        }
        detail.add("CityTourImages", images);

        JsonArray reviews = new JsonArray();
        for (JsonElement element : tour.getAsJsonArray("Reviews")) {
            JsonObject review = element.getAsJsonObject().deepCopy();
            review.addProperty("Rating", review.get("Rating").getAsString());
            reviews.add(review);
            if (!allReviews && reviews.size() == 3) break;
        }
        detail.add("TourReviews", reviews);

        JsonArray options = new JsonArray();
        for (JsonElement element : tour.getAsJsonArray("Options")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject option = new JsonObject();
            option.addProperty("TourTimeOptionId", entry.get("TourTimeOptionId").getAsInt());
            option.addProperty("TourOptionName", entry.get("TourOptionName").getAsString());
            option.addProperty("CityTourID", tour.get("CityTourID").getAsInt());
            for (String[] kind : TRANSFERS) {
                option.add(kind[3], rates(tour, entry, kind));
            }
            options.add(option);
        }
        detail.add("TourRateOptions", options);
        return detail;
    }

    /** Adds a tour or a combo of the catalogue to the user's wishlist: Status 1, or 0 for an unknown one. */
    private static Object wishList(StubServer.Call call) {
        String tourId = call.param("TourId");
        String comboId = call.param("ComboId");
        String key = null;
        if (tourId.matches("\\d+") && !tourId.equals("0") && tour(Integer.parseInt(tourId)) != null) {
            key = "T" + tourId;
        } else if (comboId.matches("\\d+") && !comboId.equals("0") && combo(Integer.parseInt(comboId)) != null) {
            key = "C" + comboId;
        }
        if (key == null) return AccountApi.status(0, "No such tour or combo");
        WISHLISTS.computeIfAbsent(call.param("UserId"), user -> ConcurrentHashMap.newKeySet()).add(key);
        JsonObject reply = AccountApi.status(1, "Added to wishlist");
        reply.addProperty("Count", WISHLISTS.get(call.param("UserId")).size());
        return reply;
    }

    private static boolean agentKnown(JsonObject catalogue, String agentId) {
        for (JsonElement agent : catalogue.getAsJsonArray("Agents")) {
            if (agent.getAsString().equals(agentId)) return true;
        }
        return false;
    }

    private static String typeName(int typeId) {
        for (JsonElement element : catalogue().getAsJsonArray("TourTypes")) {
            if (element.getAsJsonObject().get("CityTourTypeId").getAsInt() == typeId) {
                return element.getAsJsonObject().get("CityTourTypeName").getAsString();
            }
        }
        return "Tours";
    }

    /** The average rating of the reviews, to one decimal (0 without reviews). */
    private static double rating(JsonArray reviews) {
        double sum = 0;
        for (JsonElement review : reviews) sum += review.getAsJsonObject().get("Rating").getAsDouble();
        return reviews.size() == 0 ? 0 : Math.round(sum / reviews.size() * 10) / 10.0;
    }

    /** Numeric text: "120" for a whole number, "292.4" otherwise. */
    private static String text(double value) {
        if (value == Math.rint(value)) return String.valueOf((long) value);
        return String.valueOf(Math.round(value * 100) / 100.0);
    }
}
