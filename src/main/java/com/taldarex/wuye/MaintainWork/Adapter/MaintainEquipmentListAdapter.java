/*
 * Shows the work-content rows of a maintenance order as a list with one checkbox per row, and
 * writes each checkbox change straight back into the row's data object. The holder remembers the
 * item it is bound to, so a tap sets that item's state to "2" when checked or "1" when unchecked.
 * getContentDatasInfos returns the same list, which lets the caller read the edited states.
 */
package com.taldarex.wuye.MaintainWork.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkContentDatasInfo;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * 保养工单设备工作内容列表
 */

public class MaintainEquipmentListAdapter extends BaseAdapter {
    private List<MaintainWorkContentDatasInfo> contentDatasInfos;
    private Context context;
    private LayoutInflater layoutInflater;

    public MaintainEquipmentListAdapter(List<MaintainWorkContentDatasInfo> contentDatasInfos, Context context) {
        this.contentDatasInfos = contentDatasInfos;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return contentDatasInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return contentDatasInfos.get(position);
    }

    public List<MaintainWorkContentDatasInfo> getContentDatasInfos() {
        return contentDatasInfos;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.taldarex_maintain_work_equipment_list_item, parent, false);
            // The holder is created once per inflated row, travels with the row afterwards, and
            // registers itself as the checkbox listener.
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        MaintainWorkContentDatasInfo maintainWorkContentDatasInfo = contentDatasInfos.get(position);
        // Must run before setChecked, because setChecked fires the listener when the box changes.
        // The listener writes to whichever item the holder holds, so binding later would write
        // into the item the recycled row showed before.
        viewHolder.setData(maintainWorkContentDatasInfo);

        if ("2".equals(maintainWorkContentDatasInfo.getState())) {
            viewHolder.finish.setChecked(true);
        } else {
            viewHolder.finish.setChecked(false);
        }
        viewHolder.num.setText(maintainWorkContentDatasInfo.getSequence_num());
        viewHolder.content.setText(maintainWorkContentDatasInfo.getJob_content());
        return convertView;
    }

    public static class ViewHolder implements CompoundButton.OnCheckedChangeListener{
        public ViewHolder(View itemView) {
            this.num = (TextView) itemView.findViewById(R.id.taldarex_maintain_equipment_item_num);
            this.content = (TextView) itemView.findViewById(R.id.taldarex_maintain_equipment_item_content);
            this.finish = (CheckBox) itemView.findViewById(R.id.taldarex_maintain_equipment_item_finish);
            finish.setOnCheckedChangeListener(this);
        }

        private TextView num;
        private TextView content;
        private CheckBox finish;
        private MaintainWorkContentDatasInfo maintainWorkContentDatasInfo;

        public void setData(MaintainWorkContentDatasInfo maintainWorkContentDatasInfo){
            this.maintainWorkContentDatasInfo = maintainWorkContentDatasInfo;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
           if(isChecked){
               maintainWorkContentDatasInfo.setState("2");
           }else{
               maintainWorkContentDatasInfo.setState("1");
           }
        }
    }
}
