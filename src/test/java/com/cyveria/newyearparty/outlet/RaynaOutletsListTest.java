/*
 * Runs Robolectric tests of the outlets screen that home's "Outlets near me" drawer entry opens.
 * The outlet rows are read by binding them from the adapter. The device's state is put in place
 * before open() starts the screen: deviceAt grants fine location and sets a GPS last-known fix at
 * the application's LocationManager shadow. The third test instead denies both location
 * permissions, checks the request the screen makes, and answers it by hand with no fix set. Every
 * test expects the same three outlets. Distances appear only when a fix is known.
 */
package com.cyveria.newyearparty.outlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** "Outlets near me" from the home drawer: the outlets with their distance from the device, and an outlet's details. */
@RunWith(RobolectricTestRunner.class)
public class RaynaOutletsListTest {

    @Test
    public void listsTheOutletsWithTheirDistanceFromTheDevice() throws Exception {
        deviceAt(25.2048, 55.2708);
        ListView outlets = open().findViewById(R.id.outlet_listview);
        // Host.waitFor returns whether the condition came true. Asserting it makes a timeout fail
        // here, not as a confusing mismatch below. Row 2's distance being visible is taken as the
        // sign that the location has been applied to the rows.
        assertTrue(Host.waitFor(() -> outlets.getAdapter() != null && row(outlets, 2, R.id.txt_distance_km).getVisibility() == View.VISIBLE));
        assertEquals(3, outlets.getAdapter().getCount());
        assertEquals("Marina Walk Desk", text(row(outlets, 0, R.id.txt_rayna_outlet_name)));
        // The rows are not sorted by distance: 11.8, 4.8 and then 75.6 mi, all from the same fix.
        assertEquals("11.8 mi", text(row(outlets, 0, R.id.txt_distance_km)));
        assertEquals("4.8 mi", text(row(outlets, 1, R.id.txt_distance_km)));
        assertEquals("Lobby, Creek Side Hotel,", text(row(outlets, 1, R.id.txt_rayna_outlet_address)));
        assertEquals("75.6 mi", text(row(outlets, 2, R.id.txt_distance_km)));
    }

    @Test
    public void tappedOutletShowsItsDetails() throws Exception {
        deviceAt(25.2048, 55.2708);
        Activity list = open();
        ListView outlets = list.findViewById(R.id.outlet_listview);
        assertTrue(Host.waitFor(() -> outlets.getAdapter() != null && outlets.getAdapter().getCount() == 3));
        // Clicking a freshly bound row only works if the row view has its own click listener,
        // since the ListView's item-click path is not used here.
        outlets.getAdapter().getView(2, null, outlets).performClick();
        Activity details = Host.next(list);
        assertEquals("Corniche Kiosk", text(details.findViewById(R.id.txtOutletDetailName)));
        assertEquals("Corniche Road, Abu Dhabi", text(details.findViewById(R.id.txtOutletDetailAddress)));
        assertEquals("+1 555 0130", text(details.findViewById(R.id.txtOutletDetailLandline)));
        // This outlet has no mobile number, so the field is expected to hold empty text.
        assertEquals("", text(details.findViewById(R.id.txtOutletDetailMobile)));
        assertEquals("corniche@toursite.example", text(details.findViewById(R.id.txtOutletDetailEmail)));
        assertEquals("Mia Chen", text(details.findViewById(R.id.txtOutletDetailContactPerson)));
    }

    /** Without the permission the list asks for it; granted, but with no known location, the outlets show without distances. */
    @Test
    public void withoutALocationTheOutletsShowWithoutDistances() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity list = open();
        ListView outlets = list.findViewById(R.id.outlet_listview);
        // The permission request comes from the screen, so the test waits for it before reading
        // it.
        assertTrue(Host.waitFor(() -> shadowOf(list).getLastRequestedPermission() != null));
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The outlets are listed before any permission answer.
        assertEquals(3, outlets.getAdapter().getCount());

        // Robolectric shows no permission dialog. The grant is made at the shadow and the result
        // is delivered by hand, with one GRANTED entry for each of the two requested permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // No last-known fix was set in this test, so even with permission each row's distance is
        // GONE.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row(outlets, i, R.id.txt_distance_km).getVisibility());
        }
        assertEquals("Creek Side Counter", text(row(outlets, 1, R.id.txt_rayna_outlet_name)));
    }

    /** The device's last known fix, with the location permission granted, as a device would have them. */
    private static void deviceAt(double latitude, double longitude) {
        // Only fine location is granted, so coarse stays as the application shadow has it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // A current timestamp makes the fix look as recent as a real device's would.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static Activity open() throws Exception {
        // The splash-to-home path and the drawer tap are shared with the other screens' tests.
        // Host.next returns the activity that home started.
        CyveRiaActivity home = Host.splashToHome();
        Host.tapDrawer(home, "Outlets near me");
        return Host.next(home);
    }

    private static View row(ListView list, int position, int viewId) {
        // Passing no view to recycle makes the adapter bind a new row on each call. Two calls for
        // the same position therefore give two separate views.
        return list.getAdapter().getView(position, null, list).findViewById(viewId);
    }

    private static String text(View view) {
        // Throws ClassCastException if the id does not name a TextView.
        return ((TextView) view).getText().toString();
    }
}
