/*
 * Binds one maintenance check row per MaintainEquipItemDetail and writes what the user enters back
 * into the same objects in the adapter's list. Each bind first points the holder's two text
 * watchers at the row's list index, then fills the text, so text set during the bind and later
 * typing both land in the right element. When the row has task items, the free-text result is
 * hidden and a radio group built from those items records the choice on the item; otherwise the
 * result field is shown. Supplier mode and the "锁单" bill state make the inputs read-only. The
 * popup listener and the supplier flag are set from outside.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetailItem;

import java.util.List;

public class NewMaintainDetaileItemAdapter extends BaseQuickAdapter<MaintainEquipItemDetail, NewMaintainDetaileItemAdapter.NewInspectionDetailItemViewHolder> {

    /**
     * When true, convert makes both text fields unfocusable and leaves voice input without a click
     * handler.
     */
    private boolean mIsSupplier;

    /**
     * Compared with "锁单" in convert to lock the text fields and radio buttons; it is fixed at
     * construction.
     */
    private String mBillState;

    private ShowPopupStdNeedListener stdNeedListener;

    /**
     * Same list handed to the base adapter; the text watchers index into it directly by position.
     */
    private List<MaintainEquipItemDetail> datas;

    public NewMaintainDetaileItemAdapter(int layoutResId, List<MaintainEquipItemDetail> data, String billState) {
        super(layoutResId, data);
        this.datas = data;
        this.mBillState = billState;
    }

    @Override
    protected void convert(NewInspectionDetailItemViewHolder helper, final MaintainEquipItemDetail item) {
        // Must run before any setText below, because setting text fires the holder's watchers, and
        // without re-pointing them first they would write into the element this recycled holder
        // showed before. The data index is the layout position minus one, while the number shown
        // is the layout position itself, so with one row ahead of the items, layout position 1
        // writes to index 0 and displays "1".
        helper.setPosition(helper.getLayoutPosition() - 1);
        int i = helper.getLayoutPosition();

        helper.setText(R.id.new_inspection_detail_item_content_title, "保养内容 : ( 只能输入数字 )")
              .setText(R.id.new_inspection_detail_item_explain_text, "保养说明 : ")
              .setText(R.id.new_inspectionb_detail_item_position, String.valueOf(i))
              .setText(R.id.new_inspectionb_detail_item_title, item.getJob_content());

        String std_need = item.getStd_need();
        // An empty or null requirement is shown as "无", and that same text is what the popup
        // listener receives.
        std_need = TextUtils.isEmpty(std_need) ? "无" : std_need;
        helper.setText(R.id.new_inspectionb_detail_item_stdneed, "标准要求 : " + std_need);

        final String finalStd_need = std_need;
        helper.getView(R.id.new_inspectionb_detail_item_stdneed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stdNeedListener != null){
                    stdNeedListener.showPopupStdNeed(finalStd_need);
                }
            }
        });

        String check_means = item.getCheck_means();
        helper.setText(R.id.new_inspectionb_detail_item_means, "检查方法 : " + (TextUtils.isEmpty(check_means) ? "无" : check_means));

        final RadioGroup group = helper.radioGroup;
        final EditText contentEdit = helper.contentEdit;
        // This also fires the content watcher, which stores the same value back into test results
        // at this index.
        contentEdit.setText(item.getTest_results());
        final EditText explainEdit = helper.explainEdit;
        // Voice input is wired only outside supplier mode; in supplier mode the voice views are
        // made unclickable instead.
        if (!mIsSupplier) {
            helper.contentYuYinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XunFeiUtils.getInstance().getXunFeiResult(mContext, new XunFeiUtils.XunFeiCallBack() {
                        @Override
                        public void printResult(String result, boolean isResult) {
                            if (isResult) {
                                // A recognised phrase is appended to the existing text rather than
                                // replacing it, and the resulting setText updates the item through
                                // the watcher.
                                String s = contentEdit.getText().toString() + result;
                                contentEdit.setText(s);
                            }
                        }
                    });
                }
            });
            helper.explainYuYinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XunFeiUtils.getInstance().getXunFeiResult(mContext, new XunFeiUtils.XunFeiCallBack() {
                        @Override
                        public void printResult(String result, boolean isResult) {
                            if (isResult) {
                                String s = explainEdit.getText().toString() + result;
                                explainEdit.setText(s);
                            }
                        }
                    });
                }
            });
        } else {
            contentEdit.setFocusable(false);
            explainEdit.setFocusable(false);

            helper.contentYuYinView.setClickable(false);
            helper.explainYuYinView.setClickable(false);
        }
        // Set after the supplier branch, but it feeds the explain watcher the same way, so the
        // trimmed text goes into memo.
        explainEdit.setText(item.getMemo());
        // A locked bill is read-only whatever the supplier flag says, with the same restrictions
        // as supplier mode.
        if ("锁单".equals(mBillState)) {
            contentEdit.setFocusable(false);
            explainEdit.setFocusable(false);

            helper.contentYuYinView.setClickable(false);
            helper.explainYuYinView.setClickable(false);
        }

        final List<MaintainEquipItemDetailItem> taskItems = item.getTaskitem();

        //监听器
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Button ids equal their indices in taskItems (see setId below), so checkedId maps
                // straight to the chosen task item, whose pk, abnormal flag and name are copied
                // onto the row item.
                MaintainEquipItemDetailItem itemDetailItem = taskItems.get(checkedId);
                item.setCheckPk(itemDetailItem.getPk_stdjobtaskitem());
                item.setIsunusual(itemDetailItem.getIsunusual());
                item.setCheckName(itemDetailItem.getName());
            }
        });

        // With options present, the numeric result field, its title and its layout are hidden in
        // favour of the radio group.
        if (taskItems != null && taskItems.size() > 0) {
            contentEdit.setVisibility(View.GONE);
            helper.contentTitleView.setVisibility(View.GONE);
            helper.contentView.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
            // Clears the buttons from this recycled holder's previous bind before one button is
            // rebuilt per task item.
            group.removeAllViewsInLayout();

            for (int j = 0; j < taskItems.size(); j++) {
                String pk_stdjobtaskitem = item.getCheckPk();
                MaintainEquipItemDetailItem itemDetailItem = taskItems.get(j);
                RadioButton radioButton = new RadioButton(mContext);
                radioButton.setTextSize(13);
                radioButton.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                // The selector drawable replaces the standard radio circle as a left compound
                // drawable; setCompoundDrawables uses the bounds as given, so without setBounds it
                // would draw at zero size.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.new_inspection_radiobtn_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                radioButton.setCompoundDrawables(drawable, null, null, null);
                radioButton.setButtonDrawable(null);
                radioButton.setPadding(0, 0, 0, 0);
                radioButton.setCompoundDrawablePadding(16);
                // The id equals index j so the group listener can look the task item up by
                // checkedId.
                radioButton.setId(j);
                radioButton.setText(itemDetailItem.getName());
                // With no stored choice the first option is pre-checked; otherwise the option
                // whose pk matches the stored pk is checked. Because the group listener is already
                // attached, adding a checked button makes the group report it, so the default
                // first choice is written onto the item as well.
                if (TextUtils.isEmpty(pk_stdjobtaskitem) && j == 0) {
                    radioButton.setChecked(true);
                } else if (itemDetailItem.getPk_stdjobtaskitem().equals(pk_stdjobtaskitem)) {
                    radioButton.setChecked(true);
                }
                group.addView(radioButton);
                // On a locked bill each button still shows the stored choice, but the choice
                // cannot be changed.
                if ("锁单".equals(mBillState)) {
                    radioButton.setClickable(false);
                }
            }

        } else {
            // Without options the row falls back to the free-text result, which is reloaded from
            // the item.
            contentEdit.setVisibility(View.VISIBLE);
            helper.contentTitleView.setVisibility(View.VISIBLE);
            helper.contentView.setVisibility(View.VISIBLE);

            contentEdit.setText(item.getTest_results());
            group.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the row's views once and attaches one watcher to each text field for the holder's
     * lifetime; setPosition retargets both watchers on every bind instead of adding new ones.
     */
    public class NewInspectionDetailItemViewHolder extends BaseViewHolder {

        private EditText contentEdit, explainEdit;

        private View contentTitleView, contentView;

        private View contentYuYinView, explainYuYinView;

        private RadioGroup radioGroup;

        private TextwatcherListener watcher;

        private ExplainTextwatcherListener explainTextwatcherListener;

        public NewInspectionDetailItemViewHolder(View view) {
            super(view);

            contentEdit = (EditText) view.findViewById(R.id.new_inspection_detail_item_content);
            contentTitleView = view.findViewById(R.id.new_inspection_detail_item_content_title);
            contentView = view.findViewById(R.id.new_inspection_detail_item_content_layout);
            contentYuYinView = view.findViewById(R.id.new_inspection_detail_item_content_yuyin);
            explainEdit = (EditText) view.findViewById(R.id.new_inspection_detail_item_explain);
            explainYuYinView = view.findViewById(R.id.new_inspection_detail_item_explain_yuyin);
            radioGroup = (RadioGroup) view.findViewById(R.id.new_inspection_detail_item_radiogrounp);
            //添加监听
            watcher = new TextwatcherListener();
            contentEdit.addTextChangedListener(watcher);

            explainTextwatcherListener = new ExplainTextwatcherListener();
            explainEdit.addTextChangedListener(explainTextwatcherListener);
        }

        public void setPosition(int position) {
            watcher.update(position);
            explainTextwatcherListener.update(position);
        }
    }

    /**
     * After every change, stores the whole content text, untrimmed, into test results of the
     * element at index.
     */
    private class TextwatcherListener implements TextWatcher {

        private int index;

        public TextwatcherListener() {
        }

        public void update(int position) {
            index = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, "onTextChanged: " + s.toString());
            // index must already have been set by setPosition for the current bind.
            datas.get(index).setTest_results(s.toString());
        }
    }

    /**
     * Stores the explain text into memo, trimmed, as soon as it changes.
     */
    private class ExplainTextwatcherListener implements TextWatcher {

        private int index;

        public void update(int position) {
            index = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i(TAG, "onTextChanged: " + s.toString());
            // Because of the trim, leading and trailing spaces stay on screen but are not kept in
            // memo.
            datas.get(index).setMemo(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Read at bind time, so it must be set before the rows are bound, or be followed by a refresh,
     * to take effect.
     */
    public void setFromSupplier(boolean isFromSupplier) {
        this.mIsSupplier = isFromSupplier;
    }

    /**
     * Optional; with no listener set, taps on the standard requirement do nothing.
     */
    public void setShowPopupListener(ShowPopupStdNeedListener stdNeedListener){
        this.stdNeedListener = stdNeedListener;
    }

    public interface ShowPopupStdNeedListener{
        void showPopupStdNeed(final String stdNeed);
    }
}
