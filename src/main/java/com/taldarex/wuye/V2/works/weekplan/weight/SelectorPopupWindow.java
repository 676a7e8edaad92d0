/*
 * Builds a popup that fills the screen width and half its height, with a string list on the left
 * and a RecyclerView of selectable content on the right. The caller's click listener handles the
 * clear and confirm buttons, and its item listener handles taps on the left list. The cancel
 * button just dismisses the popup. Callers fill the two lists after construction through
 * setLeftAdapterAddAll and setRightContent.
 */
package com.taldarex.wuye.V2.works.weekplan.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionSelectContentAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionSelectContent;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPISelectorLeftListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectorPopupWindow extends PopupWindow {

  private ListView mListView;
  private List<NewInspectionSelectContent> mContents;
  private NewInspectionSelectContentAdapter mSelectContentAdapter;
  private RecyclerView mContentListView;

  /**
   * Public, so code outside the popup can reach the left list's adapter directly.
   */
  public QPISelectorLeftListAdapter mQpiSelectorLeftListAdapter;

  /**
   * Only this constructor inflates the layout and creates the adapters. The two AttributeSet
   * constructors leave every field null, so both setters then do nothing.
   */
  public SelectorPopupWindow(Context context, View.OnClickListener listener,
      AdapterView.OnItemClickListener itemClickListener) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.new_inspection_select_popup_layout, null);
    // Half of the screen height, so on a screen 1920 pixels tall the popup is 960 pixels high.
    int heightPix = Utils.getScreenHeight() / 2;

    setContentView(view);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(heightPix);
    setFocusable(true);
    setAnimationStyle(R.style.popup_animation);
    view.findViewById(R.id.new_inspection_select_cancle)
        .setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            dismiss();
          }
        });

    //设置背景半透明
    ColorDrawable drawable = new ColorDrawable(0xb0000000);
    setBackgroundDrawable(drawable);
    // Clear and confirm share one listener, so that listener must tell them apart by view id.
    view.findViewById(R.id.new_inspection_select_clear).setOnClickListener(listener);
    view.findViewById(R.id.new_inspection_select_confirm).setOnClickListener(listener);

    mListView = view.findViewById(R.id.new_inspection_select_type_list);
    // Starts empty; rows arrive later through setLeftAdapterAddAll.
    final List<String> mList = new ArrayList<>();
    mQpiSelectorLeftListAdapter = new QPISelectorLeftListAdapter(context, R.layout.grid_item_calendar, mList);
    mListView.setAdapter(mQpiSelectorLeftListAdapter);
    mListView.setOnItemClickListener(itemClickListener);

    mContentListView = view.findViewById(R.id.new_inspection_select_content_list);
    mContentListView.setLayoutManager(new LinearLayoutManager(context));
    mContents = new ArrayList<>();
    mSelectContentAdapter = new NewInspectionSelectContentAdapter(R.layout.new_inspection_select_content_item, mContents);
    mContentListView.setAdapter(mSelectContentAdapter);
  }

  /**
   * Replaces everything the left list held with the given strings; an empty collection leaves the
   * list blank.
   */
  public void setLeftAdapterAddAll(Collection<? extends String> list) {
    if (mQpiSelectorLeftListAdapter != null) {
      mQpiSelectorLeftListAdapter.clear();
      mQpiSelectorLeftListAdapter.addAll(list);
    }
  }

  /**
   * Changes mContents, the list handed to the content adapter, in place and then notifies the
   * adapter, so the RecyclerView redraws with exactly the given items.
   */
  public void setRightContent(Collection<? extends NewInspectionSelectContent> list){
    if (mSelectContentAdapter != null) {
      mContents.clear();
      mContents.addAll(list);
      mSelectContentAdapter.notifyDataSetChanged();
    }
  }

  public SelectorPopupWindow(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SelectorPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
