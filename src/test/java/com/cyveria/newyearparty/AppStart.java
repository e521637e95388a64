package com.cyveria.newyearparty;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would (README: mvn -q test -Dtest=AppStart): the stub server, then the
 * launcher activity of the manifest, then each screen it hands over to until the home screen has
 * its tours. Saves a PNG of each screen in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);

        Activity splash = Host.launch(main);
        Host.shot(splash, "1-splash");
        Host.waitFor(() -> false == splash.isFinishing() && splash.findViewById(R.id.logo).getVisibility() == android.view.View.VISIBLE);
        Host.shot(splash, "2-splash-animation");
        Activity home = Host.next(splash);
        assertEquals(CyveRiaActivity.class, home.getClass());
        android.widget.ListView tours = home.findViewById(R.id.liastViewHomeTourFrag);
        Host.waitFor(() -> tours.getAdapter() != null && tours.getAdapter().getCount() > 0);
        Host.shot(home, "3-home");
    }
}
