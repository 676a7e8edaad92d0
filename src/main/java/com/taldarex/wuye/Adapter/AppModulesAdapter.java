/*
 * Binds each group of app modules to a titled grid. For every group it removes three module codes
 * from the group's module list, saving two of them as config flags through SpUtils. It hands the
 * remaining modules to a new MainWorkOperationAdapter on the row's grid. Tapping a grid cell
 * passes that cell's module to Utils.mainOperation.
 */
package com.taldarex.wuye.Adapter;

import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.Bean.AppMoudleBean;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.NoScollGridView;

import java.util.List;

public class AppModulesAdapter extends BaseQuickAdapter<AppMoudleBean, BaseViewHolder> {

    public AppModulesAdapter(int layoutResId, List<AppMoudleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AppMoudleBean item) {
        helper.setText(R.id.operate_title, item.getTypename());

        final NoScollGridView noScollGridView = helper.getView(R.id.opreate_gridview);
        // A new grid adapter is built on every bind, so each row's grid shows only the modules of
        // the group now bound to it.
        final MainWorkOperationAdapter mWorkOperaAdapter = new MainWorkOperationAdapter(mContext, 0);
        List<ModulesBean> modules = item.getModules();
        if (modules != null && modules.size() > 0) {
            // Removing an element shifts later ones down, and i-- makes the next pass read the
            // element that moved into slot i. With [A, app_0064, B], i=1 removes app_0064, i drops
            // to 0, and the loop goes on with B at index 1. The removal changes the list that
            // getModules returned.
            for (int i = 0; i < modules.size(); i++) {
                String code = modules.get(i).getCode();
                if (code.equals("app_0018001")) {//是否自己维修
                    SpUtils.writeStrConfig("can_repair_self", "1", mContext);
                    modules.remove(i);
                    i--;
                }
                if (code.equals("app_0018003")) {//维修人员评级
                    modules.remove(i);
                    i--;

                }
                if (code.equals("app_0064")) {//能否开始维修功能码
                    SpUtils.writeBoolConfig("can_start_repair", false, mContext);
                    modules.remove(i);
                    i--;
                }
            }
            // A null or empty module list leaves the grid's adapter untouched, but the click
            // listener below is set either way.
            mWorkOperaAdapter.setmAppRolesList(modules);
            noScollGridView.setAdapter(mWorkOperaAdapter);
        }
        noScollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The module is looked up by the tapped position in this row's adapter, so it
                // matches the filtered list.
                ModulesBean moduleBean = (ModulesBean) mWorkOperaAdapter.getItem(position);
                Utils.mainOperation(mContext, moduleBean);
            }
        });

    }

}
