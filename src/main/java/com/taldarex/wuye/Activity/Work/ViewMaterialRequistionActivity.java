/*
 * Displays a read-only material requisition from the "materiels" extra, an
 * ArrayList<MaterialItem>, and closes on the back button. Before the items reach the adapter,
 * sumTotalPrice adds up tax price times quantity for each item and logs the total at debug level.
 */
package com.taldarex.wuye.Activity.Work;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.taldarex.wuye.Adapter.ViewMaterialRequistionAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.MaterialItem;

import java.util.ArrayList;

/**
 * 描述：查看领料单
 */

public class ViewMaterialRequistionActivity extends TaldarexBaseActivity implements View.OnClickListener {
    /**
     * getSimpleName gives the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_material_requistion);
        initView();
    }

    private void initView() {
        ((ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back)).setOnClickListener(this);
        ListView viewMaterial = (ListView) findViewById(R.id.taldarex_view_material_list);
        ArrayList<MaterialItem> dadas = new ArrayList<>();
        ViewMaterialRequistionAdapter viewMaterialRequistionAdapter = new ViewMaterialRequistionAdapter(dadas, this);
        viewMaterial.setAdapter(viewMaterialRequistionAdapter);
        ArrayList<MaterialItem> intentDatas = (ArrayList<MaterialItem>) getIntent().getSerializableExtra("materiels");
        // With no extra, the list stays empty and no total is computed or logged.
        if (intentDatas != null) {
            sumTotalPrice(intentDatas);
            viewMaterialRequistionAdapter.addAll(intentDatas);
        }
    }

    /**
     * 求总价
     *
     * @return 各物料含税单价乘以数量之和
     */
    private float sumTotalPrice(ArrayList<MaterialItem> materials) {
        // Starts at zero, so an empty list, or one where every item is skipped, totals 0.0.
        float result = 0;
        for (int i = 0; i < materials.size(); i++) {
            MaterialItem objtent = materials.get(i);
            // Both strings are parsed as floats. An item with a null or non-numeric value is
            // skipped. Example: taxprice "2.5" and outnum "4" add 10.0.
            try {
                float materialsummoney = Float.parseFloat(objtent.getTaxprice()) * Float.parseFloat(objtent.getOutnum());
                result += materialsummoney;
            } catch (NumberFormatException | NullPointerException e) {
                Log.w(TAG, "sumTotalPrice: skipped item " + i, e);
            }
        }
        Log.d(TAG, "sumTotalPrice: " + result);
        return result;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) finish();
    }
}
