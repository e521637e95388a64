package com.cyveria.newyearparty.tourmodule.fragments;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.AppPreference;
import com.cyveria.newyearparty.Utils.Utility;
import com.cyveria.newyearparty.sharelist.ShareListAdapter;
import com.cyveria.newyearparty.tourmodule.TourCategoryActivity;
import com.cyveria.newyearparty.tourmodule.TourModel;
import com.cyveria.newyearparty.tourmodule.adapters.AdapterComboList;
import com.cyveria.newyearparty.tourmodule.adapters.AdapterHomeTourList;
import com.cyveria.newyearparty.tourmodule.setters.LstSubCategory;
import com.cyveria.newyearparty.tourmodule.setters.LstTransfer;
import com.cyveria.newyearparty.tourmodule.setters.SetterTourFilterPreference;
import com.cyveria.newyearparty.tourmodule.setters.TransferName;
import com.cyveria.newyearparty.tourmodule.setters.tour.TourList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists every tour, or every combo, of TourModel's current category ("See all" on the category
 * screen). The sort order and the transfer filter are kept in SetterTourFilterPreference, so they
 * stay as chosen until TourCategoryActivity resets them on back.
 */
public class ToursFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Only one of the two adapters is created, by the category type; the other stays null.
     */
    public AdapterTourList adapterTourList;
    public AdapterComboList adapterCombolist;

    private View view;
    private ListView listView;
    private TextView txtEmpty;
    private LstSubCategory category;
    private boolean isCombo;
    private Dialog shareDialog;
    private List<ResolveInfo> shareList;

    public ToursFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_tours_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.listViewTours);
        txtEmpty = (TextView) view.findViewById(R.id.txtToursEmpty);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        category = TourModel.getInstance().getCurrentCategory();
        // The category's own lists are copied, so sorting and filtering here leave the category
        // screen's order alone. The items are shared, so wishlist hearts stay in step.
        isCombo = TourModel.getInstance().getSelectedTourType() == TourModel.COMBO;
        if (isCombo) {
            adapterCombolist = new AdapterComboList(getActivity(), new ArrayList<>(category.getListComboList()));
            listView.setAdapter(adapterCombolist);
        } else {
            adapterTourList = new AdapterTourList(getActivity(), new ArrayList<>(category.getListOfTours()));
            listView.setAdapter(adapterTourList);
        }
        applyFilter();
    }

    /**
     * Applies the stored sort order and, for tours, the stored transfer types.
     */
    private void applyFilter() {
        if (isCombo) {
            if (SetterTourFilterPreference.isPriceHtoL()) {
                adapterCombolist.filterHtoL();
            } else {
                adapterCombolist.filterLtoH();
            }
            updateCount(adapterCombolist.getCount());
        } else {
            adapterTourList.filter(SetterTourFilterPreference.isPriceHtoL(),
                    SetterTourFilterPreference.isTransferSharing(),
                    SetterTourFilterPreference.isTransferPrivate(),
                    SetterTourFilterPreference.isTransferWithout());
            updateCount(adapterTourList.getCount());
        }
    }

    private void updateCount(int count) {
        TourCategoryActivity activity = (TourCategoryActivity) getActivity();
        activity.setTitleAndSubTitleText(category.getTourTypeName(), count + (isCombo ? " Deals" : " Tours"));
        // Nothing to sort or filter in an empty category.
        activity.upDateFilterView((isCombo ? category.getListComboList() : category.getListOfTours()).isEmpty());
        txtEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Filter button of TourCategoryActivity: price order for tours and combos, transfer types for
     * tours only. Apply stores the choice and filters; Reset restores the defaults.
     */
    public void showFilterDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tour_filter);
        final RadioButton radioLtoH = (RadioButton) dialog.findViewById(R.id.radioPriceLtoH);
        final RadioButton radioHtoL = (RadioButton) dialog.findViewById(R.id.radioPriceHtoL);
        final CheckBox checkSharing = (CheckBox) dialog.findViewById(R.id.checkTransferSharing);
        final CheckBox checkPrivate = (CheckBox) dialog.findViewById(R.id.checkTransferPrivate);
        final CheckBox checkWithout = (CheckBox) dialog.findViewById(R.id.checkTransferWithout);
        radioHtoL.setChecked(SetterTourFilterPreference.isPriceHtoL());
        radioLtoH.setChecked(!SetterTourFilterPreference.isPriceHtoL());
        checkSharing.setChecked(SetterTourFilterPreference.isTransferSharing());
        checkPrivate.setChecked(SetterTourFilterPreference.isTransferPrivate());
        checkWithout.setChecked(SetterTourFilterPreference.isTransferWithout());
        if (isCombo) {
            dialog.findViewById(R.id.linLayTransferFilter).setVisibility(View.GONE);
        }

        Button btnApply = (Button) dialog.findViewById(R.id.btnFilterApply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetterTourFilterPreference.setPriceHtoL(radioHtoL.isChecked());
                SetterTourFilterPreference.setPriceLtoH(!radioHtoL.isChecked());
                SetterTourFilterPreference.setTransferSharing(checkSharing.isChecked());
                SetterTourFilterPreference.setTransferPrivate(checkPrivate.isChecked());
                SetterTourFilterPreference.setTransferWithout(checkWithout.isChecked());
                applyFilter();
                dialog.dismiss();
            }
        });
        Button btnReset = (Button) dialog.findViewById(R.id.btnFilterReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetterTourFilterPreference.resetPreference();
                if (isCombo) {
                    adapterCombolist.resetFilter();
                    updateCount(adapterCombolist.getCount());
                } else {
                    adapterTourList.resetFilter();
                    updateCount(adapterTourList.getCount());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Share button of TourCategoryActivity: the same picker as the tour detail screen, listing the
     * apps that take plain text.
     */
    public void getShareList() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.setType("text/plain");
        shareList = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
        if (shareList == null || shareList.isEmpty()) {
            return;
        }
        shareDialog = new Dialog(getActivity());
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.share_dialog_layout);
        ListView shareListView = (ListView) shareDialog.findViewById(R.id.shareListView);
        shareListView.setOnItemClickListener(this);
        shareListView.setAdapter(new ShareListAdapter(getActivity(), shareList));
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        window.setLayout((width * 2) / 3, (height * 2) / 3);
        wlp.gravity = Gravity.TOP | Gravity.RIGHT;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        shareDialog.show();
    }

    /**
     * Sends the app's store link, with the category name when a user name is stored, straight to
     * the chosen app.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        shareDialog.dismiss();
        ActivityInfo activity = shareList.get(position).activityInfo;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String url = "https://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName();
        String userName = new AppPreference(getActivity()).getUserName();
        if (!Utility.isEmpty(userName)) {
            intent.putExtra(Intent.EXTRA_TEXT, userName + " wants you to see this link at tours-portal.example \n\n" + category.getTourTypeName() + "\n\n" + url);
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, "Link shared from tours-portal.example\n\n" + url);
        }
        intent.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
        startActivity(intent);
    }

    /**
     * The home tour rows with sorting and a transfer filter. It shows the list it is given (the
     * parent keeps that reference), so filtering refills that list from the full copy.
     */
    public static class AdapterTourList extends AdapterHomeTourList {
        private List<TourList> listTours;
        private List<TourList> allTours;

        public AdapterTourList(Context context, List<TourList> listTours) {
            super(context, listTours);
            this.listTours = listTours;
            allTours = new ArrayList<>(listTours);
        }

        /**
         * Keeps the tours offering any checked transfer type (all tours when none is checked),
         * sorted by price, highest first when htoL.
         */
        public void filter(boolean htoL, boolean sharing, boolean isPrivate, boolean without) {
            listTours.clear();
            for (TourList tour : allTours) {
                if ((!sharing && !isPrivate && !without)
                        || (sharing && hasTransfer(tour, TourModel.SHAIRING))
                        || (isPrivate && hasTransfer(tour, TourModel.PRIVATE))
                        || (without && hasTransfer(tour, TourModel.WITHOUTTRANSFER))) {
                    listTours.add(tour);
                }
            }
            sortByPrice(htoL);
            notifyDataSetChanged();
        }

        /**
         * Shows every tour again, cheapest first.
         */
        public void resetFilter() {
            listTours.clear();
            listTours.addAll(allTours);
            sortByPrice(false);
            notifyDataSetChanged();
        }

        private void sortByPrice(boolean htoL) {
            Collections.sort(listTours, new Comparator<TourList>() {
                @Override
                public int compare(TourList o1, TourList o2) {
                    return o1.getFinalAdultAmount().compareTo(o2.getFinalAdultAmount());
                }
            });
            if (htoL) {
                Collections.reverse(listTours);
            }
        }

        /**
         * Transfer names map to TourModel's types as on the tour detail screen: any name other
         * than sharing or private counts as without transfer.
         */
        private static boolean hasTransfer(TourList tour, int type) {
            for (LstTransfer lstTransfer : tour.getLstTransfers()) {
                for (TransferName transferName : lstTransfer.getTransferName()) {
                    String name = transferName.getTransferName();
                    int transferType;
                    if ("Sharing Transfers".equalsIgnoreCase(name)) {
                        transferType = TourModel.SHAIRING;
                    } else if ("Private Transfers".equalsIgnoreCase(name)) {
                        transferType = TourModel.PRIVATE;
                    } else {
                        transferType = TourModel.WITHOUTTRANSFER;
                    }
                    if (transferType == type) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
