/*
 * Builds an editable checklist for one inspection point. Each row shows the job content, standard
 * requirement and check method, then either radio options built from the item's task items or a
 * free-text content box, plus an explanation box. Radio choices write the chosen task item's key,
 * abnormal flag and name into the item. Text watchers owned by each view holder write typed text
 * into the datas entry at the index the holder was last given. Voice buttons append recognised
 * speech to either box, and a listener set by the host receives the standard-requirement text on
 * tap. When the hosting NewInspectionDetailItemActivity's mFrom is "1", the boxes and buttons are
 * made read-only.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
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
import com.taldarex.wuye.V2.works.newInspection.NewInspectionDetailItemActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionsDetailTaskItem;

import java.util.List;

public class NewInspectionDetaileItemAdapter extends BaseQuickAdapter<NewInspectionDetaileItem, NewInspectionDetaileItemAdapter.NewInspectionDetailItemViewHolder> {
    private List<NewInspectionDetaileItem> datas;
    /**
     * Optional; taps on the standard requirement do nothing while this is null.
     */
    private ShowPopupStdNeedListener stdNeedListener;

    public void setShowPopupListener(ShowPopupStdNeedListener listener) {
        this.stdNeedListener = listener;
    }

    //显示标准要求点击后的弹出框
    public interface ShowPopupStdNeedListener {
        void showPopupStdNeed(String stdNeed);
    }

    public NewInspectionDetaileItemAdapter(int layoutResId, List<NewInspectionDetaileItem> data) {
        super(layoutResId, data);
        this.datas = data;
    }

    @Override
    protected void convert(final NewInspectionDetailItemViewHolder helper, final NewInspectionDetaileItem item) {
        // The watchers take layout position minus one as the data index. This must run before any
        // setText below, because setting text fires the watchers, and with a stale index they
        // would write this row's text into another entry.
        helper.setPosition(helper.getLayoutPosition() - 1);
        // Stays empty when the host is another context, which leaves the row editable.
        String mFrom = "";
        if (mContext instanceof NewInspectionDetailItemActivity) {
            NewInspectionDetailItemActivity newInspectionDetailItemActivity = (NewInspectionDetailItemActivity) mContext;
            mFrom = newInspectionDetailItemActivity.mFrom;
        }
        helper.setText(R.id.new_inspectionb_detail_item_position, String.valueOf(helper.getLayoutPosition()));
        helper.setText(R.id.new_inspectionb_detail_item_title, item.getJob_content());
        String std_need = item.getStd_need();
        // An empty standard falls back to 无, and the popup receives that same text.
        if (TextUtils.isEmpty(std_need)) {
            std_need = "无";
        }
        helper.setText(R.id.new_inspectionb_detail_item_stdneed, "标准要求 : " + std_need);
        final String finalStd_need = std_need;
        helper.getView(R.id.new_inspectionb_detail_item_stdneed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stdNeedListener != null) {
                    stdNeedListener.showPopupStdNeed(finalStd_need);
                }
            }
        });
        String check_means = item.getCheck_means();
        if (TextUtils.isEmpty(check_means)) {
            check_means = "无";
        }
        helper.setText(R.id.new_inspectionb_detail_item_means, "检查方法 : " + check_means);

        final RadioGroup radioGroup = helper.radioGroup;
        final EditText contentEdit = helper.contentEdit;
        final EditText explainEdit = helper.explainEdit;

        helper.contentYuYinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the final recognition result is appended to the existing text; partial
                // results are dropped. The append goes through setText, so the content watcher
                // stores the combined text too.
                XunFeiUtils.getInstance().getXunFeiResult(mContext, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        if (isLast) {
                            String oldText = contentEdit.getText().toString();
                            contentEdit.setText(oldText + result);
                        }
                    }
                });
            }
        });

        helper.explainYuYinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XunFeiUtils.getInstance().getXunFeiResult(mContext, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        if (isLast) {
                            String oldText = explainEdit.getText().toString();
                            explainEdit.setText(oldText + result);
                        }
                    }
                });
            }
        });
        // This runs before the read-only check, so the saved explanation shows in both modes. The
        // explain watcher immediately stores it back trimmed.
        explainEdit.setText(item.getExplain());


        // Only focus and the voice buttons are disabled; text already in the boxes stays visible.
        if ("1".equals(mFrom)) {
            //不可填写,不可点击
            contentEdit.setFocusable(false);
            explainEdit.setFocusable(false);
            helper.contentYuYinView.setClickable(false);
            helper.explainYuYinView.setClickable(false);
        }
        final List<NewInspectionsDetailTaskItem> taskItems = item.getTaskItems();
        // The listener is replaced before the buttons are rebuilt, so events from the rebuild go
        // to this item's taskItems. RadioGroup reports a button added already checked, so the
        // default or saved choice is written into the item during binding.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId works as an index because each button's id is set to its loop
                // position.
                NewInspectionsDetailTaskItem taskItem = taskItems.get(checkedId);
                item.setCheckPk(taskItem.getPk_stdjobtaskitem());
                item.setIsunusual(taskItem.getIsunusual());
                item.setCheckName(taskItem.getName());
            }
        });
        // A non-empty task item list hides the free-text content box and its title in favour of
        // radio options. Otherwise the box returns showing the saved content.
        if (taskItems != null && taskItems.size() > 0) {
            contentEdit.setVisibility(View.GONE);
            helper.contentTitleView.setVisibility(View.GONE);
            helper.contentView.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
            // Buttons left by a recycled row are removed before the new set is added.
            radioGroup.removeAllViewsInLayout();//清空旧的选项
            for (int i = 0; i < taskItems.size(); i++) {
                String checkPk = item.getCheckPk();
                NewInspectionsDetailTaskItem taskItem = taskItems.get(i);
                RadioButton radioButton1 = new RadioButton(mContext);
                radioButton1.setTextSize(13);
                radioButton1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.new_inspection_radiobtn_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                radioButton1.setCompoundDrawables(drawable, null, null, null);
                radioButton1.setButtonDrawable(null);
                radioButton1.setPadding(0, 0, 0, 0);
                radioButton1.setCompoundDrawablePadding(16);
                // The id doubles as the task item index read by the change listener.
                radioButton1.setId(i);
                String name = taskItem.getName();
                radioButton1.setText(name);
                // With no saved choice, the first option is pre-checked; otherwise the option
                // whose key matches the saved key is. Only the checked button gets a text colour,
                // red when its name is 异常.
                if (TextUtils.isEmpty(checkPk) && i == 0) {
                    radioButton1.setChecked(true);
                    if ("异常".equals(name)) {
                        radioButton1.setTextColor(ActivityCompat.getColor(mContext, R.color.color_FE2323));
                    } else {
                        radioButton1.setTextColor(ActivityCompat.getColor(mContext, R.color.taldarex_333333));
                    }
                } else if (taskItem.getPk_stdjobtaskitem().equals(checkPk)) {
                    radioButton1.setChecked(true);
                    if ("异常".equals(name)) {
                        radioButton1.setTextColor(ActivityCompat.getColor(mContext, R.color.color_FE2323));
                    } else {
                        radioButton1.setTextColor(ActivityCompat.getColor(mContext, R.color.taldarex_333333));
                    }
                }

                radioGroup.addView(radioButton1);
                // In read-only mode each button is made unclickable as it is added.
                if ("1".equals(mFrom)) {
                    //不可填写,不可点击
                    helper.contentYuYinView.setClickable(false);
                    helper.explainYuYinView.setClickable(false);
                    radioButton1.setClickable(false);
                }
            }
        } else {
            contentEdit.setVisibility(View.VISIBLE);
            helper.contentTitleView.setVisibility(View.VISIBLE);
            helper.contentView.setVisibility(View.VISIBLE);
            // The content watcher copies this text back into the same entry, since its index was
            // updated at the top of convert.
            contentEdit.setText(item.getContent());
            radioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Each holder creates one watcher per box in its constructor and keeps them. Rebinding only
     * moves their index, so a recycled view never gains a second watcher.
     */
    public class NewInspectionDetailItemViewHolder extends BaseViewHolder {
        private EditText contentEdit;
        private TextwatcherListener watcher;
        private View contentTitleView;
        private View contentView;
        private View contentYuYinView;
        private EditText explainEdit;
        private ExplainTextwatcherListener explainTextwatcherListener;
        private View explainYuYinView;
        private RadioGroup radioGroup;

        public NewInspectionDetailItemViewHolder(View view) {
            super(view);
            contentEdit = (EditText) view.findViewById(R.id.new_inspection_detail_item_content);
            contentTitleView = view.findViewById(R.id.new_inspection_detail_item_content_title);
            contentView = view.findViewById(R.id.new_inspection_detail_item_content_layout);
            contentYuYinView = view.findViewById(R.id.new_inspection_detail_item_content_yuyin);
            explainEdit = (EditText) view.findViewById(R.id.new_inspection_detail_item_explain);
            explainYuYinView = view.findViewById(R.id.new_inspection_detail_item_explain_yuyin);
            radioGroup = (RadioGroup) view.findViewById(R.id.new_inspection_detail_item_radiogrounp);

            watcher = new TextwatcherListener();
            contentEdit.addTextChangedListener(watcher);

            explainTextwatcherListener = new ExplainTextwatcherListener();
            explainEdit.addTextChangedListener(explainTextwatcherListener);
        }

        public void setPosition(int mPostion) {
            watcher.update(mPostion);
            explainTextwatcherListener.update(mPostion);
        }
    }

    /**
     * Stores the full, untrimmed content text into datas at the holder's current index after every
     * change.
     */
    private class TextwatcherListener implements TextWatcher {
        private int index;

        public TextwatcherListener() {
        }

        public void update(int index) {
            this.index = index;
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
            datas.get(index).setContent(s.toString());
        }
    }

    /**
     * Unlike the content watcher, this one writes during onTextChanged and trims the text. Leading
     * and trailing spaces never reach the stored explanation.
     */
    private class ExplainTextwatcherListener implements TextWatcher {
        private int index;

        public void update(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i(TAG, "onTextChanged: " + s.toString());
            datas.get(index).setExplain(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
