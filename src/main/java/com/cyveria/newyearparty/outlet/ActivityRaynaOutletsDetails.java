/*
 * Fills a fixed details layout from the outlet item held in OutletModel, which the list screen
 * sets before this screen opens. The toolbar's back arrow closes the screen, and each field is set
 * and styled through setField.
 */
package com.cyveria.newyearparty.outlet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.outlet.setters.SetterRaynaOutletItem;

/**
 * Details of the outlet tapped in the outlet list (held in OutletModel): name, address, phone
 * numbers, e-mail and contact person. Phone numbers and the e-mail are links.
 */
public class ActivityRaynaOutletsDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rayna_outlets_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("Outlet Details");
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        Fonts.getInstance().setTextViewFont(titleTextView, 3);

        // The item is read once in onCreate, so setting another outlet in the model later does not
        // change a details screen already open.
        SetterRaynaOutletItem item = OutletModel.getInstance().getSetterRaynaOutletItem();
        // The outlet name gets font style 3, the same as the toolbar title, and every other field
        // gets style 2.
        setField(R.id.txtOutletDetailName, item.getHotelOutlets(), 3);
        setField(R.id.txtOutletDetailAddress, item.getHotelAddress(), 2);
        setField(R.id.txtOutletDetailLandline, item.getLandline(), 2);
        setField(R.id.txtOutletDetailMobile, item.getMobileNumber(), 2);
        setField(R.id.txtOutletDetailEmail, item.getEmailID(), 2);
        setField(R.id.txtOutletDetailContactPerson, item.getContactAgent(), 2);
    }

    /**
     * Finds the view by id, sets its text and applies the font style, so each field costs a single
     * line in onCreate.
     */
    private void setField(int textViewId, String value, int fontStyle) {
        TextView textView = (TextView) findViewById(textViewId);
        textView.setText(value);
        Fonts.getInstance().setTextViewFont(textView, fontStyle);
    }
}
