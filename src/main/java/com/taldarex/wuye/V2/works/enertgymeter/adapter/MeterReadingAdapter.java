/*
 * Binds meter rows in a list, and each row shows name, code, type, the previous reading and time,
 * a photo and a box for the current reading. In edit mode the box is enabled, and typing in it
 * writes back into the row's MeterListVOsBean. Otherwise the same text is shown read-only. At bind
 * time the row index is stored as the box's tag. A touch or focus copies that tag into
 * selectedEditTextPosition, and the single shared MyTextWatcher, attached only while a box has
 * focus, uses that index to find the item to update.
 */
package com.taldarex.wuye.V2.works.enertgymeter.adapter;

import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.Utils.CashierInputFilter;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;
import com.xinyuan.wuye.R;

public class MeterReadingAdapter extends BaseQuickAdapter<MeterListVOsBean, BaseViewHolder> implements View.OnTouchListener, View.OnFocusChangeListener {

    /**
     * Row whose input box was last tapped or focused. It is -1 until the first tap or focus, and
     * edits are ignored while it is -1.
     */
    private int selectedEditTextPosition = -1;
    /**
     * Read on each bind, so a change through setEdit shows on a row only once that row is bound
     * again.
     */
    private boolean isEdit;
    /**
     * One watcher serves every row and knows the row only through selectedEditTextPosition.
     */
    private MyTextWatcher myTextWatcher = new MyTextWatcher();

    public MeterReadingAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * One filter array is shared by every editable box and is set again on each edit-mode bind.
     */
    private InputFilter[] inputFilters = {new CashierInputFilter()};


    @Override
    protected void convert(BaseViewHolder helper, MeterListVOsBean item) {

        helper.setText(R.id.name_tv, item.getMeterName());
        helper.setText(R.id.meter_reading_num, item.getMeterCode());
        helper.setText(R.id.type_tv, item.getMeterType());
        helper.setText(R.id.num_tv, item.getPredegree());
        helper.setText(R.id.time_tv, item.getPredeendtime());


        ImageView addNewPicture = helper.getView(R.id.add_new_picture);
        // Clicks on the photo go to the adapter's child-click callback in both modes.
        helper.addOnClickListener(R.id.add_new_picture);
        String image = item.getImage();

        EditText etCurrentNum = helper.getView(R.id.input_degree_tv);

        if (isEdit) {
            etCurrentNum.setEnabled(true);
            // With no photo yet, the add-photo image is shown in its place.
            if (TextUtils.isEmpty(image)) {
                Glide.with(mContext).load(R.mipmap.add_photo_picture).into(addNewPicture);
            } else {
                Glide.with(mContext).load(image).error(R.mipmap.learn_error_img).placeholder(R.mipmap.taldarex_image_loading).into(addNewPicture);
            }

            etCurrentNum.setTextColor(ActivityCompat.getColor(mContext,R.color.color_ff333333));
            etCurrentNum.setPadding(30,0,0,0);
            etCurrentNum.setBackgroundResource(R.drawable.meter_reading_input_num);
            etCurrentNum.setText(item.getCurdegree());
            // Puts the cursor after the bound text so that typing appends to it.
            etCurrentNum.setSelection(etCurrentNum.length());
            // The row index that onTouch and onFocusChange read back.
            etCurrentNum.setTag(helper.getAdapterPosition());
            etCurrentNum.setOnTouchListener(this);
            etCurrentNum.setOnFocusChangeListener(this);
            etCurrentNum.setFilters(inputFilters);
        } else {
            Glide.with(mContext).load(image).error(R.mipmap.learn_error_img).placeholder(R.mipmap.taldarex_image_loading).into(addNewPicture);

            etCurrentNum.setEnabled(false);
            etCurrentNum.setTextColor(ActivityCompat.getColor(mContext,R.color.color_faad14));
            etCurrentNum.setPadding(0,0,0,0);
            etCurrentNum.setText(item.getCurdegree());
            // Clearing the background and padding makes the reading look like plain text.
            etCurrentNum.setBackground(null);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d(TAG, "onFocusChange: " + v + ":" + hasFocus);
        EditText editTextView = ((EditText) v);
        // The watcher is attached when focus is gained and detached when it is lost, so only the
        // focused box's edits reach it.
        if (hasFocus) {
            selectedEditTextPosition = (Integer) editTextView.getTag();
            editTextView.addTextChangedListener(myTextWatcher);
        } else {
            editTextView.removeTextChangedListener(myTextWatcher);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (Integer) ((EditText) v).getTag();
            Log.d(TAG, "onTouch: " + selectedEditTextPosition);
        }
        // Returning false lets the EditText handle the touch as usual, so it still takes focus and
        // places the cursor.
        return false;
    }

    private class MyTextWatcher implements TextWatcher {

        public MyTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            // Edits are ignored outside edit mode. The update flag is only ever raised here and
            // never cleared. With a stored "12" and a typed "123", it becomes true and curdegree
            // becomes "123".
            if (selectedEditTextPosition != -1 && isEdit) {
                MeterListVOsBean info = mData.get(selectedEditTextPosition);
                if (!TextUtils.equals(info.getCurdegree(), s)) {
                    info.setUpdate(true);
                }
                info.setCurdegree(s);
            }
        }
    }
}
