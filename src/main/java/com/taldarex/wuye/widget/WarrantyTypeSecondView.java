/*
 * Shows the second and third levels of a warranty-type tree side by side in two lists and returns
 * the chosen third-level entry to the hosting activity. setData loads a top-level
 * WarrantyTypeInfo, keeps the second-level selection within range and fills the third list from
 * it. Tapping a second-level row refills the third list. Tapping a third-level row puts its pk_doc
 * and combined name on the Intent from setMyIntent and finishes the activity with RESULT_OK. The
 * view must sit in a WarrantyTypeActivity, and setData and setMyIntent must be called before the
 * rows are tapped.
 */
package com.taldarex.wuye.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taldarex.wuye.Activity.Work.WarrantyTypeActivity;
import com.taldarex.wuye.Adapter.WarrantyTypeSecondAdapter;
import com.taldarex.wuye.Adapter.WarrantyTypeThirdAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.WarrantyTypeDetailInfo;
import com.taldarex.wuye.net.Bean.WarrantyTypeInfo;
import com.taldarex.wuye.net.Bean.WarrantyTypeThirdInfo;

import java.util.ArrayList;
import java.util.List;

public class WarrantyTypeSecondView extends RelativeLayout  implements AdapterView.OnItemClickListener {
    private Context mContext;
    private WarrantyTypeInfo mWarrantyTypeInfo;
    private List<WarrantyTypeDetailInfo> mWarrantyTypeInfoList;
    private ListView mSencondListView;
    private ListView mThirdListView;

    private WarrantyTypeSecondAdapter mWarrantyTypeSecondAdapter;
    private WarrantyTypeThirdAdapter mWarrantyTypeThirdAdapter;
    //当前选中的第二个节点的下标
    private int mSelectionPosition = 0;
    /**
     * Holds the pk_doc of the default or last tapped third-level entry; it starts empty and keeps
     * its old value whenever a lookup fails.
     */
    public String warrantyTypePk = "";
    private String mWarrantyTypeName = "";
    private Intent mIntent;
    public WarrantyTypeSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.taldarex_warranty_type_second_view,this);
        mContext = context;
        setChildView();
        mWarrantyTypeSecondAdapter = new WarrantyTypeSecondAdapter(context);
        mSencondListView.setAdapter(mWarrantyTypeSecondAdapter);
        // Both lists share this one listener, and onItemClick tells them apart by comparing
        // parent.
        mSencondListView.setOnItemClickListener(this);
        mWarrantyTypeThirdAdapter = new WarrantyTypeThirdAdapter(context);
        mThirdListView.setAdapter(mWarrantyTypeThirdAdapter);
        mThirdListView.setOnItemClickListener(this);
    }

    public void setData(WarrantyTypeInfo warrantyTypeInfo) {
        mWarrantyTypeInfo = warrantyTypeInfo;
        mWarrantyTypeSecondAdapter.setData(warrantyTypeInfo.getDetails());
        if(warrantyTypeInfo.getDetails()!=null &&warrantyTypeInfo.getDetails().size()>0){
            // mSelectionPosition is kept across setData calls, so a reload keeps the same
            // second-level row when it still exists. If the new list is shorter, the last row is
            // chosen instead: a saved index of 4 with 3 entries becomes 2.
            if(warrantyTypeInfo.getDetails().size()<=mSelectionPosition){
                //下标越界时选中最后一个
                mSelectionPosition = warrantyTypeInfo.getDetails().size()-1;
            }
            mWarrantyTypeThirdAdapter.setData(warrantyTypeInfo.getDetails().get(mSelectionPosition).getDetails());
            mWarrantyTypeThirdAdapter.setSelectedPostion(0);
        }else{
            // With no second-level entries the third list is emptied, and the lookup in the try
            // block below fails.
            mWarrantyTypeThirdAdapter.setData(new ArrayList<WarrantyTypeThirdInfo>());
        }
        mWarrantyTypeInfoList = warrantyTypeInfo.getDetails();
        mWarrantyTypeSecondAdapter.setSelectedPostion(mSelectionPosition);
        // When the selected entry has an empty or null child list, the get or the call on null
        // throws; the exception is printed and warrantyTypePk keeps its previous value.
        try{
            List<WarrantyTypeThirdInfo> listThird = mWarrantyTypeInfoList.get(mSelectionPosition).getDetails();
            if (listThird!=null){
                WarrantyTypeThirdInfo warrantyTypeThirdInfo = listThird.get(0);
                if(warrantyTypeThirdInfo !=null){
                    warrantyTypePk = warrantyTypeThirdInfo.getPk_doc();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setMyIntent(Intent intent) {
        this.mIntent = intent;
    }

    private void setChildView() {
        mSencondListView = (ListView) findViewById(R.id.taldarex_second_listview);
        mThirdListView = (ListView) findViewById(R.id.taldarex_third_listview);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("HSL","view == "+view+"===parent="+parent);
        //二级的
        if (parent == mSencondListView) {
            // A second-level tap shows that entry's children in the third list, and the pk and
            // name default to its first child. If it has no children, the exception is caught and
            // both keep their earlier values.
            mWarrantyTypeSecondAdapter.setSelectedPostion(position);
            mWarrantyTypeThirdAdapter.setData(mWarrantyTypeInfoList.get(position).getDetails());
            mSelectionPosition = position;
            try{
                warrantyTypePk = mWarrantyTypeInfoList.get(position).getDetails().get(0).getPk_doc();
                // The three names are joined with no separator, so "A", "B" and "C" give "ABC".
                mWarrantyTypeName = mWarrantyTypeInfo.getName()+mWarrantyTypeInfoList.get(position).getName()+mWarrantyTypeInfoList.get(position).getDetails().get(0).getName();
            }catch (Exception e){
                e.printStackTrace();
            }

        //三级的
        }else if(parent == mThirdListView){
            mWarrantyTypeThirdAdapter.setSelectedPostion(position);
            // The third-level row is looked up under the second-level row saved in
            // mSelectionPosition.
            warrantyTypePk = mWarrantyTypeInfoList.get(mSelectionPosition).getDetails().get(position).getPk_doc();
            mWarrantyTypeName = mWarrantyTypeInfo.getName()+mWarrantyTypeInfoList.get(mSelectionPosition).getName()+mWarrantyTypeInfoList.get(mSelectionPosition).getDetails().get(position).getName();

            // The result goes back under the keys "pk_doc" and "pk_name". mIntent must already be
            // set, and mContext must be the WarrantyTypeActivity, for the setResult and finish
            // calls below.
            mIntent.putExtra("pk_doc",warrantyTypePk);
            mIntent.putExtra("pk_name",mWarrantyTypeName);
            ((Activity)mContext).setResult(Activity.RESULT_OK,mIntent);
            ((WarrantyTypeActivity)mContext).finish();
        }
    }
}
