/*
 * A label-and-value row that inflates its layout into itself on construction; setValue fills both
 * texts at once.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;

public class TaskDetailItemView extends LinearLayout
{

    private TextView mName;

    private TextView mContent;

    /**
     * This constructor delegates to the two-argument constructor with no attributes, so the
     * layout is inflated and mName and mContent are set.
     */
    public TaskDetailItemView(Context context)
    {
        this(context, null);
    }

    public TaskDetailItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this with attach set to true makes this LinearLayout the parent, so the returned
        // view is this one and the lookups below search its children.
        View conterView = inflater.inflate(R.layout.taldarex_task_detail_item, this, true);
        initView(conterView);
    }

    private void initView(View view)
    {
        mName = (TextView) view.findViewById(R.id.taldarex_task_detail_item_name);
        mContent = (TextView) view.findViewById(R.id.taldarex_task_detail_item_content);
    }

    public void setValue(String name, String content)
    {
        // Either argument may be null; TextView shows null as empty text.
        mName.setText(name);
        mContent.setText(content);
    }
}
