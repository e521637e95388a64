/*
 * Collects the adult count, the child count and a transfer choice for a tour or combo, then opens
 * ActivityTourOptions. In normal mode the tour detail already held by the TourModel singleton
 * drives the screen. In edit mode onCreate instead posts a request built from the current shopping
 * cart item, and HandlerTourDetail stores the parsed detail, calls init and rebuilds TourModel's
 * current tour or combo entry. init binds the views, gives every tour the next day's date, sizes
 * the date list to its rows and shows only the transfer rows that have rates. A transfer button
 * checks the adult count against that option's minimum pax before writing the counts to TourModel,
 * and onDestroy puts TourModel back into NORMAL mode.
 */
package com.cyveria.newyearparty.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.commonpayload.CommonPayload;
import com.cyveria.newyearparty.commonpayload.Payload;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.pref.Pref;
import com.cyveria.newyearparty.shoppingcart.ShoppingCartManager;
import com.cyveria.newyearparty.shoppingcart.ShoppingCartObject;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.splashsetter.Home;
import com.cyveria.newyearparty.thread.ThreadGetResponsePost;
import com.cyveria.newyearparty.tourmodule.adapters.AdapterTravelDate;
import com.cyveria.newyearparty.tourmodule.setters.SetterRate;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourDetail;
import com.cyveria.newyearparty.tourmodule.setters.Tour;
import com.cyveria.newyearparty.tourmodule.setters.TourRateOption;
import com.cyveria.newyearparty.tourmodule.setters.tour.ComboList;
import com.cyveria.newyearparty.tourmodule.setters.tour.TourList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ActivitySelectNoOfTraveller extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Holds the adult count as text. onClick and startSeletTravelDate parse it back to an int, and
     * the minus button never takes it below 1.
     */
    private TextView adultTextCount;

    /**
     * Holds the child count as text, which the minus button never takes below 0.
     */
    private TextView childTextCount;

    private int minimumADult;
    private Button btnPrivateSelect;
    private Button btnSharingSelect,btnWithoutTransferSelect;
    private RelativeLayout relayPrivate;
    private RelativeLayout relaySharig,relayWithoutTransfer;
    private ListView listView;
    private AdapterTravelDate adapterTravelDate;
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView actionBarBackButton;
    /**
     * tourID and comboID are set only in loadTourDetail, and only when a cart object exists.
     * HandlerTourDetail parses whichever one matches the selected tour type.
     */
    private String tourID;
    private String comboID;
    /**
     * Its visibility also acts as a ready flag: the transfer buttons act only while it is GONE,
     * and HandlerTourDetail hides it once a response arrives.
     */
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_no_of_travelers__transfer_option);
        mProgressBar=(ProgressBar)findViewById(R.id.progressBar);
        // Resets TourModel's current tour to index 0 before either path runs. startSeletTravelDate
        // sets it to 0 again just before leaving this screen.
        TourModel.getInstance().setCurrentTour(0);
        // Edit mode: opened from the shopping cart, tour details must be fetched first
        if(TourModel.getInstance().getCurrentMode()==TourModel.EDIT){
            loadTourDetail();
        }else {
            init();
        }
    }

    /**
     * Shows the progress bar and posts a GettourdetailsFromCache request for the cart item being
     * edited. It records the tour type and ID for HandlerTourDetail, which receives the reply.
     */
    private void loadTourDetail() {
        mProgressBar.setVisibility(View.VISIBLE);

        String url=getResources().getString(R.string.urlTourDetail);
        CommonPayload setterTourCategoriesPayload=new CommonPayload();
        setterTourCategoriesPayload.setApiname("GettourdetailsFromCache");
        setterTourCategoriesPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload=new Payload();
        ShoppingCartObject shoppingCartObject= ShoppingCartManager.getInstance().getCurrentShoppinCartObject();
        // With no current cart object, neither ID nor combo flag is set, and TourModel's selected
        // tour type keeps its earlier value.
        if(shoppingCartObject!=null) {
            // A combo sends its combo ID with showCombo set to 1, while a plain tour sends the
            // item ID as tourID. Each branch records the selected tour type that HandlerTourDetail
            // checks later.
            if (shoppingCartObject.isCombo()) {
                payload.setComboId("" + shoppingCartObject.getComboId());
                payload.setShowCombo("" + 1);
                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
                comboID = shoppingCartObject.getComboId();
                payload.setIsCombo(true);
            } else {
                payload.setTourID("" + shoppingCartObject.getItemId());
                TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                tourID = "" + shoppingCartObject.getItemId();
                payload.setIsCombo(false);
            }
        }
        // The B2B/B2C flag "2" and sub user "0" are sent only when the stored key URL matches the
        // second name here, ignoring case.
        if(!Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2b") && Pref.getInstance(this).getKeyUrl().equalsIgnoreCase("raynab2c")){
            payload.setIsBothB2BB2C("2");
            payload.setSubUserId("0");
        }
        payload.setShowAllReviews("1");
        payload.setShowAllImages("1");
        payload.setUrl(ModelWhiteLableAPIDetails.geInstance().getCurrentUrl());
        // Rate category and agent come from the white-label API details, the agent from the first
        // Home entry, so that list needs at least one element. The city comes from TourModel's
        // preferred city, which must already be set.
        payload.setRateCategoryId(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getRateCategoryId()+"");
        payload.setCityId(TourModel.getInstance().getCurrentPrefferCity().getCityId()+"");
        payload.setAgentId(""+ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
        setterTourCategoriesPayload.setPayload(payload);


        // Gson serialises the whole request, wrapper included, but only the inner payload is
        // logged.
        Gson gson=new Gson();
        String sPayLoad=gson.toJson(setterTourCategoriesPayload);
        Log.d("test","payload:"+gson.toJson(payload));
        // The handler is created here on the main thread, so its reply is handled there, where it
        // can update views.
        new ThreadGetResponsePost(this,new HandlerTourDetail(),url,sPayLoad).execute();

    }
    /**
     * Binds views, fonts and listeners and fills the date list from TourModel's tour detail. It
     * runs from onCreate in normal mode, or after the detail arrives in edit mode.
     */
    public void init()
    {
        adultTextCount=(TextView)findViewById(R.id.txt_adult_count);
        childTextCount=(TextView)findViewById(R.id.childTextCount);



        // Style 3 is used for the count values, labels, title and buttons, and style 2 for the
        // longer transfer descriptions below each label.
        Fonts.getInstance().setTextViewFont(adultTextCount,3);
        Fonts.getInstance().setTextViewFont(childTextCount,3);
        btnSharingSelect=(Button)findViewById(R.id.btnSharingTransfer);
        btnPrivateSelect=(Button)findViewById(R.id.btnPrivateTransfer);
        btnWithoutTransferSelect=(Button)findViewById(R.id.btnWithoutTransfer);

        listView=(ListView)findViewById(R.id.listViewTravellDate);
        toolbar=(Toolbar)findViewById(R.id.toolbar);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        titleTextView=(TextView)toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton=(ImageView)toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        // The toolbar's drawer icon is reused as a back arrow that only closes this screen.
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView.setText("Select No. of Travelers & Transfer Options ");
        Fonts.getInstance().setTextViewFont(titleTextView,3);
        setSupportActionBar(toolbar);




        TextView txtSelectTravelDate=(TextView)findViewById(R.id.txtActTravellerSelectTravelDate);
        Fonts.getInstance().setTextViewFont(txtSelectTravelDate,3);

        TextView txtTransferOptionTitle=(TextView)findViewById(R.id.txt_select_trasfer_option);
        Fonts.getInstance().setTextViewFont(txtTransferOptionTitle,3);

        TextView txtAdultAgeLabel=(TextView)findViewById(R.id.txtAdulSeletionLabel);
        TextView txtChildAgeLabel=(TextView)findViewById(R.id.txtChildSelectionLabel);

        TextView txtSharingTransferContent=(TextView)findViewById(R.id.txt_sharing_transfer__below_content);
        TextView txtPrivateTransferContent=(TextView)findViewById(R.id.txtPraivatTranserContent);
        TextView txtWithoutTransferContent=(TextView)findViewById(R.id.withoutTransferContent);

        TextView txtSharingTransferLabel=(TextView)findViewById(R.id.txt_sharing_transfer);
        TextView txtPrivateTransferLabel=(TextView)findViewById(R.id.private_transfer);
        TextView txtWithoutTransferLabel=(TextView)findViewById(R.id.txtWithoutTransferLabel);


        Fonts.getInstance().setTextViewFont(txtAdultAgeLabel,3);
        Fonts.getInstance().setTextViewFont(txtChildAgeLabel,3);

        Fonts.getInstance().setTextViewFont(txtSharingTransferLabel,3);
        Fonts.getInstance().setTextViewFont(txtPrivateTransferLabel,3);
        Fonts.getInstance().setTextViewFont(txtWithoutTransferLabel,3);

        Fonts.getInstance().setTextViewFont(txtSharingTransferContent,2);
        Fonts.getInstance().setTextViewFont(txtPrivateTransferContent,2);
        Fonts.getInstance().setTextViewFont(txtWithoutTransferContent,2);

        Fonts.getInstance().setButtonFont(btnPrivateSelect,3);
        Fonts.getInstance().setButtonFont(btnSharingSelect,3);
        Fonts.getInstance().setButtonFont(btnWithoutTransferSelect,3);

        // All seven clickable views share this activity's onClick, which tells them apart by view
        // ID.
        findViewById(R.id.btnWithoutTransfer).setOnClickListener(this);
        findViewById(R.id.btnPrivateTransfer).setOnClickListener(this);
        findViewById(R.id.btnSharingTransfer).setOnClickListener(this);
        findViewById(R.id.img_minus_view).setOnClickListener(this);
        findViewById(R.id.plusimageView).setOnClickListener(this);
        findViewById(R.id.minusChildImageView).setOnClickListener(this);
        findViewById(R.id.plusChildImageView).setOnClickListener(this);

        relayPrivate=(RelativeLayout)findViewById(R.id.relayTransferPrivate);
        relaySharig=(RelativeLayout)findViewById(R.id.relayTransferSharing);
        relayWithoutTransfer=(RelativeLayout)findViewById(R.id.relayTransferWithout);

        findViewById(R.id.viewTransferOptionPrivate);
        findViewById(R.id.viewTransferOptionSharing );
        findViewById(R.id.viewTransferOptionWithoutTransfer);


        // The detail is either the one TourModel already held or the one HandlerTourDetail just
        // stored. When it or its tour list is null, the list stays empty and the later else hides
        // all three transfer rows.
        SetterTourDetail setterTourDetail= TourModel.getInstance().getSetterTourDetail();
        if(setterTourDetail!=null && setterTourDetail.getTours()!=null) {

            adapterTravelDate = new AdapterTravelDate(this, setterTourDetail.getTours());

            if (adapterTravelDate != null) {
                listView.setAdapter(adapterTravelDate);

                // Adding one to DAY_OF_WEEK moves the calendar one day forward, rolling over month
                // and year ends. The format gives a weekday, a two-digit day, a short month and a
                // four-digit year.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_WEEK, 1);

                calendar.getTimeInMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy");
                String date = sdf.format(calendar.getTime());
                Log.d("test", "date" + date);
                // Every tour gets the same default date, both as the display string and as a Date.
                for (int i = 0; i < setterTourDetail.getTours().size(); i++) {
                    setterTourDetail.getTours().get(i).setTravellDate(date);
                    setterTourDetail.getTours().get(i).setDateForTravellDate(calendar.getTime());
                }
            }

            // Runs only after the adapter is set; it returns false when the list has no adapter.
            setListViewHeightBasedOnItems();
        }


        if(setterTourDetail!=null && setterTourDetail.getTours()!=null && setterTourDetail.getTours().size()>0
                && setterTourDetail.getTours().get(0).getTourRateOptions()!=null && setterTourDetail.getTours().get(0).getTourRateOptions().size()>0) {
            // Which transfer rows show depends only on the first rate option of the first tour. A
            // row is hidden when its rate list is empty, and every row when there is no such option.
            TourRateOption tourRateOption = setterTourDetail.getTours().get(0).getTourRateOptions().get(0);

            if (tourRateOption.getSharingRate().size() > 0) {
                relaySharig.setVisibility(View.VISIBLE);
            } else {
                relaySharig.setVisibility(View.GONE);
            }

            if (tourRateOption.getPrivateRate().size() > 0) {
                relayPrivate.setVisibility(View.VISIBLE);
            } else {
                relayPrivate.setVisibility(View.GONE);
            }

            if (tourRateOption.getWithoutTransfer().size() > 0) {
                relayWithoutTransfer.setVisibility(View.VISIBLE);
            } else {
                relayWithoutTransfer.setVisibility(View.GONE);
            }
        } else {
            relaySharig.setVisibility(View.GONE);
            relayPrivate.setVisibility(View.GONE);
            relayWithoutTransfer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.img_minus_view:{
                String adultCount=adultTextCount.getText().toString().trim();
                if(adultCount.equals("")) adultCount="0";
                int count=Integer.parseInt(adultCount);
                // Only a count above 1 is lowered, so pressing minus at 1 leaves 1 and at least
                // one adult stays selected.
                if(count>1) {
                    count--;
                    adultTextCount.setText("" + count);
                }
                break;
            }

            case R.id.plusimageView:{
                String adultCount=adultTextCount.getText().toString().trim();
                if(adultCount.equals("")) adultCount="0";
                int count=Integer.parseInt(adultCount);

                count++;
                adultTextCount.setText(""+count);
                break;
            }

            case R.id.minusChildImageView:{
                String childCount=childTextCount.getText().toString().trim();
                if(childCount.equals("")) childCount="0";
                int count=Integer.parseInt(childCount);
                // Unlike adults, children may go down to 0, so pressing minus at 0 does nothing.
                if(count>0) {
                    count--;
                    childTextCount.setText("" + count);
                }
                break;
            }

            case R.id.plusChildImageView:{

                String childCount=childTextCount.getText().toString().trim();
                if(childCount.equals("")) childCount="0";
                int count=Integer.parseInt(childCount);
                count++;
                childTextCount.setText(""+count);
                break;
            }

            // The transfer buttons only act once the progress bar is GONE, which in edit mode
            // happens when the details arrive.
            case R.id.btnSharingTransfer:
                if(mProgressBar.getVisibility()==View.GONE) {
                    TourModel.getInstance().setCurrentSelectedTransferType(TourModel.SHAIRING);
                    startSeletTravelDate();
                }
                break;
            case R.id.btnPrivateTransfer:
                if(mProgressBar.getVisibility()==View.GONE) {
                    TourModel.getInstance().setCurrentSelectedTransferType(TourModel.PRIVATE);
                    startSeletTravelDate();
                }
                break;
            case R.id.btnWithoutTransfer:
                if(mProgressBar.getVisibility()==View.GONE) {
                    TourModel.getInstance().setCurrentSelectedTransferType(TourModel.WITHOUTTRANSFER);
                    startSeletTravelDate();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Finds the rate option whose name matches the first tour's option name, ignoring case, and
     * reads the first rate entry's TransferMinPax for the chosen transfer type. If the adult count
     * meets that minimum, it stores the counts and opens ActivityTourOptions; otherwise it shows a
     * toast.
     */
    private void startSeletTravelDate()
    {
        SetterTourDetail setterTourDetail= TourModel.getInstance().getSetterTourDetail();
        // Only the first tour is consulted, so its rate options must exist by the time a transfer
        // button is enabled.
        List<TourRateOption> list=setterTourDetail.getTours().get(0).getTourRateOptions();
        int minpax=0;
        // Stays 0 when no option name matches, so the first rate option is used.
        int touoptionindex=0;
        switch (TourModel.getInstance().getCurrentSelectedTransferType())
        {
            case TourModel.SHAIRING:

                // The same name search is repeated in each case; only the rate list read
                // afterwards differs.
                for(int i=0;i<list.size();i++)
                {
                    if(list.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(0).getTourOptionName()
                    ))
                    {
                        touoptionindex=i;
                        break;
                    }
                }
                // Any failure here, such as an empty rate list, a null value or a non-numeric
                // minimum, leaves minpax at 0, which places no limit on adults.
                try {
                    minpax = Integer.parseInt(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getSharingRate().get(0).getTransferMinPax());
                }catch (Exception e)
                {

                }
                break;
            case TourModel.PRIVATE:

                for(int i=0;i<list.size();i++)
                {
                    if(list.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(0).getTourOptionName()
                    ))
                    {
                        touoptionindex=i;
                        break;
                    }
                }

                try {
                    // Same lookup as the sharing case, but against the private-transfer rate list.
                    minpax = Integer.parseInt(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getPrivateRate().get(0).getTransferMinPax());
                }catch (Exception e) {
                }
                break;
            case TourModel.WITHOUTTRANSFER:

                for(int i=0;i<list.size();i++)
                {
                    if(list.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(0).getTourOptionName()
                    ))
                    {
                        touoptionindex=i;
                        break;
                    }
                }


                try {
                    // Same lookup again, reading the without-transfer rate list.
                    minpax = Integer.parseInt(setterTourDetail.getTours().get(0).getTourRateOptions().get(touoptionindex).getWithoutTransfer().get(0).getTransferMinPax());
                }catch (Exception e) {
                }
                break;
        }
        Log.d("test","minPax:"+minpax);
        Log.d("test","adult:"+Integer.parseInt(adultTextCount.getText()+""));
        // For example, a minimum of 4 with 2 adults shows the toast and stays here, while 4 or
        // more adults go on to the next screen.
        if(minpax>Integer.parseInt(adultTextCount.getText()+""))
        {
            Toast.makeText(this,"Select minimum "+minpax+" adults for this tour.",100).show();
        }else {
            TourModel.getInstance().setCurrentTour(0);
            // The counts are stored as the strings shown on screen, not as numbers.
            TourModel.getInstance().setNoOfAdult("" + adultTextCount.getText().toString());
            TourModel.getInstance().setNoOfChild("" + childTextCount.getText().toString());
            startActivity(new Intent(this, ActivityTourOptions.class));
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


    }

    @Override
    protected void onDestroy() {
        // Runs when the activity is torn down, so an edit session lasts only as long as this
        // screen.
        super.onDestroy();
        // Resets the mode to NORMAL so the next time this screen opens it uses TourModel's detail
        // instead of fetching from the cart.
        TourModel.getInstance().setCurrentMode(TourModel.NORMAL);
    }

    /**
     * Sizes the ListView to fit every row by building each row from the adapter and summing the
     * measured heights. It adds the dividers between rows plus 10 px and sets the total as the
     * layout height. It returns true only when the list has an adapter.
     */
    public boolean setListViewHeightBasedOnItems() {

        boolean result = false;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // Rows are built fresh with no recycled view, so each one is measured from
                // scratch.
                View item = listAdapter.getView(itemPos, null, listView);
                Log.d("test", "item:" + item.getMeasuredHeight());
                if (item != null) {
                    // measure(0, 0) passes UNSPECIFIED specs for both sides, so each row reports
                    // its natural size. A row that still measures 0 is counted as 138 px.
                    item.measure(0, 0);
                    Log.d("test", "height:" + item.getMeasuredHeight());
                    if (item.getMeasuredHeight() == 0) {
                        totalItemsHeight = totalItemsHeight + 138;
                    } else {
                        totalItemsHeight = totalItemsHeight + item.getMeasuredHeight();
                    }
                }


            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // For example, three rows of 120 px with 2 px dividers give 360 + 4 + 10 = 374 px.
            params.height = totalItemsHeight + totalDividersHeight + 10;
            listView.setLayoutParams(params);
            listView.requestLayout();
            Log.d("test", "height:" + params.height);
            result = true;

        }
        return result;
    }


    /**
     * Receives the tour-detail response from ThreadGetResponsePost as a String in msg.obj. It runs
     * on the main thread because the handler was created there in loadTourDetail.
     */
    private class HandlerTourDetail extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String)msg.obj;
            // Hidden before the null check, so the progress bar goes away and the transfer buttons
            // respond whether or not a response came.
            mProgressBar.setVisibility(View.GONE);
            Log.d("test" ,"response Tour detail:" +response);
            if(response!=null){
                // The parsed detail replaces TourModel's, and init then builds the whole screen
                // from it, since onCreate skipped init in edit mode.
                SetterTourDetail setterTourDetail=TourParser.getPlainTourDetails(response);
                TourModel.getInstance().setSetterTourDetail(setterTourDetail);
                init();
                // Rebuilds TourModel's current combo or tour entry from the cart name kept in
                // TourModel and the ID saved by loadTourDetail. A combo also gets an empty image
                // path and TourModel's current combo discount.
                if(TourModel.getInstance().getSelectedTourType()==TourModel.COMBO) {
                    ComboList comboList = new ComboList();
                    comboList.setComboName(TourModel.getInstance().getCurrentCartTourName());
                    comboList.setComboId(Integer.parseInt(comboID));
                    comboList.setImagePath("");
                    comboList.setDiscount(TourModel.getInstance().getCurrentComboDiscount());
                    TourModel.getInstance().setCurrentComboNormal(comboList);
                }else{
                    TourList tourList = new TourList();
                    Log.d("test", "Tourname:"+TourModel.getInstance().getCurrentCartTourName());
                    tourList.setCityTourTypeName(TourModel.getInstance().getCurrentCartTourName());
                    tourList.setCityTourID(Integer.parseInt(tourID));
                    TourModel.getInstance().setCurrentTourNormal(tourList);
                }
            }
        }
    }

}
