// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the registry: a dialog with one NumberPicker wheel
// of the items (shown by toString); the picked index goes to the listener on OK.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> items) {
        this.items = items;
        selected = 0;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(builder.context);
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) names[i] = String.valueOf(items.get(i));
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.min(selected, names.length - 1));
        if (builder.textColorCenter != null) wheel.setTextColor(builder.textColorCenter);
        // This stub always shows an AlertDialog holding one NumberPicker. Android-PickerView
        // instead draws its own wheel panel at the bottom of the decor view unless dialog mode is
        // set.
        Dialog dialog = new AlertDialog.Builder(builder.context).setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    selected = wheel.getValue();
                    if (builder.listener != null) builder.listener.onOptionsSelect(selected, 0, 0, wheel);
                }).create();
        dialog.show();
    }
}
