/*
 * Builds a half-screen popup with two lists: categories on the left through LeftListAdapter and
 * options on the right through RightListAdapter. The caller fills the left side with
 * setLeftAdapterAddAll and the right side with setRightContent. Taps on the right rows are handled
 * here and keep exactly one option selected, so the caller's option objects carry the choice.
 * Dismissing the popup sets the host window's alpha back to 1 through setBackgroundAlpha.
 */
package com.taldarex.wuye.V2.works.newInspection.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 巡检筛选弹窗（屏幕下半部）：左侧是筛选类别，右侧是当前类别的选项（单选），底部重置/确定。
 * Clear and confirm go to the caller's click listener (told apart by view id), a left row tap to
 * the caller's item listener, which then calls setRightContent with that category's options.
 */
public class NewInspectionSelectorPopupWindow extends PopupWindow {

    /**
     * Public, unlike the right adapter, so outside code can mark a category with setClickPosition
     * and read it back with getmPosition.
     */
    public LeftListAdapter mQpiSelectorLeftListAdapter;
    private RightListAdapter mRightListAdapter;
    private Context mContext;

    public NewInspectionSelectorPopupWindow(Context context, View.OnClickListener onClickListener, AdapterView.OnItemClickListener listItemClick) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.new_inspection_selector_popupwindow, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half of the screen height as reported by Utils.getScreenHeight.
        setHeight(Utils.getScreenHeight() / 2);
        setFocusable(true);
        // A background drawable lets the focusable popup close on an outside touch or on Back;
        // this one is translucent black.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Clear and confirm share one listener, so that listener must switch on the view id.
        view.findViewById(R.id.new_inspection_select_clear).setOnClickListener(onClickListener);
        view.findViewById(R.id.new_inspection_select_confirm).setOnClickListener(onClickListener);

        ListView leftList = (ListView) view.findViewById(R.id.new_inspection_select_left_list);
        // Both lists start empty and are filled later by the two setters.
        mQpiSelectorLeftListAdapter = new LeftListAdapter(context, new ArrayList<String>());
        leftList.setAdapter(mQpiSelectorLeftListAdapter);
        leftList.setOnItemClickListener(listItemClick);

        ListView rightList = (ListView) view.findViewById(R.id.new_inspection_select_right_list);
        mRightListAdapter = new RightListAdapter(context, new ArrayList<NewInspectionSelectContent>());
        rightList.setAdapter(mRightListAdapter);
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // One option per category: the tapped one becomes the only selected.
                List<NewInspectionSelectContent> contents = mRightListAdapter.getList();
                // Example: tapping row 2 of 4 leaves only index 2 true. Tapping a row that is
                // already selected keeps it selected, so an option cannot be cleared here.
                for (int i = 0; i < contents.size(); i++) {
                    contents.get(i).isSelect = i == position;
                }
                mRightListAdapter.notifyDataSetChanged();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes any dimming of the host window, whatever closed the popup.
                setBackgroundAlpha(1f, mContext);
            }
        });
    }

    /**
     * Replaces the categories; the first one is marked.
     */
    public void setLeftAdapterAddAll(Collection<? extends String> data) {
        // Clears and refills the list the adapter hands out, and setClickPosition then redraws it.
        // The old categories are gone even when data is empty.
        mQpiSelectorLeftListAdapter.getList().clear();
        mQpiSelectorLeftListAdapter.getList().addAll(data);
        // The mark goes back to the first row on every refill, so an earlier choice of category is
        // not kept.
        mQpiSelectorLeftListAdapter.setClickPosition(0);
    }

    /**
     * Shows the given options (the same objects, so selections change them); null empties the
     * right list.
     */
    public void setRightContent(List<NewInspectionSelectContent> contents) {
        if (contents != null) {
            mRightListAdapter.addAllWithClear(contents);
        } else {
            mRightListAdapter.clear();
        }
    }

    /**
     * Acts only when the context is an Activity; any other context is ignored. Alpha 1 is fully
     * opaque, and lower values fade the whole host window.
     */
    public void setBackgroundAlpha(float alpha, Context context) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class LeftListAdapter extends CommonAdapter<String, LeftListAdapter.ViewHolder> {
        private int mPosition;

        public LeftListAdapter(Context context, List<String> datas) {
            // Rows reuse the grid_item_calendar layout and its text view.
            super(context, R.layout.grid_item_calendar, datas);
        }

        /**
         * notifyDataSetChanged redraws every row, so only the new position keeps the highlight.
         */
        public void setClickPosition(int position) {
            mPosition = position;
            notifyDataSetChanged();
        }

        /**
         * The category last tapped (or set), 0 at first.
         */
        public int getmPosition() {
            return mPosition;
        }

        @Override
        public void onBindView(String item, ViewHolder holder, int position) {
            holder.name.setText(item);
            // The marked row is white and every other row is light grey, so row 0 stays
            // highlighted until another row is set.
            holder.name.setBackgroundColor(position == mPosition ? Color.WHITE : Color.parseColor("#F1F1F1"));
        }

        public static class ViewHolder extends CommonAdapter.ViewHolder {
            TextView name;

            public ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.grid_item_calendar_text);
            }
        }
    }

    public static class RightListAdapter extends CommonAdapter<NewInspectionSelectContent, RightListAdapter.ViewHolder> {
        public RightListAdapter(Context context, List<NewInspectionSelectContent> datas) {
            super(context, R.layout.taldarex_quality_selector_right_list_item, datas);
        }

        @Override
        public void onBindView(NewInspectionSelectContent item, ViewHolder holder, int position) {
            holder.name.setText(item.itemName);
            // The check box only mirrors isSelect; the row click handler in the popup is what
            // changes it.
            holder.check.setChecked(item.isSelect);
        }

        public static class ViewHolder extends CommonAdapter.ViewHolder {
            TextView name;
            CheckBox check;

            public ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.taldarex_quality_qpi_list_name);
                check = (CheckBox) itemView.findViewById(R.id.taldarex_quality_qpi_list_checkbox);
                // The row handles the tap; the box only shows the state.
                check.setClickable(false);
                // Making the box unfocusable as well lets the ListView receive row clicks, because
                // a focusable child inside a row stops the list's item click from firing.
                check.setFocusable(false);
            }
        }
    }
}
