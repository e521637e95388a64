/*
 * Draws a two-level checkbox list and translates each (group, child) position to one of four
 * static flags in MyBookingManager. isChecked and setChecked are the only places that translation
 * happens. getChildView reads the flags to draw each row and writes them when the row is tapped,
 * while the public getters and clearAllFilters let the dialog read or reset the same flags.
 * Because the flags are static, any other reader of MyBookingManager sees a tick at once.
 */
package com.cyveria.newyearparty.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.booking.MyBookingManager;
import com.cyveria.newyearparty.font.Fonts;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter dialog's list of MyBookingListActivity: group 0 "Tour" with Upcoming, Completed and
 * Cancelled, group 1 "Visa" with Application In process. Each option is a checkbox row; tapping
 * the row ticks or clears it. The ticks live in MyBookingManager's static flags, so they survive
 * the new adapter built each time the dialog opens.
 */
public class ExpandableFliterMyBooking extends BaseExpandableListAdapter {
    /**
     * The titles and the children list run in parallel: children.get(i) holds the options of group
     * i, so both lists must be the same size or getChildrenCount fails.
     */
    private List<String> groupTitles;
    private ArrayList<ArrayList<String>> children;
    private LayoutInflater mInflater;

    public ExpandableFliterMyBooking(Context context, List<String> groupTitles, ArrayList<ArrayList<String>> children) {
        this.groupTitles = groupTitles;
        this.children = children;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * These getters read the shared flags directly, so they report ticks made through any adapter
     * instance.
     */
    public boolean getIsUpcoming() {
        return MyBookingManager.isUpcomeing;
    }

    public boolean getIscompleted() {
        return MyBookingManager.isComplted;
    }

    public boolean getIsCancelled() {
        return MyBookingManager.isCancelled;
    }

    public boolean getIsApplicationProcess() {
        return MyBookingManager.isApplicationProcess;
    }

    /**
     * Clears every tick and redraws the rows.
     */
    public void clearAllFilters() {
        MyBookingManager.isUpcomeing = false;
        MyBookingManager.isComplted = false;
        MyBookingManager.isCancelled = false;
        MyBookingManager.isApplicationProcess = false;
        // Redrawing makes every visible checkbox show the cleared flags.
        notifyDataSetChanged();
    }

    /**
     * (0,0) Upcoming, (0,1) Completed, (0,2) Cancelled, (1,0) Application In process.
     */
    private boolean isChecked(int groupPosition, int childPosition) {
        // Any group other than 0 maps to the application flag, and any child of group 0 past index
        // 1 maps to Cancelled. The result therefore depends on the caller's lists keeping the
        // order Tour then Visa.
        if (groupPosition == 0) {
            if (childPosition == 0) {
                return MyBookingManager.isUpcomeing;
            } else if (childPosition == 1) {
                return MyBookingManager.isComplted;
            } else {
                return MyBookingManager.isCancelled;
            }
        }
        return MyBookingManager.isApplicationProcess;
    }

    /**
     * Must use exactly the same position mapping as isChecked, or a tap would set one flag while
     * the row shows another.
     */
    private void setChecked(int groupPosition, int childPosition, boolean checked) {
        if (groupPosition == 0) {
            if (childPosition == 0) {
                MyBookingManager.isUpcomeing = checked;
            } else if (childPosition == 1) {
                MyBookingManager.isComplted = checked;
            } else {
                MyBookingManager.isCancelled = checked;
            }
        } else {
            MyBookingManager.isApplicationProcess = checked;
        }
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter_my_booking_group, parent, false);
        }
        TextView txtGroup = (TextView) convertView.findViewById(R.id.txtFilterGroupTitle);
        // The font is applied on every bind, including for recycled group rows.
        Fonts.getInstance().setTextViewFont(txtGroup, 3);
        txtGroup.setText(groupTitles.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_filter_my_booking_child, parent, false);
        }
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.chkFilterOption);
        Fonts.getInstance().setTextViewFont(checkBox, 2);
        checkBox.setText(children.get(groupPosition).get(childPosition));
        // The tick is set from the flag on every bind, since a recycled row may still show another
        // option's state.
        checkBox.setChecked(isChecked(groupPosition, childPosition));
        // The checkbox itself takes no clicks; the whole row toggles it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the flag, not of the checkbox, so the flag stays
                // the source of truth. The listener is replaced on each bind, so the captured
                // positions match the option the row now shows.
                boolean checked = !isChecked(groupPosition, childPosition);
                setChecked(groupPosition, childPosition, checked);
                // Only this row's checkbox is updated; the other rows are not redrawn.
                checkBox.setChecked(checked);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
