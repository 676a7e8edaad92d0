/*
 * Supplies item text to a wheel picker, taken either from a list of house-state beans or from a
 * plain string array. The constructor that is used sets a flag that decides the source.
 * getItemsCount and getItemText both branch on that flag, so the wheel always reads its labels and
 * its length from the same source.
 */
package com.taldarex.wuye.V2.rentControl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.V2.query.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.List;

public class RentItemAdapter extends AbstractWheelTextAdapter {

    private List<RentUpdateBean> datas;
    private String [] localData;
    /**
     * True when the adapter is built from the string array; it is set once in the constructor and
     * never changed.
     */
    private boolean isOne;

    public RentItemAdapter(Context context,List<RentUpdateBean> list) {
        super(context);
        this.datas = list;
        this.isOne = false;
    }
    public RentItemAdapter(Context context,String[] array) {
        super(context);
        this.localData = array;
        this.isOne= true;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // In list mode the wheel shows each bean's stateName.
        return isOne ? localData[index] : datas.get(index).stateName;
    }

    @Override
    public int getItemsCount() {
        return isOne ? localData.length :datas.size();

    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside 0..count-1 gets null instead of a view.
        if (index >= 0 && index < getItemsCount()) {
            // Inflates a new item view only when no recycled view is passed in.
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // -1 means the item is a plain TextView without a layout resource
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    public boolean getIsOne(){
        return isOne;
    }


}
