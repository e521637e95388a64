/*
 * Builds a category row: a title, a "see all" label and a horizontally scrolling RecyclerView. The
 * constructor does the one-time setup of inflating, fonts and layout manager. Callers then attach
 * one of two adapter types through the setters, and the last setter called decides what the row
 * shows.
 */
package com.cyveria.newyearparty.tourmodule.categories.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.font.Fonts;
import com.cyveria.newyearparty.tourmodule.categories.AdapterHorizontaTours;
import com.cyveria.newyearparty.tourmodule.categories.AdapterHorizontalTourCombo;

public class RowCategoriesView extends FrameLayout {
    public RowCategoriesView(Context context) {
        super(context);
        initializeView(context);

    }

    private void initializeView(Context context) {
        // Inflating with this as the root attaches the layout's children to the frame, so the
        // findViewById lookups below depend on this running first.
        LayoutInflater.from(context).inflate(R.layout.view_rowcategoryview, this);
        Fonts fonts=Fonts.getInstance();
        TextView txtCategoryName=(TextView)findViewById(R.id.txtCategoryName);
        // The title gets font index 3 and the "see all" label index 2.
        fonts.setTextViewFont(txtCategoryName,3);
        TextView txtCategorySeeAll=(TextView)findViewById(R.id.txtCategorySeeAll);
        fonts.setTextViewFont(txtCategorySeeAll,2);
        RecyclerView recyclerViewHorizontal=(RecyclerView) findViewById(R.id.recyclerViewHorizontal);
        // The false argument keeps items in normal left-to-right order rather than reversed.
        LinearLayoutManager  layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewHorizontal.setLayoutManager(layoutManager);
    }



    /**
     * Both setters look up the RecyclerView by id on each call and rely on the horizontal layout
     * manager set in the constructor.
     */
    public void setAdapter(AdapterHorizontaTours adapterHorizontaTours) {

        RecyclerView recyclerViewHorizontal=(RecyclerView) findViewById(R.id.recyclerViewHorizontal);
        recyclerViewHorizontal.setAdapter(adapterHorizontaTours);

    }
    public void setAdapterCombo(AdapterHorizontalTourCombo comboAdapterHorizontal) {
        RecyclerView recyclerViewHorizontal=(RecyclerView) findViewById(R.id.recyclerViewHorizontal);
        recyclerViewHorizontal.setAdapter(comboAdapterHorizontal);
    }
}
