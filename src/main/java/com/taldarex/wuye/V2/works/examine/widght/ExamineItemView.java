/*
 * A compound view that inflates a layout holding two text views into itself. Callers fill the name
 * and content text through setValue.
 */
package com.taldarex.wuye.V2.works.examine.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;

public class ExamineItemView extends LinearLayout {
    private TextView name;
    private TextView content;
    public ExamineItemView(Context context) {
        this(context, null);
    }

    public ExamineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the returned view is this layout itself, and the lookups below
        // search its newly inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.examine_detail_bean_item,this,true);
        initView(view);

    }
    private void initView (View view){
        name = (TextView) view.findViewById(com.taldarex.wuye.R.id.examine_view_name);
        content = (TextView) view.findViewById(com.taldarex.wuye.R.id.examine_view_content);

    }
    public void setValue(String value_1,String value_content){
        // Logs both values joined with no separator, so a name "A" and a content "B" log as
        // "setValue: AB".
        Log.d("TAG", "setValue: "+value_1+value_content);
        name.setText(value_1);
        content.setText(value_content);
    }
}
