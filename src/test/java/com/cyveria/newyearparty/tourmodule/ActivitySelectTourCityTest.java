/*
 * A Robolectric test opens the city list through the "TourCityList" notification link. It checks
 * that the cities are ordered by their lowest price in AED and checks one city's image path. It
 * also checks that a tap records the city on TourModel and in Pref before starting the categories
 * screen. assertCity reads a row's name, its "From AED" label and its price.
 */
package com.cyveria.newyearparty.tourmodule;

import static com.cyveria.newyearparty.Host.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.tourmodule.setters.SetterPrefferdCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySelectTourCityTest {

    /** Cities (the "TourCityList" link): cities with tours, cheapest first, with image and lowest price; a tap keeps the city and opens its categories. */
    @Test
    public void listsCitiesByLowestPriceAndOpensTheChosenOne() throws Exception {
        Activity cities = TourDemoTest.fromNotification("TourCityList");
        assertEquals(ActivitySelectTourCity.class, cities.getClass());
        ListView list = cities.findViewById(R.id.listViewSelectCity);
        // Waiting for more than two children makes sure all three rows are laid out before
        // getChildAt reads them.
        Host.waitFor(() -> list.getChildCount() > 2);

        // Three cities, cheapest first: 100, 105 and then 200 AED.
        assertEquals(3, list.getAdapter().getCount());
        assertCity(list.getChildAt(0), "Dubai", "100");
        assertCity(list.getChildAt(1), "Muscat", "105");
        assertCity(list.getChildAt(2), "Abu Dhabi", "200");
        // The image path is compared as the adapter item holds it, space included.
        assertEquals("http://images.tourbooking.example/Uploads/City/abu dhabi.jpg",
                ((SetterPrefferdCity) list.getAdapter().getItem(2)).getImagePath());

        // Position 2 is Abu Dhabi, whose city id 13236 is asserted on TourModel and in Pref below.
        shadowOf(list).performItemClick(2);
        Intent next = shadowOf(cities).getNextStartedActivity();
        assertEquals(ActivityNewCategory.class.getName(), next.getComponent().getClassName());
        assertEquals(13236, TourModel.getInstance().getCurrentPrefferCity().getCityId().intValue());
        Pref pref = Pref.getInstance(cities);
        assertEquals("13236", pref.getLastVisitedCityId());
        assertEquals("13063", pref.getLastVistedCountryId());
        assertEquals("Abu Dhabi", pref.getLastVisitedCityName());
    }

    private static void assertCity(View row, String name, String price) {
        assertEquals(name, text(row, R.id.txtItemTourCityName));
        assertEquals("From AED", text(row, R.id.txtItemTourCityFrom));
        assertEquals(price, text(row, R.id.txtItemTourCityPrice));
    }
}
