/*
 * Lists stock-check detail entries for all people, showing who holds each asset, a status icon,
 * and a checkbox for entries nobody has taken. Asset details are not in the entry; each bind
 * queues a task on the supplied executor that loads the matching local asset record from the
 * LitePal database and posts the result back to the UI thread. A tag on the row view ties each
 * posted result to the entry bound when it started, so late results for a rebound row are dropped.
 * Checkbox changes update the entry's select flag and notify the listener, and getSelectList
 * gathers the flagged entries.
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

public class FixedCheckDetailAllAdapter extends BaseQuickAdapter<FixedCheckDetailsBean, BaseViewHolder> {

    /**
     * Runs the per-row database lookups off the UI thread; supplied by the caller.
     */
    private ExecutorService executorService;

    /**
     * Called after every checkbox change, once the entry's flag has been updated.
     */
    private CBCheckedChangelistener listener;


    public FixedCheckDetailAllAdapter(int layoutId, List<FixedCheckDetailsBean> data, ExecutorService executorService, CBCheckedChangelistener listener) {
        super(layoutId, data);
        this.executorService = executorService;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final FixedCheckDetailsBean item) {
        baseViewHolder.setText(R.id.assets_get_people, item.getName());
        final FixedAssetsItem[] fixedAssetsLocalItem = new FixedAssetsItem[1];
        ImageView imageView = baseViewHolder.getView(R.id.finish_sign);
        // A non-empty grab-person key marks the entry as taken, and only untaken entries show the
        // checkbox, so only they can be selected here.
        if (!TextUtils.isEmpty(item.getPk_grabstockperson())) {
            // getIsstocktake must be non-null on this branch since equals is called on it; the
            // '未盘点' status picks the is_get icon, any other status the done icon.
            if (item.getIsstocktake().equals("未盘点")) {
                imageView.setImageResource(R.mipmap.is_get);
                baseViewHolder.getView(R.id.cbSelect).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.cbSelect).setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.fixed_done);
            }
        } else {
            imageView.setImageResource(R.mipmap.no_get);
            baseViewHolder.getView(R.id.cbSelect).setVisibility(View.VISIBLE);
        }
        final String pk_fixedasset = item.getPk_fixedasset();
        // The entry itself is the tag, keyed by a view id, so the UI-thread callback can compare
        // by identity.
        baseViewHolder.itemView.setTag(R.id.fixed_assets_number, item);
        // Each bind queues a new lookup, so a row bound several times runs several; the tag check
        // decides which one paints.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The match is keyed on the current user id plus the asset key. findFirst gives
                // null when no local record exists, and then the row's asset fields are cleared
                // and the layout hidden.
                FixedAssetsItem fixedAssetsLocalItem1 = DataSupport.where("userid = ? and pk_fixedasset = ?", App.getMyApplication().getUserIdString(), pk_fixedasset).findFirst(FixedAssetsItem.class);
                fixedAssetsLocalItem[0] = fixedAssetsLocalItem1;
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the row was rebound to another entry while the lookup ran, this
                        // result belongs to the old entry and is dropped.
                        if (baseViewHolder.itemView.getTag(R.id.fixed_assets_number) != item) {
                            return;
                        }
                        if (fixedAssetsLocalItem1 != null) {
                            baseViewHolder.getView(R.id.assets_get_people_layout).setVisibility(View.VISIBLE);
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
                        } else {
                            baseViewHolder.getView(R.id.assets_get_people_layout).setVisibility(View.GONE);
                            baseViewHolder.setText(R.id.fixed_assets_name, "");
                            baseViewHolder.setText(R.id.fixed_assets_type, "");
                            baseViewHolder.setText(R.id.fixed_assets_organization, "");
                            baseViewHolder.setText(R.id.fixed_assets_store_place, "");
                            baseViewHolder.setText(R.id.fixed_assets_number, "");
                            baseViewHolder.setText(R.id.assets_maintenance_cycle, "");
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
                // The position is read at change time, so the flag lands on the entry the row
                // shows then; the listener runs afterwards and so sees the new flag.
                mData.get(baseViewHolder.getLayoutPosition()).setSelect(isChecked);
                listener.onCBCheckedChangelistener();
            }
        });
    }

    /**
     * Builds a new list per call in adapter order; it is empty when nothing is flagged.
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

    /**
     * Takes no arguments, so the receiver reads state back from the adapter, for example through
     * getSelectList.
     */
    public interface CBCheckedChangelistener {
        void onCBCheckedChangelistener();

    }
}
