package com.cyveria.newyearparty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part in the tests and the start: starts the stub server, runs the main looper while
 * network replies are awaited, starts the activity an activity asked for, and saves screens.
 */
public final class Host {

    private Host() {
    }

    /**
     * Starts the stub server, forgets the process-wide state a previous test left, and plays the
     * device's part: its ANDROID_ID, and URL.getContent() as Android answers it.
     */
    public static void start() throws Exception {
        stub.StubServer.start();
        Pref.pref = null;
        ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(null);
        RaynaCurrencyManager.currentCurrency = "AED";
        RaynaCurrencyManager.currentCurrencySymbol = "AED";
        RaynaCurrencyManager.currentCurrencyExchangeValue = 1.0;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c1e8a93d2f04b67");
        androidUrlContent();
    }

    /**
     * Runs the check with one more combo (a tours.json "Combos" entry) in the stub's catalogue, and
     * puts the catalogue back as it was afterwards, also when the check fails.
     */
    public static void withCombo(String combo, ThrowingRunnable check) throws Throwable {
        Path catalogue = Paths.get("stubs/server/data/tours.json");
        byte[] before = Files.readAllBytes(catalogue);
        JsonObject tours = JsonParser.parseString(new String(before, StandardCharsets.UTF_8)).getAsJsonObject();
        tours.getAsJsonArray("Combos").add(JsonParser.parseString(combo));
        try {
            Files.write(catalogue, tours.toString().getBytes(StandardCharsets.UTF_8));
            check.run();
        } finally {
            Files.write(catalogue, before);
        }
    }

    /**
     * Android answers URL.getContent() for an image with its body as an InputStream (the push
     * service casts it so), where the desktop JDK would decode it with java.desktop. Set once per JVM.
     */
    private static void androidUrlContent() {
        try {
            URLConnection.setContentHandlerFactory(type -> type.startsWith("image/") ? new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            } : null);
        } catch (Error alreadySet) {
            // an earlier start in this JVM set it
        }
    }

    /** What a successful sign-in stores for the stub's user with that id. */
    public static void signIn(String userId) {
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        preference.setLoginFlag(true);
        preference.setLogintype(0);
        preference.setUserId(userId);
        preference.setUserName("Sam Traveller");
        preference.setMobileNo("5550100123");
        preference.setEmail("sam@example.com");
    }

    /** Starts the launcher activity and runs its start-up until it has opened the home screen. */
    public static CyveRiaActivity splashToHome() throws Exception {
        start();
        Activity splash = launch(new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class));
        return (CyveRiaActivity) next(splash);
    }

    /** The drawer rows as the user reads them: the header title or the item name. */
    public static List<String> drawerRows(CyveRiaActivity home) {
        ListView drawer = home.findViewById(R.id.left_drawer_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            int shown = row.findViewById(R.id.drawer_header_layout).getVisibility() == View.VISIBLE ? R.id.drawer_header_title : R.id.drawer_item_name;
            rows.add(text(row, shown));
        }
        return rows;
    }

    /** Taps the home screen's drawer row that shows the name. */
    public static void tapDrawer(CyveRiaActivity home, String name) {
        ListView drawer = home.findViewById(R.id.left_drawer_list);
        int position = drawerRows(home).indexOf(name);
        if (position < 0) throw new AssertionError("no drawer row " + name);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
    }

    /** Opens the cart from the home screen's drawer and waits until it has loaded the cart. */
    public static Activity openCart(CyveRiaActivity home) {
        tapDrawer(home, "Shopping Cart");
        Activity cart = next(home);
        if (!waitFor(() -> text(cart, R.id.shopping_cart_count).startsWith(" : "))) throw new AssertionError("the cart did not load");
        return cart;
    }

    /** Runs the main looper, 100 ms of clock at a time, until the condition holds (at most 20 s of waiting). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits until the activity asks to start another one, then starts it the way the system would. */
    public static Activity next(Activity from) {
        return launch(started(from));
    }

    /** Waits until the activity asks to start another one and returns what it asked for. */
    public static Intent started(Activity from) {
        final Intent[] started = new Intent[1];
        if (!waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return started[0];
    }

    /** Starts the activity the intent names and brings it to the resumed state. */
    public static Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Saves a PNG of the activity's window as target/screens/NAME.png. */
    public static File shot(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
