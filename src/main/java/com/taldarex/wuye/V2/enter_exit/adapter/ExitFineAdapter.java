/*
 * Extends the entry row with an editable fine field. Rows are recycled, so each bind detaches the
 * watcher left by the previous bind, fills the field, and then attaches a new watcher bound to
 * this item. The watcher stores the parsed amount on the DeviceInfo and runs the callback, which
 * lets the owner recompute its totals.
 */
package com.taldarex.wuye.V2.enter_exit.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;

/**
 * An asset checked at exit with the fine for its damage typed in; each change is kept on the asset and
 * reported to the listener (the form sums the fines).
 */
public class ExitFineAdapter extends EnterFormDetailAdapter {
    /**
     * This is called after every edit without a null check, so the constructor must get a non-null
     * Runnable.
     */
    private final Runnable onFineChanged;

    public ExitFineAdapter(int layoutResId, Runnable onFineChanged) {
        super(layoutResId);
        this.onFineChanged = onFineChanged;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceInfo item) {
        super.convert(helper, item);
        EditText fine = helper.getView(R.id.et_device_fine);
        // The tag holds the watcher from the last bind of this view. Without removing it, the
        // setText below would write this item's value into the previously bound item.
        if (fine.getTag() instanceof TextWatcher) {
            fine.removeTextChangedListener((TextWatcher) fine.getTag());
        }
        // A fine of 0 shows as an empty field; 12.5 shows as "12.5".
        fine.setText(item.getFakuanjine() == 0 ? "" : String.valueOf(item.getFakuanjine()));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty field stores 0. Text that does not parse, such as ".", also stores
                    // 0 through the catch. "12.5" stores 12.5.
                    item.setFakuanjine(s.length() == 0 ? 0 : Double.parseDouble(s.toString()));
                } catch (NumberFormatException e) {
                    item.setFakuanjine(0);
                }
                onFineChanged.run();
            }
        };
        fine.addTextChangedListener(watcher);
        fine.setTag(watcher);
    }
}
