/*
 * Lists the current user's stock-check detail entries with a status icon and a checkbox for
 * entries still open. Asset details come from a LitePal lookup run on the supplied executor and
 * posted back to the UI thread. Stale results are filtered by a fresh token object placed on the
 * name view at each bind, and the asset fields are cleared before the lookup starts. Checkbox
 * changes only update the entry's select flag, and getSelectList collects the flagged entries.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.litepal.crud.DataSupport;

public class FixedCheckDetailMineAdapter extends BaseQuickAdapter<FixedCheckDetailsBean, BaseViewHolder> {

    /**
     * Runs the per-row database lookups; supplied by the caller.
     */
    private ExecutorService executorService;

    public FixedCheckDetailMineAdapter(int layoutId, List<FixedCheckDetailsBean> data, ExecutorService executorService) {
        super(layoutId, data);
        this.executorService = executorService;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, FixedCheckDetailsBean item) {
        final FixedAssetsItem[] fixedAssetsLocalItem = new FixedAssetsItem[1];
        ImageView imageView = baseViewHolder.getView(R.id.finish_sign);
        String isFinish = item.getIsFinish();
        // getIsstocktake must be non-null since equals is called on it. For a '未盘点' entry,
        // isFinish "2" shows the done icon with no checkbox, and any other value, null included,
        // shows the un_done icon with the checkbox; every other status shows done with no
        // checkbox.
        if (item.getIsstocktake().equals("未盘点")) {
            if ("2".equals(isFinish)) {
                imageView.setImageResource(R.mipmap.fixed_done);
                baseViewHolder.getView(R.id.cbSelect).setVisibility(View.GONE);
            } else {
                imageView.setImageResource(R.mipmap.un_done);
                baseViewHolder.getView(R.id.cbSelect).setVisibility(View.VISIBLE);
            }
        } else {
            baseViewHolder.getView(R.id.cbSelect).setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.fixed_done);
        }

        final String pk_fixedasset = item.getPk_fixedasset();
        // A new object per bind, so only the most recent binding of this row can match the tag
        // when a result arrives.
        final Object bindToken = new Object();
        final View nameView = baseViewHolder.getView(R.id.fixed_assets_name);
        nameView.setTag(bindToken);
        // Clearing before the lookup means a recycled row shows no earlier entry's asset while
        // loading.
        baseViewHolder.setText(R.id.fixed_assets_name, "");
        baseViewHolder.setText(R.id.fixed_assets_type, "");
        baseViewHolder.setText(R.id.fixed_assets_organization, "");
        baseViewHolder.setText(R.id.fixed_assets_store_place, "");
        baseViewHolder.setText(R.id.fixed_assets_number, "");
        baseViewHolder.setText(R.id.assets_maintenance_cycle, "");
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The lookup is scoped to the current user and this asset key. A null result
                // leaves the row's asset fields empty, and a result for an earlier binding is ignored.
                FixedAssetsItem fixedAssetsLocalItem1 = DataSupport.where("userid = ? and pk_fixedasset = ?", App.getMyApplication().getUserIdString(), pk_fixedasset).findFirst(FixedAssetsItem.class);
                fixedAssetsLocalItem[0] = fixedAssetsLocalItem1;
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The comparison is by identity on the view's plain tag, so nothing else
                        // may set a tag on this view without breaking the check.
                        if (fixedAssetsLocalItem1 != null && nameView.getTag() == bindToken) {
                            String fixedName = fixedAssetsLocalItem1.getFixedasset_name();
                            if (TextUtils.isEmpty(fixedName)) {
                                fixedName = "";
                            }
                            baseViewHolder.setText(R.id.fixed_assets_name, fixedName);
                            baseViewHolder.setText(R.id.fixed_assets_type, fixedAssetsLocalItem1.getCategory_name());
                            baseViewHolder.setText(R.id.fixed_assets_organization, fixedAssetsLocalItem1.getOrg());
                            baseViewHolder.setText(R.id.fixed_assets_store_place, fixedAssetsLocalItem1.getLeaveplace());
                            baseViewHolder.setText(R.id.fixed_assets_number, fixedAssetsLocalItem1.getPk_fixedasset());
                            baseViewHolder.setText(R.id.assets_maintenance_cycle, fixedAssetsLocalItem1.getMaintenance());
                        }
                    }
                });
            }
        });
        CheckBox cbButton = baseViewHolder.getView(R.id.cbSelect);
        // The box is set from the entry before the new listener is attached.
        cbButton.setChecked(item.isSelect());
        cbButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // No callback is fired here, so callers read the selection through getSelectList.
                mData.get(baseViewHolder.getLayoutPosition()).setSelect(isChecked);
            }
        });
    }

    /**
     * Builds a new list per call in adapter order; it is empty if nothing is flagged.
     */
    public List<FixedCheckDetailsBean> getSelectList() {
        List<FixedCheckDetailsBean> selectList = new ArrayList<>();
        for (FixedCheckDetailsBean item : mData) {
            if (item.isSelect()) {
                selectList.add(item);
            }
        }
        return selectList;
    }
}
