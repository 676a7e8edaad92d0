/*
 * Reuses the add screen's layout, spinner and save call, and changes only what is loaded and when.
 * After the types arrive, typesShown() fetches the existing record, and update() fills the fields
 * from it. Because pk_specialwork is set here, the inherited submit sends that key with the save.
 */
package com.taldarex.wuye.V2.ehs;

import com.taldarex.wuye.V2.ehs.bean.SpecialWorkItem;
import com.taldarex.wuye.V2.ehs.manager.SpecialWorkManager;

import java.util.Observable;

/**
 * 修改特种作业: the form of a new record, filled with the record pk_specialwork that is still free (自由),
 * and saved over it.
 */
public class ChangeSpecialWorkActivity extends SpecialWorkAddActivity {

    @Override
    protected String getTitleText() {
        return "修改特种作业";
    }

    @Override
    protected void typesShown() {
        pk_specialwork = getIntent().getStringExtra("pk_specialwork");
        showAtDialog();
        SpecialWorkManager.getInstance().getSpecialWorkDetail(pk_specialwork);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof SpecialWorkItem) {
            dismissAtDialog();
            SpecialWorkItem item = (SpecialWorkItem) arg;
            mContent.setText(item.getWork_detail());
            mAddress.setText(item.getWork_address());
            // Selects the type whose toString() equals the record's worktype. With no match the
            // spinner keeps its current choice. With duplicates, the last match wins.
            for (int i = 0; i < mTypeItems.size(); i++) {
                if (mTypeItems.get(i).toString().equals(item.getWorktype())) {
                    mType.setSelectedIndex(i);
                }
            }
        } else {
            // Type lists and messages still go through the parent, which fills the spinner and
            // handles 提交成功.
            super.update(o, arg);
        }
    }
}
