/*
 * Lays out one row per subcategory, each with its name, a See All link and a nested horizontal
 * strip. A subcategory that has combos and sits at position 0 gets an AdapterHorizontalTourCombo
 * strip; every other row gets an AdapterHorizontaTours strip of its tours. See All repeats the
 * same choice at click time and records it as COMBO or TOUR in the TourModel singleton, together
 * with the subcategory. It then opens TourCategoryActivity.
 */
package com.cyveria.newyearparty.tourmodule.categories;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.tourmodule.TourCategoryActivity;
import com.cyveria.newyearparty.tourmodule.TourModel;
import com.cyveria.newyearparty.tourmodule.categories.views.RowCategoriesView;
import com.cyveria.newyearparty.tourmodule.setters.LstSubCategory;

import java.util.ArrayList;

public class AdpaterCategoriesWiseTour extends RecyclerView.Adapter {

    /**
     * Each subcategory shown as a tour row must return a non-null tour list, since that list's
     * size is read without a null check.
     */
    private ArrayList<LstSubCategory> listSubcategory;
    private Context context;

    public AdpaterCategoriesWiseTour(Context context, ArrayList<LstSubCategory> listSubcategory) {
        this.listSubcategory = listSubcategory;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a RowCategoriesView, which holds the nested strip set during binding.
        RowCategoriesView toursView = new RowCategoriesView(parent.getContext());
        return new ChipsViewHolder(toursView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        TextView txtSeeAll;

        txtSeeAll = (TextView) holder.itemView.findViewById(R.id.txtCategorySeeAll);

        TextView txtCategoriesName = (TextView) holder.itemView.findViewById(R.id.txtCategoryName);
        txtCategoriesName.setText(listSubcategory.get(position).getTourTypeName());

        // The first row shows combos when the category has any; all other rows show tours
        if (listSubcategory.get(holder.getAdapterPosition()).getListComboList() != null && listSubcategory.get(holder.getAdapterPosition()).getListComboList().size() != 0) {

            if (position == 0) {

                // See All appears only when the strip holds more than one item, counted in
                // whichever list the row shows.
                if (listSubcategory.get(holder.getAdapterPosition()).getListComboList().size() > 1)
                    txtSeeAll.setVisibility(View.VISIBLE);
                else
                    txtSeeAll.setVisibility(View.GONE);

                ((RowCategoriesView) holder.itemView).setAdapterCombo(
                        new AdapterHorizontalTourCombo(context,
                                listSubcategory.get(holder.getAdapterPosition()).getListComboList()));

            } else {

                // Combos exist here but the row is not first, so both the count and the strip use
                // the tours.
                if (listSubcategory.get(holder.getAdapterPosition()).getListOfTours().size() > 1)
                    txtSeeAll.setVisibility(View.VISIBLE);
                else
                    txtSeeAll.setVisibility(View.GONE);

                ((RowCategoriesView) holder.itemView).setAdapter(
                        new AdapterHorizontaTours(context,
                                listSubcategory.get(holder.getAdapterPosition()).getListOfTours()));
            }
        } else {

            // Rows without combos use the tour list for both the See All check and the strip.
            if (listSubcategory.get(holder.getAdapterPosition()).getListOfTours().size() > 1)
                txtSeeAll.setVisibility(View.VISIBLE);
            else
                txtSeeAll.setVisibility(View.GONE);

            ((RowCategoriesView) holder.itemView).setAdapter(
                    new AdapterHorizontaTours(context,
                            listSubcategory.get(holder.getAdapterPosition()).getListOfTours()));
        }

        holder.itemView.findViewById(R.id.txtCategorySeeAll)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read again when the link is clicked, so the chosen type
                        // matches the row's current place in the list rather than its place at
                        // bind time.
                        if (listSubcategory.get(holder.getAdapterPosition()).getListComboList() != null && listSubcategory.get(holder.getAdapterPosition()).getListComboList().size() != 0) {

                            if (holder.getAdapterPosition() == 0)
                                TourModel.getInstance().setSelectedTourType(TourModel.COMBO);

                            else
                                TourModel.getInstance().setSelectedTourType(TourModel.TOUR);

                        } else {
                            TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
                        }

                        // The chosen subcategory is passed only through TourModel;
                        // TourCategoryActivity is started with no extras.
                        TourModel.getInstance().setCurrentCategory(listSubcategory.get(holder.getAdapterPosition()));
                        Intent intent = new Intent(context, TourCategoryActivity.class);
                        context.startActivity(intent);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return listSubcategory.size();
    }

    /**
     * Holds the row view only; nothing is cached.
     */
    private class ChipsViewHolder extends RecyclerView.ViewHolder {
        public ChipsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
