package com.cyveria.newyearparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.shoppingcart.ActivityShoppingCart;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.splashsetter.SetterWhiteLableAPIDetails;
import com.cyveria.newyearparty.tourmodule.ActivityComboDetail;
import com.cyveria.newyearparty.tourmodule.ActivityNewCategory;
import com.cyveria.newyearparty.tourmodule.ActivitySelectTourCity;
import com.cyveria.newyearparty.tourmodule.TourDemo;
import com.cyveria.newyearparty.tourmodule.TourModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    /** Start-up: token and agent into Pref, white-label settings kept, a guest id given, home opened, splash finished. */
    @Test
    public void startUpStoresTheSettingsAndOpensHome() throws Exception {
        Host.start();
        Activity splash = Host.launch(new Intent(app(), ActivitySplash.class));
        Activity home = Host.next(splash);

        assertEquals(CyveRiaActivity.class, home.getClass());
        assertTrue(splash.isFinishing());
        assertFalse(Pref.getInstance(app()).getToken().isEmpty());
        assertEquals("11981", Pref.getInstance(app()).getAgentId());
        SetterWhiteLableAPIDetails settings = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails();
        assertEquals("Tour Site", settings.getHome().get(0).getCompanyName());
        int guest = settings.getHome().get(0).getGuestUserId();
        assertTrue(guest > 0);
        AppPreference preference = new AppPreference(app());
        assertEquals(guest, preference.getGuestUserId());
        assertEquals(String.valueOf(guest), preference.getUserId());
    }

    /**
     * White-label Status 1: the token expires between the token reply and the settings request; the
     * stub refuses the settings and the splash shows its message and stays.
     */
    @Test
    public void refusedSettingsShowTheMessageAndStay() throws Exception {
        Host.start();
        Activity splash = Host.launch(new Intent(app(), ActivitySplash.class));
        assertTrue(Host.waitFor(() -> !Pref.getInstance(app()).getToken().isEmpty()));
        Pref.getInstance(app()).setToken("expired-token");

        assertTrue(Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Some issues are occured", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails());
    }

    /**
     * A token reply slower than the splash animation, with the expired token of an earlier run still
     * in Pref: the settings request waits for the new token and home opens.
     */
    @Test
    public void settingsRequestWaitsForASlowToken() throws Exception {
        Host.start();
        Pref.getInstance(app()).setToken("expired-token");
        List<Runnable> requests = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        Activity splash = Host.launch(new Intent(app(), ActivitySplash.class));
        View sky = splash.findViewById(R.id.imgSky);
        assertTrue(Host.waitFor(() -> sky.getAnimation() != null && sky.getAnimation().hasEnded()));

        assertTrue(Host.waitFor(() -> {
            List<Runnable> due = new ArrayList<>(requests);
            requests.clear();
            due.forEach(Runnable::run);
            return shadowOf(splash).peekNextStartedActivity() != null;
        }));
        assertEquals(CyveRiaActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Deep links: the NotificationType extra, as a number or a name, opens the screen the splash's switch names. */
    @Test
    public void notificationTypeOpensItsScreen() throws Exception {
        Intent opened = open("1", "CityId", "13668", "CountryId", "13063", "TourId", "101", "TourName", "Evening Desert Safari");
        assertEquals(TourDemo.class.getName(), opened.getComponent().getClassName());
        assertEquals(101, TourModel.getInstance().getCurrentTourNormal().getCityTourID());
        assertEquals("Evening Desert Safari", TourModel.getInstance().getCurrentTourNormal().getTourName());
        assertEquals(13668, (int) TourModel.getInstance().getCurrentPrefferCity().getCityId());
        assertEquals("13668", Pref.getInstance(app()).getLastVisitedCityId());

        opened = open("Combo", "CityId", "13668", "CountryId", "13063", "ComboId", "5001");
        assertEquals(ActivityComboDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals(5001, TourModel.getInstance().getCurrentComboNormal().getComboId());
        assertEquals(TourModel.COMBO, TourModel.getInstance().getSelectedTourType());

        opened = open("ShoppingCart");
        assertEquals(ActivityShoppingCart.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.getBooleanExtra("is_for_payment_info", false));
        opened = open("5");
        assertEquals(ActivityShoppingCart.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("is_for_payment_info", false));
        assertEquals(ActivitySelectTourCity.class.getName(), open("TourCityList").getComponent().getClassName());
        assertEquals(CyveRiaActivity.class.getName(), open("0").getComponent().getClassName());
    }

    /** The last-visited links: categories of the last city (home when there is none), the last tour or combo. */
    @Test
    public void lastVisitedLinksFollowWhatPrefKept() throws Exception {
        assertEquals(CyveRiaActivity.class.getName(), open("AllTourAndCatList").getComponent().getClassName());

        Pref pref = Pref.getInstance(app());
        pref.setLastVisitedCityId("13668");
        pref.setLastVisitedCountryId("13063");
        pref.setLastVisitedCityName("Dubai");
        assertEquals(ActivityNewCategory.class.getName(), open("7").getComponent().getClassName());
        assertEquals("Dubai", TourModel.getInstance().getCurrentPrefferCity().getCityName());

        pref.setLastVisitedTourType(1);
        pref.setLastVisitedTourId("102");
        assertEquals(TourDemo.class.getName(), open("LastVisitedTourDetail").getComponent().getClassName());
        assertEquals(102, TourModel.getInstance().getCurrentTourNormal().getCityTourID());

        pref.setLastVisitedTourType(2);
        pref.setLastVisitedComboId("5002");
        pref.setLastVisitedComboName("Dubai Icons");
        assertEquals(ActivityComboDetail.class.getName(), open("8").getComponent().getClassName());
        assertEquals("Dubai Icons", TourModel.getInstance().getCurrentComboNormal().getComboName());
    }

    /** A link the app has no screen for (an unknown name, a visa detail) or without its tour id opens home. */
    @Test
    public void linksWithNoScreenOrNoIdOpenHome() throws Exception {
        assertEquals(CyveRiaActivity.class.getName(), open("Hotel").getComponent().getClassName());
        assertEquals(CyveRiaActivity.class.getName(), open("LastVisitedVisaDetail").getComponent().getClassName());
        assertEquals(CyveRiaActivity.class.getName(), open("Tour", "CityId", "13668", "CountryId", "13063").getComponent().getClassName());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the splash with NotificationType and the extras given as name, value pairs; returns the
     * intent of the screen it opened. What Pref stored stays from one link to the next, as on a device.
     */
    private static Intent open(String type, String... extras) throws Exception {
        Host.start();
        Intent intent = new Intent(app(), ActivitySplash.class).putExtra("NotificationType", type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        Activity splash = Host.launch(intent);
        Intent started = Host.started(splash);
        assertTrue(splash.isFinishing());
        return started;
    }
}
