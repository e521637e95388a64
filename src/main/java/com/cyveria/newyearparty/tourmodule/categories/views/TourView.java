/*
 * Builds a tour card by inflating its layout into this LinearLayout and setting fonts on five text
 * fields during construction; it fills in no text itself.
 */
package com.cyveria.newyearparty.tourmodule.categories.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;

public class TourView extends LinearLayout {
    public TourView(Context context) {
        super(context);
        initializeView(context);
    }

    private void initializeView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_tour, this);
        Fonts fonts = Fonts.getInstance();
        TextView tour = (TextView) findViewById(R.id.tour_name);
        fonts.setTextViewFont(tour, 3);
        TextView textDollarValue = (TextView) findViewById(R.id.text_dollar_value);
        fonts.setTextViewFont(textDollarValue, 3);
        TextView textFromUsd = (TextView) findViewById(R.id.text_from_usd);
        // Labels such as this one and the reviews count use font index 2, while the name, price
        // and discount use 3.
        fonts.setTextViewFont(textFromUsd, 2);
        TextView txtComboDiscont = (TextView) findViewById(R.id.txtComboDiscont);
        fonts.setTextViewFont(txtComboDiscont, 3);
        TextView textReviews = (TextView) findViewById(R.id.text_reviews);
        fonts.setTextViewFont(textReviews, 2);
    }
}
