/*
 * Loads the signed-in guest's bookings from a common API, merges rows that belong to the same
 * combo booking, and lists them with a status filter dialog. mobileMode builds the toolbar and
 * views, shows the progress bar, and requests the list only when a stored user id exists.
 * getBookingList serializes a CommonPayload with Gson and posts it through ThreadGetResponsePost,
 * whose reply arrives in HandlerBookingListResponse. That handler stores the merged list in the
 * MyBookingManager singleton, which is the unfiltered source for the adapter, for the reset button
 * and for getDataAppropriateByFilter. The filter dialog's adapter holds the chosen status flags,
 * and applying them swaps a filtered list into the list adapter.
 */
package com.cyveria.newyearparty.booking;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyveria.newyearparty.Adapters.MyBookingListAdapter;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.booking.adapters.ExpandableFliterMyBooking;
import com.cyveria.newyearparty.booking.setters.BookingListObject;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;

import java.util.ArrayList;
import java.util.List;

public class MyBookingListActivity extends Activity implements View.OnClickListener {
    private final String TAG = MyBookingListActivity.class.getSimpleName();

    private ProgressBar mProgressBar;
    private ListView myBookingListView;
    private TextView mEmpTextView;
    private MyBookingListAdapter myBookingListAdapter;
    private Toolbar toolbar;
    private ExpandableFliterMyBooking expandableFilterListAdapter;
    private ExpandableListView expandableListView;
    /**
     * Group titles for the filter dialog; title i pairs with expandableListDetail.get(i), and both
     * are rebuilt by prepareListData each time the dialog opens.
     */
    private List<String> expandableListTitle;
    private ArrayList<ArrayList<String>> expandableListDetail;

    private TextView tiltleTxt;
    private ImageView backArrowImage;
    private ImageButton reloadImageButton;
    private Button retryButton;

    private String userId;
    private String referenceNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileMode();
    }

    private void mobileMode() {
        Log.i(TAG, "Mobile Mode : ");
        setContentView(R.layout.my_booking_list_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The filter icon is pinned to the right edge of the toolbar with a 15dp margin, converted
        // to pixels by dpToPixel.
        ImageView filerImage = (ImageView) toolbar.findViewById(R.id.filter_image);
        filerImage.setVisibility(View.VISIBLE);
        filerImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_rayna_filter));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) filerImage.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The view's own LayoutParams object is changed in place, so the rule and the margin apply
        // from the first layout pass without a setLayoutParams call.
        params.rightMargin = dpToPixel(15);
        filerImage.setOnClickListener(this);

        TextView titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        // The drawer icon is reused as a back arrow; its click goes to onClick's sliding_drawer
        // branch, which finishes the activity.
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        backArrowImage.setOnClickListener(this);
        // tiltleTxt and titleTxt look up the same toolbar_text view.
        tiltleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTxt.setText("My Trips");

        myBookingListView = (ListView) findViewById(R.id.my_booking_list);
        mProgressBar = (ProgressBar) findViewById(R.id.booking_list_progressBar);
        // MULTIPLY tints the spinner's indeterminate drawable with the light_grey colour.
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.light_grey), PorterDuff.Mode.MULTIPLY);
        mEmpTextView = (TextView) findViewById(R.id.emptyText);
        reloadImageButton = (ImageButton) findViewById(R.id.online_booking_reload_button);

        // The spinner is shown before the request and only the response handler hides it, so with
        // an empty user id no request is sent and the spinner stays visible.
        mProgressBar.setVisibility(View.VISIBLE);

        AppPreference appPreference = new AppPreference(this);
        userId = appPreference.getUserId();
        if (userId != null && !userId.isEmpty()) {
            getBookingList();
        }
        reloadImageButton.setOnClickListener(this);
    }

    private void getBookingList() {
        Log.d("test", "get booking list");
        // The URL is the same commonApiDetail resource for every call; the operation is chosen by
        // the apiname field in the JSON body ("GuestUserBookingList").
        String url = getResources().getString(R.string.commonApiDetail);
        CommonPayload setterTourCategoriesPayload = new CommonPayload();
        setterTourCategoriesPayload.setToken(Pref.getInstance(this).getToken());
        setterTourCategoriesPayload.setApiname("GuestUserBookingList");
        Payload payload = new Payload();
        payload.setIsB2C(true);
        // The guest id is read again from a fresh AppPreference on the application context rather
        // than taken from the userId field.
        AppPreference appPreference = new AppPreference(RaynaController.getInstance().getApplicationContext());
        payload.setGuestId(appPreference.getUserId());
        // The agent id comes from the first Home entry of the white-label details singleton, so
        // that list must already be loaded and non-empty or get(0) throws.
        payload.setAgentId("" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        setterTourCategoriesPayload.setPayload(payload);
        Gson gson = new Gson();
        String sPaylod = gson.toJson(setterTourCategoriesPayload);
        Log.d("test", "Payload:" + sPaylod);
        // Each request gets its own handler instance; every successful response rebuilds the
        // merged list and the list adapter.
        new ThreadGetResponsePost(this, new HandlerBookingListResponse(), url, sPaylod).execute();
    }

    /**
     * Created with the no-argument Handler constructor inside getBookingList, which runs on the UI
     * thread, so handleMessage runs on that thread's looper and may touch views directly.
     */
    public class HandlerBookingListResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden before the response is checked; a null response or a null
            // parse result leaves the list, the empty text and the reload button as they were.
            mProgressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            Log.d("test", "response:" + response);
            if (response != null) {
                ArrayList<BookingListObject> bookingList = BookingParser.getBookingList(response);
                if (bookingList != null) {
                    // Bookings sharing a reference number and combo name are merged into one entry
                    ArrayList<BookingListObject> mListRef = new ArrayList<BookingListObject>();
                    // A booking with a non-empty combo name is matched, ignoring case, against
                    // earlier entries with the same reference and combo name. A match only gets
                    // this row's id appended to its getBookingIds list; otherwise the row becomes
                    // a new entry. Example: (R1, ComboA, id 5), (R1, ComboA, id 6), (R2, no combo,
                    // id 7) gives two entries, R1/ComboA with ids [5, 6] and R2 with [7].
                    for (int i = 0; i < bookingList.size(); i++) {
                        boolean isFound = false;
                        if (bookingList.get(i).getComboName() != null && !bookingList.get(i).getComboName().equalsIgnoreCase("")) {
                            int indexj = -1;
                            for (int j = 0; j < mListRef.size(); j++) {
                                // Entries without a combo name are skipped in the search, so a
                                // combo row never merges into a plain row.
                                if (mListRef.get(j).getComboName() != null) {
                                    if (bookingList.get(i).getReferenceNo().equalsIgnoreCase(mListRef.get(j).getReferenceNo()) && bookingList.get(i).getComboName().equalsIgnoreCase(mListRef.get(j).getComboName())) {
                                        isFound = true;
                                        indexj = j;
                                        break;
                                    } else {
                                        isFound = false;
                                    }
                                }
                            }

                            if (!isFound) {
                                Log.d("test", "ref no found ");
                                BookingListObject book = bookingList.get(i);
                                // The parsed object itself is kept and changed, so its own id
                                // becomes the first element of its getBookingIds list.
                                book.getBookingIds().add(book.getBookingId());
                                mListRef.add(book);


                            } else {
                                Log.d("test", "ref found ");
                                if (indexj != -1) {
                                    BookingListObject book = mListRef.get(indexj);
                                    book.getBookingIds().add(bookingList.get(i).getBookingId());

                                }

                            }
                        } else {
                            // A row without a combo name always becomes its own entry, even if its
                            // reference repeats.
                            BookingListObject book = bookingList.get(i);
                            book.getBookingIds().add(book.getBookingId());
                            mListRef.add(book);

                        }

                    }

                    // The merged list becomes the shared unfiltered source that the reset button
                    // and the filter read later.
                    MyBookingManager.getInstance().setBookingList(mListRef);
                    mEmpTextView.setVisibility(View.GONE);
                    reloadImageButton.setVisibility(View.GONE);
                    myBookingListView.setVisibility(View.VISIBLE);
                    myBookingListAdapter = new MyBookingListAdapter(MyBookingListActivity.this, MyBookingManager.getInstance().getBookingList());
                    myBookingListView.setAdapter(myBookingListAdapter);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        // Reload hides its own button and shows the spinner before asking again; the handler hides
        // the spinner when the reply arrives.
        if (v.getId() == R.id.online_booking_reload_button) {
            reloadImageButton.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            getBookingList();
        } else if (v.getId() == R.id.sliding_drawer) {
            finish();
        } else if (v.getId() == R.id.filter_image) {
            showFilterDialog();

        }
    }


    public void showFilterDialog() {

        // prepareListData must run before the adapter is built because the adapter receives the
        // two list fields; each opening creates a new filter adapter that replaces the field.
        final Dialog dialog = new Dialog(MyBookingListActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_layout);


        prepareListData();
        expandableListView = (ExpandableListView) dialog.findViewById(R.id.lvExp);
        expandableFilterListAdapter = new ExpandableFliterMyBooking(this, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableFilterListAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keep only one group expanded at a time
                for (int i = 0; i < expandableListTitle.size(); i++) {
                    if (i != groupPosition) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
        Button resetFilterBtn = (Button) dialog.findViewById(R.id.filterResetBtn);
        resetFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the dialog adapter's flags and restores the full merged list; if no
                // list has loaded yet, myBookingListAdapter is null and only the flags are
                // cleared.
                dialog.dismiss();

                expandableFilterListAdapter.clearAllFilters();
                if (myBookingListAdapter != null) {
                    myBookingListAdapter.updatedData(MyBookingManager.getInstance().getBookingList());
                }

            }
        });

        Button applyFilterBtn = (Button) dialog.findViewById(R.id.filterApplayBtn);
        applyFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filtering runs synchronously on the UI thread, and showDataAsperttheFilter hides
                // the spinner again once the list is updated.
                dialog.dismiss();

                mProgressBar.setVisibility(View.VISIBLE);

                showDataAsperttheFilter();
            }
        });
        dialog.show();

    }

    private void showDataAsperttheFilter() {
        // getDataAppropriateByFilter returns a new list or the shared list it has just
        // null-checked, so the else branch is reached when myBookingListAdapter is null, meaning
        // no response has been shown yet.
        ArrayList<BookingListObject> bookingListObjectsAftrFilter = getDataAppropriateByFilter();
        if (bookingListObjectsAftrFilter != null && myBookingListAdapter != null) {
            myBookingListAdapter.updatedData(bookingListObjectsAftrFilter);

        } else {
            mEmpTextView.setVisibility(View.VISIBLE);
        }
        mProgressBar.setVisibility(View.GONE);

    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 15dp at density 2.0 gives 30.5,
     * which becomes 30, and at density 1.5 gives 23.0, which becomes 23.
     */
    int dpToPixel(int dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float pixels = dp * (metrics.density) + 0.5f;
        return (int) pixels;
    }


    /**
     * Builds two groups: "Tour" with Upcoming, Completed and Cancelled, and "Visa" with only
     * "Application In process".
     */
    private void prepareListData() {
        List<String> filterOptions = new ArrayList<String>();
        expandableListTitle = new ArrayList<String>();
        expandableListDetail = new ArrayList<ArrayList<String>>();

        expandableListTitle.add("Tour");
        expandableListTitle.add("Visa");
        ArrayList<String> section1 = new ArrayList<>();
        section1.add("Upcoming");
        section1.add("Completed");
        section1.add("Cancelled");
        expandableListDetail.add(section1);
        ArrayList<String> section2 = new ArrayList<>();
        section2.add("Application In process");
        expandableListDetail.add(section2);


    }

    /**
     * Each set flag adds bookings whose status equals its string, ignoring case: upcoming selects
     * "Confirmed", cancelled selects "Cancelled", completed selects "Completed" and
     * application-in-process selects "In Process". A booking can match only one of these, so each
     * appears at most once and source order is kept. For example, upcoming plus cancelled over
     * statuses Confirmed, Completed, cancelled yields the first and the third. getBookingStatus
     * must be non-null whenever any flag is set.
     */
    public ArrayList<BookingListObject> getDataAppropriateByFilter() {

        boolean isUpcomeing = expandableFilterListAdapter.getIsUpcoming();
        boolean isComplted = expandableFilterListAdapter.getIscompleted();
        boolean isCancelled = expandableFilterListAdapter.getIsCancelled();
        boolean isApplicationProcess = expandableFilterListAdapter.getIsApplicationProcess();

        ArrayList<BookingListObject> bookingListObjectArrayList1 = new ArrayList<BookingListObject>();
        ArrayList<BookingListObject> bookingListObjects = MyBookingManager.getInstance().getBookingList();
        if (bookingListObjects != null) {
            for (int i = 0; i < bookingListObjects.size(); i++) {
                if (isUpcomeing) {
                    if (bookingListObjects.get(i).getBookingStatus().equalsIgnoreCase("Confirmed")) {
                        bookingListObjectArrayList1.add(bookingListObjects.get(i));
                    }
                }
                if (isCancelled) {
                    if (bookingListObjects.get(i).getBookingStatus().equalsIgnoreCase("Cancelled")) {
                        bookingListObjectArrayList1.add(bookingListObjects.get(i));
                    }

                }
                if (isComplted) {
                    if (bookingListObjects.get(i).getBookingStatus().equalsIgnoreCase("Completed")) {
                        bookingListObjectArrayList1.add(bookingListObjects.get(i));
                    }

                }
                if (isApplicationProcess) {
                    if (bookingListObjects.get(i).getBookingStatus().equalsIgnoreCase("In Process")) {
                        bookingListObjectArrayList1.add(bookingListObjects.get(i));
                    }

                }

            }

        }
        // With any flag set, or with no shared list at all, the new list is returned (empty in the
        // no-list case) and the empty text follows its size; with no flags set, the full shared
        // list is returned and the empty text is left as it was.
        if (bookingListObjects == null || isUpcomeing || isCancelled || isComplted || isApplicationProcess) {
            Log.d("test","booking list size:"+bookingListObjectArrayList1.size());
            if(bookingListObjectArrayList1.size()>0){
                mEmpTextView.setVisibility(View.GONE);
            }else{
                mEmpTextView.setVisibility(View.VISIBLE);
            }
            return bookingListObjectArrayList1;

        } else {
            return bookingListObjects;
        }
    }


}
