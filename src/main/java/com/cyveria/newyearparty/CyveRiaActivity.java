/*
 * Builds the app's home screen: a toolbar with drawer, search and sign-in controls, a navigation
 * drawer whose header and rows depend on the login flag stored in AppPreference, and a frame
 * container that holds a home fragment. Drawer rows live in dataList and are drawn by
 * RaynaCustomDrawerAdapter. When white-label details are present, upDateUIAndText also fills
 * numberList, so that displayView can turn a list position into a fixed action number even when
 * optional rows are left out. Otherwise displayViewOld treats the position itself as the action.
 * mobileMode builds the first list from onCreate, and onResume rebuilds it every time the screen
 * comes back, so the drawer follows login and currency changes.
 */
package com.cyveria.newyearparty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.print.PrintHelper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.facebook.Session;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.Utility;
import com.cyveria.newyearparty.aboutus.activity.ActivityAboutUs;
import com.cyveria.newyearparty.booking.MyBookingActivity;
import com.cyveria.newyearparty.booking.MyBookingListActivity;
import com.cyveria.newyearparty.contactus.ActivityContactUs;
import com.cyveria.newyearparty.currency.RaynaCurrencyActivity;
import com.cyveria.newyearparty.currency.RaynaCurrencyManager;
import com.cyveria.newyearparty.faq.activity.ActivityFaqTitle;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.login.RaynaLoginManager;
import com.cyveria.newyearparty.login.RaynaTourLoginAcivity;
import com.cyveria.newyearparty.outlet.RaynaOutletsList;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.privacypolicy.activity.ActivityPrivacyPolicy;
import com.cyveria.newyearparty.shoppingcart.ActivityShoppingCart;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.tourmodule.HomeFragmentTour;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the toolbar controls and the drawer header views; onClick
 * dispatches on the view id.
 */
public class CyveRiaActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private RelativeLayout navigationLayout;
    private TextView userNameText;
    private TextView signinText;
    private CircleImageView profileImage;
    private TextView offlineFirstTextView;
    private TextView offlineSecondTextView;
    private TextView offlineThirdTextView;
    private TextView shoppingCartCountTextView;
    private TextView LoginTextView;
    /**
     * Shares the same dataList instance the builders clear and refill, so every rebuild ends with
     * notifyDataSetChanged to redraw the ListView.
     */
    private RaynaCustomDrawerAdapter adapter;
    private LinearLayout profileLayout;
    private String userName;
    private String loginUserName;
    private String currentCurrency;
    private int shoppingCartCount;
    private FrameLayout mRootLayout;
    private TabHost mTabHost;
    private ViewPager mViewPager;
    private String tourTypeImage;
    private String currentTourType;
    /**
     * Drawer rows in display order; the index of a row here is the position the ListView reports
     * on a click.
     */
    private List<DrawerItem> dataList;
    /**
     * Raw list of autoboxed Integers: the entry at index i is the action number for drawer
     * position i. It stays empty until upDateUIAndText runs, and displayViewOld never reads it.
     */
    private List numberList;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    /**
     * Reused by onClick for each activity launch; each case overwrites it before use.
     */
    private Intent intent;
    private RelativeLayout layout;
    private ImageView userImage;
    boolean doubleBackToExitPressedOnce = false;
    private static final String TAG = CyveRiaActivity.class.getSimpleName();

    /**
     * Reads both names from the RaynaLoginManager singleton once, when the activity object is
     * created, before onCreate or any view exists.
     */
    public CyveRiaActivity() {
        userName = RaynaLoginManager.getInstance().userName;
        loginUserName = RaynaLoginManager.getInstance().loginUserName;
        dataList = new ArrayList<DrawerItem>();
        numberList = new ArrayList();
    }

    /**
     * Hashes each signing certificate with SHA and Base64-encodes the digest. With several
     * signatures only the last hash is returned. Base64.DEFAULT wraps lines and ends the output
     * with a newline. Any exception is logged and leaves key as it was.
     */
    public static String printKeyHash(Activity context) {
        // Starts as null, so a failure before the loop, or an empty signature array, returns null.
        String key = null;
        try {
            // GET_SIGNATURES asks the package manager to fill info.signatures with the signing
            // certificates of this app's own package.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(),
                    PackageManager.GET_SIGNATURES);

            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            for (Signature signature : info.signatures) {
                // "SHA" resolves to SHA-1 in the standard providers, giving a 20-byte digest.
                // Base64 turns 20 bytes into 7 groups of 4, which is 28 characters with one '=' of
                // padding, plus the trailing newline that DEFAULT adds.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        // Null if no signature could be read
        return key;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call must run first; mobileMode then inflates the layout and sets every view
        // field that onResume and the drawer methods depend on.
        super.onCreate(savedInstanceState);
            mobileMode();
        // Only logs the network type reported by Utility; nothing here reacts to it.
        Log.d("test", "test network:" + Utility.getNetworkClass(CyveRiaActivity.this));
    }


    /**
     * Must complete before onResume, because upDateUIAndText and upDateUIAndTextOld use
     * signinText, the header views and the adapter assigned here. The activity lifecycle
     * guarantees that order, since onCreate precedes onResume.
     */
    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.activity_rayna_tours);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView searchImage = (ImageView) toolbar.findViewById(R.id.search_image);

        ImageView drawerImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        TextView toolBarTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        signinText = (TextView) toolbar.findViewById(R.id.tooltextRight);
        // The drawer toggle icon is forced visible here, whatever its state in the layout.
        drawerImage.setVisibility(View.VISIBLE);

        setSupportActionBar(toolbar);
        toolBarTitleTextView.setText(getResources().getString(R.string.app_name));
        toolBarTitleTextView.setTextSize(16);
        toolBarTitleTextView.setTypeface(null, Typeface.BOLD);

        mRootLayout = (FrameLayout) findViewById(R.id.frame_container);

        drawerImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        signinText.setOnClickListener(this);
        // The same login flag decides both the toolbar sign-in text and the drawer header below.
        // onResume re-applies the same rules later, so a login finished elsewhere is reflected
        // when the screen returns.
        AppPreference preference = new AppPreference(CyveRiaActivity.this);
        if (preference.getLoginFlag() == true) {
            signinText.setVisibility(View.GONE);
        } else {
            signinText.setVisibility(View.VISIBLE);
        }
        navigationLayout = (RelativeLayout) findViewById(R.id.navListLayout);
        // Setting even a null listener marks the view clickable, so taps on the open drawer panel
        // are consumed instead of reaching the content underneath.
        navigationLayout.setOnClickListener(null);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        profileImage = (CircleImageView) findViewById(R.id.profileImahge);
        userNameText = (TextView) findViewById(R.id.signInTxt);
        offlineFirstTextView = (TextView) findViewById(R.id.offline_text_first);
        offlineSecondTextView = (TextView) findViewById(R.id.offline_text_second);
        offlineThirdTextView = (TextView) findViewById(R.id.offline_text_third);
        profileLayout = (LinearLayout) findViewById(R.id.profileLayout);
        offlineThirdTextView.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        if (preference.getLoginFlag() == true) {
            userNameText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            offlineFirstTextView.setVisibility(View.GONE);
            offlineSecondTextView.setVisibility(View.GONE);
            offlineThirdTextView.setVisibility(View.GONE);
            userNameText.setText(preference.getUserName());
            // setPadding takes raw pixels, while setTextSize(16) uses scaled pixels, so the
            // padding does not scale with screen density the way the text does.
            userNameText.setPadding(16, 16, 0, 0);
            userNameText.setTextSize(16);
            profileLayout.setBackgroundResource(R.drawable.drawer_background);
        } else {
            userNameText.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            offlineFirstTextView.setVisibility(View.VISIBLE);
            offlineSecondTextView.setVisibility(View.VISIBLE);
            offlineThirdTextView.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);
        }
        mDrawerList = (ListView) findViewById(R.id.left_drawer_list);

        // The initial list has 12 rows: 0 ACCOUNT, 1 Shopping Cart, 2 Currency, 3 My Bookings, 4
        // MORE, then 5 Outlets through 11 Rate Us. Positions 0 and 4 are headers, which the
        // display methods ignore.
        dataList.add(new DrawerItem("ACCOUNT"));
        if (shoppingCartCount == 0) {
            dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
        } else {
            dataList.add(new DrawerItem("Shopping Cart",R.drawable.ic_drawer_shopping_cart));
        }
        // Reads the static field directly, so the label shows whatever currency
        // RaynaCurrencyManager holds at this moment.
        currentCurrency = RaynaCurrencyManager.currentCurrency;

        dataList.add(new DrawerItem("Currency " + currentCurrency, R.drawable.ic_currency));
        dataList.add(new DrawerItem("My Bookings", R.drawable.ic_mybooking));
        dataList.add(new DrawerItem("MORE"));
        dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));
        dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
        dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
        dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
        dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
        dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
        dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
        adapter = new RaynaCustomDrawerAdapter(this, R.layout.activity_custom_drawer_item,
                dataList);

        mDrawerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The click listener chooses displayView or displayViewOld on every tap, not once here.
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        // At this point numberList is still empty, since only upDateUIAndText fills it and that
        // runs from onResume. So value stays -1, the default branch runs, and HomeFragmentTour is
        // placed in frame_container as the first screen.
        displayView(20);

        Fonts.getInstance().setTextViewFont(offlineFirstTextView, 3);
        Fonts.getInstance().setTextViewFont(offlineSecondTextView, 2);
        Fonts.getInstance().setTextViewFont(offlineThirdTextView, 2);


    }

    /**
     * Decodes a drawable resource into a bitmap and hands it to the system print flow.
     * SCALE_MODE_FIT keeps the whole image on the page without cropping, and the string is the
     * print job's name.
     */
    private void doPhotoPrint() {
        PrintHelper photoPrinter = new PrintHelper(this);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.home_screen_tour_unfocased);
        photoPrinter.printBitmap("droids.jpg - test print", bitmap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed by returning true with no action; any other item falls
        // through to the framework.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar sign-in text opens the login screen directly, without touching the
            // drawer.
            case R.id.tooltextRight: {
                intent = new Intent(this, RaynaTourLoginAcivity.class);
                startActivity(intent);
                break;
            }
            case R.id.offline_text_third: {
                // Toggles the drawer before launching login. Since this text is only visible
                // inside the open drawer, the toggle normally closes it, so the drawer is shut
                // when the user comes back.
                if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                    mDrawerLayout.closeDrawer(navigationLayout);
                } else {
                    mDrawerLayout.openDrawer(navigationLayout);
                }
                intent = new Intent(this, RaynaTourLoginAcivity.class);
                startActivity(intent);
                break;
            }
            case R.id.signInTxt: {
                if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                    mDrawerLayout.closeDrawer(navigationLayout);
                } else {
                    mDrawerLayout.openDrawer(navigationLayout);
                }
                intent = new Intent(this, RaynaTourLoginAcivity.class);
                startActivity(intent);
                break;
            }
            case R.id.profileImahge: {
                if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                    mDrawerLayout.closeDrawer(navigationLayout);
                } else {
                    mDrawerLayout.openDrawer(navigationLayout);
                }
                AppPreference appPreference = new AppPreference(this);
                // Only an empty stored user name opens login. For a signed-in user, the tap just
                // toggles the drawer.
                if (appPreference.getUserName().equals("")) {
                    intent = new Intent(this, RaynaTourLoginAcivity.class);
                    startActivity(intent);
                }
                break;
            }
            // The toolbar drawer icon only toggles the drawer panel (navigationLayout) and starts
            // nothing.
            case R.id.sliding_drawer: {
                if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
                    mDrawerLayout.closeDrawer(navigationLayout);
                } else {
                    mDrawerLayout.openDrawer(navigationLayout);
                }
                break;
            }

            default:
                break;
        }

    }

    /**
     * Chooses the same mapping scheme that onResume used to build the list: numberList lookup when
     * white-label details exist, the raw position otherwise. This keeps clicks aligned with the
     * rows on screen.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                displayView(position);
            } else {
                displayViewOld(position);
            }

        }
    }

    /**
     * Posts the work to the UI thread so that callers on any thread can refresh the label. In
     * every list the builders produce, index 2 is the currency row (after ACCOUNT and Shopping
     * Cart), which is why it is updated by index.
     */
    public void updateCurrentCurrency() {
        if (dataList != null) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "Cuurent Currency : " + RaynaCurrencyManager.currentCurrency);
                    currentCurrency = RaynaCurrencyManager.currentCurrency;
                    // Writes the label as "Currency:" plus the code; the next full rebuild in
                    // onResume replaces it with the builders' own format.
                    dataList.get(2).setItemName("Currency:" + currentCurrency);
                    adapter.updateList(dataList);
                    adapter.notifyDataSetChanged();
                    mDrawerList.invalidate();
                }
            };
            this.runOnUiThread(r);
        }
    }

    /**
     * Treats the clicked position as the action number. This matches the lists from
     * upDateUIAndTextOld: 15 rows (0 to 14, ending in Signout) when logged in, and 14 rows (0 to
     * 13) when logged out.
     */
    void displayViewOld(int position) {
        Fragment fragment = null;
        switch (position) {
            // Positions 0 and 4 are the ACCOUNT and MORE header rows; they do nothing except the
            // drawer close at the end.
            case 0:
            case 4:
                break;
            case 1: {
                Intent intent = new Intent(CyveRiaActivity.this, ActivityShoppingCart.class);
                startActivity(intent);

            }
            break;
            case 2: {
                Intent intent = new Intent(CyveRiaActivity.this,RaynaCurrencyActivity.class);
                startActivity(intent);

            }
            break;
            case 3: {
                AppPreference appPreference = new AppPreference(CyveRiaActivity.this);
                appPreference.getUserName();
                // A signed-in user gets the booking list; anyone else is sent to
                // MyBookingActivity.
                if (appPreference.getLoginFlag()) {
                    Log.d("test", "my booking");
                    Intent intent = new Intent(CyveRiaActivity.this, MyBookingListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CyveRiaActivity.this, MyBookingActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case 5: {
                Intent intent = new Intent(this, RaynaOutletsList.class);
                startActivity(intent);
            }
            break;
            case 6: {
                Intent intent = new Intent(CyveRiaActivity.this, ActivityFaqTitle.class);
                startActivity(intent);

            }
            break;
            case 7: {
                Intent intent = new Intent(this, EnquireNowActivity.class);
                // ISFROMHOME set to true tells the inquiry screen it was opened from this home
                // drawer.
                intent.putExtra("ISFROMHOME", true);
                startActivity(intent);
            }
            break;
            case 8: {
                Log.d("test", "position" + position);
                Intent intent = new Intent(CyveRiaActivity.this, ActivityAboutUs.class);
                startActivity(intent);

            }
            break;
            case 9: {
                Log.d("test", "position" + position);
                Intent intent = new Intent(CyveRiaActivity.this, ActivityContactUs.class);
                startActivity(intent);

            }
            break;
            case 10: {
                Log.d("test", "position" + position);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + "+1 555 0100"));
                startActivity(phoneIntent);
            }
            break;
            case 11: {
                showRateusDialog();

            }
            break;
            case 12: {
                Intent intent = new Intent(CyveRiaActivity.this, ActivityFeedBack.class);
                startActivity(intent);

            }
            break;
            case 13: {
                Intent intent = new Intent(CyveRiaActivity.this, ActivityPrivacyPolicy.class);
                startActivity(intent);

            }
            break;
            case 14: {
                // Sign out

                AppPreference preference = new AppPreference(CyveRiaActivity.this);
                // A login type of 2 has a Facebook Session to close. The token is cleared first,
                // then the active session is set to null, so a later login starts fresh.
                if (preference.getLogintype() == 2) {
                    if (Session.getActiveSession() != null) {
                        Session.getActiveSession().closeAndClearTokenInformation();
                    }
                    Session.setActiveSession(null);
                }
                // The drawer is rebuilt only after the preference is cleared, so the rebuild reads
                // the signed-out state and drops the Signout row.
                preference.clearPreference();
                if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                    upDateUIAndText();
                } else {
                    upDateUIAndTextOld();
                }
                if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
                    Log.d("test", "guest user id:" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId());
                    // The guest id from the first home entry is written after clearPreference, so
                    // the clear does not erase it.
                    preference.setUserId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId());
                }
                // Resets the stored cart count to an empty string rather than zero.
                Pref.getInstance(this).setShoppingCartCount("");
            }
            break;

            // Any position without a case, such as 20, shows HomeFragmentNew instead of launching
            // an activity.
            default:
                fragment = new HomeFragmentNew();
                break;
        }

        // Only the default branch creates a fragment; every other case either starts an activity
        // or does nothing here.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();
        }
        // Runs after every choice, including the headers, so the drawer never stays open once a
        // row is tapped.
        if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
            mDrawerLayout.closeDrawer(navigationLayout);
        }
    }

    /**
     * Looks up the action number for the clicked position, so optional rows can be hidden without
     * shifting the actions. For example, with Outlets hidden, position 5 is FAQ and numberList
     * holds 6 there, which opens FAQ. With Contact Us hidden as well, position 8 is Call Us and
     * maps to 10, which opens the dialer.
     */
    void displayView(int position) {
        Fragment fragment = null;
        int value = -1;
        // Map the list position to its menu action; an empty map shows the home fragment
        if (numberList.size() > 0)
            value = (int) numberList.get(position);

        // The cast unboxes the Integer stored in the raw list. -1 matches no case and falls to
        // default.
        switch (value) {
            case 0:
            case 4:
                break;
            case 1: {
                Intent intent = new Intent(CyveRiaActivity.this, ActivityShoppingCart.class);
                startActivity(intent);

            }
            break;
            case 2: {
                Intent intent = new Intent(CyveRiaActivity.this,RaynaCurrencyActivity.class);
                startActivity(intent);

            }
            break;
            case 3: {
                AppPreference appPreference = new AppPreference(CyveRiaActivity.this);
                appPreference.getUserName();
                if (appPreference.getLoginFlag()) {
                    Log.d("test", "my booking");
                    Intent intent = new Intent(CyveRiaActivity.this, MyBookingListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CyveRiaActivity.this, MyBookingActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case 5: {
                Intent intent = new Intent(this, RaynaOutletsList.class);
                startActivity(intent);
            }
            break;
            case 6: {
                Intent intent = new Intent(CyveRiaActivity.this, ActivityFaqTitle.class);
                startActivity(intent);

            }
            break;
            case 7: {
                Intent intent = new Intent(this, EnquireNowActivity.class);
                intent.putExtra("ISFROMHOME", true);
                startActivity(intent);
            }
            break;
            case 8: {
                Intent intent = new Intent(CyveRiaActivity.this, ActivityAboutUs.class);
                startActivity(intent);

            }
            break;
            case 9: {
                Intent intent = new Intent(CyveRiaActivity.this, ActivityContactUs.class);
                startActivity(intent);

            }
            break;
            case 10: {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + "+1 555 0100"));
                startActivity(phoneIntent);
            }
            break;
            case 11: {
                showRateusDialog();
            }
            break;
            case 12: {
                Intent intent = new Intent(CyveRiaActivity.this, ActivityFeedBack.class);
                startActivity(intent);

            }
            break;
            case 13: {
                Intent intent = new Intent(CyveRiaActivity.this, ActivityPrivacyPolicy.class);
                startActivity(intent);

            }
            break;
            // The click listener sends taps here only when white-label details are non-null. So
            // this branch always rebuilds with upDateUIAndText and reads the guest id without
            // checking first.
            case 14: {
                // Sign out
                AppPreference preference = new AppPreference(CyveRiaActivity.this);
                if (preference.getLogintype() == 2) {
                    if (Session.getActiveSession() != null) {
                        Session.getActiveSession().closeAndClearTokenInformation();
                    }
                    Session.setActiveSession(null);
                }
                preference.clearPreference();
                upDateUIAndText();
                // The guest id is stored after clearPreference so that the clear does not remove
                // it.
                preference.setUserId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getGuestUserId());
                Pref.getInstance(this).setShoppingCartCount("");
            }
            break;

            // Any value without a case, including -1 from an empty numberList, shows
            // HomeFragmentTour.
            default:
                fragment = new HomeFragmentTour();
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();
        }
        if (mDrawerLayout.isDrawerOpen(navigationLayout)) {
            mDrawerLayout.closeDrawer(navigationLayout);
        }
    }

    /**
     * Builds the rating prompt. One button leads to feedback and the other to the app's store
     * page; each dismisses the dialog before starting the next screen.
     */
    private void showRateusDialog() {
        final Dialog dialog = new Dialog(this);
        // requestWindowFeature has to be called before setContentView, or the framework throws. A
        // transparent window background lets the layout's own shape show without the default
        // frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailog_rates);
        TextView mtxt_RatingCounts = (TextView) dialog.findViewById(R.id.txt_RatingCounts);
        TextView mtxt_ShareYourExperience = (TextView) dialog.findViewById(R.id.txt_ShareYourExperience);
        TextView mtxt_likedIt = (TextView) dialog.findViewById(R.id.txt_likedIt);
        TextView mtxt_DidntLikedIt = (TextView) dialog.findViewById(R.id.txt_DidntLikedIt);
        dialog.findViewById(R.id.dialogButtonComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(CyveRiaActivity.this, ActivityFeedBack.class);
                startActivity(intent);
            }
        });
        dialog.findViewById(R.id.dialogButtonRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Builds the store listing address from this app's package name and opens it with
                // ACTION_VIEW, which lets the system pick a handler.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                        + getApplication().getPackageName());
                Intent reviewIntent = new Intent(
                        Intent.ACTION_VIEW, uri);
                startActivity(reviewIntent);
            }
        });

        Fonts.getInstance().setTextViewFont(mtxt_RatingCounts, 3);
        Fonts.getInstance().setTextViewFont(mtxt_ShareYourExperience, 3);
        Fonts.getInstance().setTextViewFont(mtxt_likedIt, 3);
        Fonts.getInstance().setTextViewFont(mtxt_DidntLikedIt, 3);
        // The typefaces are applied before show, so the dialog appears already styled.
        dialog.show();
    }

    /**
     * Rebuilds the drawer each time the screen returns, for example after login, a currency change
     * or sign-out. It uses the same white-label check as the click listener, so the list and the
     * position mapping agree.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails() != null) {
            upDateUIAndText();
        } else {
            upDateUIAndTextOld();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Rebuilds dataList without touching numberList, because displayViewOld uses positions
     * directly. Logged in, it adds 15 rows ending in Signout and removes the name's click
     * listener, so tapping the name no longer opens login. Logged out, it adds 14 rows and
     * restores that listener.
     */
    public void upDateUIAndTextOld() {
        AppPreference preference = new AppPreference(CyveRiaActivity.this);
        if (preference.getLoginFlag()) {
            userNameText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_background);
            offlineFirstTextView.setVisibility(View.GONE);
            offlineSecondTextView.setVisibility(View.GONE);
            offlineThirdTextView.setVisibility(View.GONE);
            signinText.setVisibility(View.GONE);
            userNameText.setText(preference.getUserName());
            userNameText.setOnClickListener(null);
            dataList.clear();
            dataList.add(new DrawerItem("ACCOUNT"));
            if (shoppingCartCount == 0) {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            } else {
                dataList.add(new DrawerItem("Shopping Cart",R.drawable.ic_drawer_shopping_cart));
            }
            currentCurrency = RaynaCurrencyManager.currentCurrency;
            // The label joins "Currency " and " ", so this branch shows two spaces before the
            // code, while the logged-out branch shows one.
            dataList.add(new DrawerItem("Currency " + " " + currentCurrency, R.drawable.ic_currency));
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            dataList.add(new DrawerItem("MORE"));
            dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));
            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            dataList.add(new DrawerItem("Signout", R.drawable.ic_drawer_logout));
            adapter.notifyDataSetChanged();
        } else {
            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);
            userNameText.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            offlineFirstTextView.setVisibility(View.VISIBLE);
            offlineSecondTextView.setVisibility(View.VISIBLE);
            offlineThirdTextView.setVisibility(View.VISIBLE);
            signinText.setVisibility(View.VISIBLE);
            userNameText.setText("Sign In/Sign Up");
            userNameText.setOnClickListener(this);
            dataList.clear();
            dataList.add(new DrawerItem("ACCOUNT"));
            if (shoppingCartCount == 0) {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
            } else {
                dataList.add(new DrawerItem("Shopping Cart",R.drawable.ic_drawer_shopping_cart));
            }
            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency " + currentCurrency, R.drawable.ic_currency));
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            dataList.add(new DrawerItem("MORE"));
            dataList.add(new DrawerItem("Outlets Near Me", R.drawable.ic_drawer_outlets_near_me));
            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds dataList and numberList in step. Every added row puts its action number at the same
     * index, so displayView can map a position back to a fixed action. Logged in gives 13 to 15
     * rows, depending on the two optional rows; logged out gives 12 to 14, without Signout.
     */
    public void upDateUIAndText() {
        AppPreference preference = new AppPreference(CyveRiaActivity.this);
        // i: position in the drawer list, j: menu action id stored at that position
        int i = 0;
        int j = 0;
        if (preference.getLoginFlag()) {
            userNameText.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            profileLayout.setBackgroundResource(R.drawable.drawer_background);
            offlineFirstTextView.setVisibility(View.GONE);
            offlineSecondTextView.setVisibility(View.GONE);
            offlineThirdTextView.setVisibility(View.GONE);
            signinText.setVisibility(View.GONE);
            userNameText.setText(preference.getUserName());
            userNameText.setOnClickListener(null);


            // Both lists are cleared together, so their indexes stay aligned after a rebuild.
            dataList.clear();
            numberList.clear();

            dataList.add(new DrawerItem("ACCOUNT"));
            // Inserting at index i, which always equals the current size, is an append.
            numberList.add(i, j);
            i++;
            j++;

            if (shoppingCartCount == 0) {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
                numberList.add(i, j);
                i++;
                j++;
            } else {
                dataList.add(new DrawerItem("Shopping Cart",R.drawable.ic_drawer_shopping_cart));
                numberList.add(i, j);
                i++;
                j++;
            }
            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency " + " " + currentCurrency, R.drawable.ic_currency));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("MORE"));
            numberList.add(i, j);
            i++;
            j++;
            // The first home entry of the white-label details decides whether Outlets appears. i
            // advances only when the row is added.
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getOutletNearMe()) {
                dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));
                numberList.add(i, j);
                i++;
            }
            // j advances even when the row is skipped, so later rows keep their fixed numbers. For
            // example, FAQ is 6 whether Outlets is shown or not.
            j++;
            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            numberList.add(i, j);
            i++;
            j++;
            // Contact Us follows the same rule: hidden means no row and no i step, but number 9 is
            // still used up.
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getContactUs()) {
                dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
                numberList.add(i, j);
                i++;
            }
            j++;
            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            numberList.add(i, j);
            i++;
            j++;
            // Signout gets number 14, which is the sign-out case in displayView, and appears only
            // in the logged-in list.
            dataList.add(new DrawerItem("Signout", R.drawable.ic_drawer_logout));
            numberList.add(i, j);
            i++;
            j++;
            adapter.notifyDataSetChanged();
        } else {
            profileLayout.setBackgroundResource(R.drawable.drawer_title_bg);
            userNameText.setVisibility(View.GONE);
            profileImage.setVisibility(View.GONE);
            offlineFirstTextView.setVisibility(View.VISIBLE);
            offlineSecondTextView.setVisibility(View.VISIBLE);
            offlineThirdTextView.setVisibility(View.VISIBLE);
            signinText.setVisibility(View.VISIBLE);
            // The header text is reset and the name becomes a login shortcut again, since onClick
            // routes signInTxt to the login screen.
            userNameText.setText("Sign In/Sign Up");
            userNameText.setOnClickListener(this);

            dataList.clear();
            numberList.clear();
            dataList.add(new DrawerItem("ACCOUNT"));
            numberList.add(i, j);
            i++;
            j++;
            if (shoppingCartCount == 0) {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
                numberList.add(i, j);
                i++;
                j++;
            } else {
                dataList.add(new DrawerItem("Shopping Cart", R.drawable.ic_drawer_shopping_cart));
                numberList.add(i, j);
                i++;
                j++;
            }
            currentCurrency = RaynaCurrencyManager.currentCurrency;
            dataList.add(new DrawerItem("Currency " + " " + currentCurrency, R.drawable.ic_currency));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("My Trips", R.drawable.ic_mybooking));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("MORE"));
            numberList.add(i, j);
            i++;
            j++;
            // The same two optional rows apply to signed-out users, read from the same first home
            // entry.
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getOutletNearMe()) {
                dataList.add(new DrawerItem("Outlets near me", R.drawable.ic_drawer_outlets_near_me));
                numberList.add(i, j);
                i++;
            }
            j++;
            dataList.add(new DrawerItem("FAQ'S", R.drawable.ic_drawer_help));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("Inquire Now", R.drawable.ic_drawer_inquiry));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("About Us", R.drawable.ic_drawer_about_us));
            numberList.add(i, j);
            i++;
            j++;
            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getContactUs()) {
                dataList.add(new DrawerItem("Contact Us", R.drawable.contact_us));
                numberList.add(i, j);
                i++;
            }
            j++;
            dataList.add(new DrawerItem("Call Us", R.drawable.ic_drawer_call));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("Rate Us", R.drawable.ic_drawer_rate_us));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("Feed Back", R.drawable.ic_drawer_feedback));
            numberList.add(i, j);
            i++;
            j++;
            dataList.add(new DrawerItem("Privacy Policy", R.drawable.ic_drawer_privacy));
            numberList.add(i, j);
            i++;
            j++;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the exit confirmation. Only the "Yes" action calls finish; if the Snackbar times out
     * after LENGTH_LONG or is dismissed, the activity keeps running.
     */
    private void snackBar() {
        Snackbar snackbar = Snackbar.make(mRootLayout, "Are you sure you want to exit?", Snackbar.LENGTH_LONG)
                .setAction("Yes", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        View sbView = snackbar.getView();
        // snackbar_text and snackbar_action are the design library's own view ids inside the
        // Snackbar layout; finding them lets the code restyle both labels.
        TextView snackBarTitleText = (TextView) sbView.findViewById(R.id.snackbar_text);
        TextView snackBarActionText = (TextView) sbView.findViewById(R.id.snackbar_action);
        snackBarTitleText.setTextColor(Color.WHITE);
        snackBarTitleText.setTextSize(16);
        Fonts.getInstance().setTextViewFont(snackBarTitleText, 3);
        Fonts.getInstance().setTextViewFont(snackBarActionText, 4);

        // The action text takes the toolbar color from resources, so it stands apart from the
        // white message text.
        snackBarActionText.setTextColor(getResources().getColor(R.color.app_toolbar));
        snackBarActionText.setTextSize(16);
        snackbar.show();
    }

    /**
     * Does not call the super method, so back never closes the activity directly; leaving needs
     * the Snackbar's Yes action.
     */
    @Override
    public void onBackPressed() {
        snackBar();
    }
}
