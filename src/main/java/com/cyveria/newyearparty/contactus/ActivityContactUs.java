/*
 * Lists the contacts from the white-label settings singleton, one inflated row per entry, and
 * opens the dialler for the tapped one. onCreate sets up the toolbar, reads the contact list once
 * into listContact, and then hands that same field to both the adapter and the click listener.
 * Both look entries up by position, so the row a user taps and the number that is dialled come
 * from the same entry. The back arrow only finishes this screen.
 */
package com.cyveria.newyearparty.contactus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.splashmodel.ModelWhiteLableAPIDetails;
import com.cyveria.newyearparty.splashsetter.Contact;

import java.util.List;

/**
 * Contact Us: the help-lines of the white-label settings, one row each with its name and number.
 * Tapping a row opens the dialler with that number.
 */
public class ActivityContactUs extends AppCompatActivity {

    /**
     * Read once in onCreate and shared by the adapter and the click listener; getCount calls
     * size() on it, so it must not be null by the time the list first lays out.
     */
    private List<Contact> listContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        titleTextView.setText("Contact Us");
        ImageView backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        // Style 3 gives the toolbar title the medium sans-serif face.
        Fonts.getInstance().setTextViewFont(titleTextView, 3);

        // The list is taken as the settings hold it at creation, so later changes to the settings
        // are not shown until the screen is opened again.
        listContact = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact();

        ListView contactListView = (ListView) findViewById(R.id.contact_us_listview);
        contactListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One row per contact; an empty list shows an empty screen.
                return listContact.size();
            }

            @Override
            public Object getItem(int position) {
                return listContact.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The list position serves as the id because the contacts carry no id of their own
                // here.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when ListView has no recycled one to hand back, and
                // attachToRoot is false because ListView attaches the returned row itself.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ActivityContactUs.this).inflate(R.layout.item_contact_us, parent, false);
                }
                TextView nameText = (TextView) convertView.findViewById(R.id.txtContactName);
                TextView numberText = (TextView) convertView.findViewById(R.id.txtContactNumber);
                // Text and fonts are set on every call, since a recycled row still shows the
                // previous entry's values.
                nameText.setText(listContact.get(position).getConName());
                numberText.setText(listContact.get(position).getConNumber());
                Fonts.getInstance().setTextViewFont(nameText, 3);
                Fonts.getInstance().setTextViewFont(numberText, 2);
                return convertView;
            }
        });
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialler with the number filled in and leaves placing the
                // call to the user.
                phoneIntent.setData(Uri.parse("tel:" + listContact.get(position).getConNumber()));
                startActivity(phoneIntent);
            }
        });
    }
}
