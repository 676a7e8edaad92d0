/*
 * Shows a ContactsAllFragment for picking a person and returns the choice to the calling activity
 * as a result. onCreate sets the layout and binds the views, then builds the fragment. It passes
 * along any SelectUserOrg from the launching intent and registers itself as the fragment's
 * listener. When the fragment reports a pick, onItemClick packs the name, organization name,
 * person key and selection state into a result intent and finishes. The header's right-hand text
 * works as a refresh button that makes the fragment reload.
 */
package com.taldarex.wuye.V2.person_position;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.contacts.ContactsAllFragment;
import com.taldarex.wuye.V2.person_position.bean.SelectUserOrg;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;

public class StringListActivity extends TaldarexBaseActivity implements ContactsAllFragment.ContactsAllFragmentListener {


    TextView taldarex_title;
    TextView taldarex_right_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_string_list);
        // Must follow setContentView, because views are looked up in that layout.
        // taldarex_right_title stays null until then.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The right-hand header text serves as a refresh button, handled in onClick.
        taldarex_right_title.setText("刷新");
        contactsAllFragment=new ContactsAllFragment();
        SelectUserOrg mSelectUserOrg = (SelectUserOrg) getIntent().getSerializableExtra("selectUserOrg");
        // Arguments are set only when the caller sent a selection; otherwise the fragment starts
        // with no arguments.
        if(null!=mSelectUserOrg){
            Bundle bundle=new Bundle();
            bundle.putSerializable("selectUserOrg",mSelectUserOrg);
            contactsAllFragment.setArguments(bundle);
        }
        // Without this registration, picks would never reach onItemClick.
        contactsAllFragment.setContactsAllFragmentListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container; commit schedules the
        // transaction rather than running it at once.
        transaction.replace(com.xinyuan.wuye.R.id.mFrame_layout, contactsAllFragment);
        transaction.commit();

    }

    /**
     * Created in initView; onClick uses it without a null check, which holds once onCreate has
     * run.
     */
    private ContactsAllFragment contactsAllFragment;
    @Override
    public void onItemClick(QueryPersonInfo queryPersonInfo,SelectUserOrg mSelectUserOrg) {
        Intent intent = new Intent();
        intent.putExtra("name",queryPersonInfo.getPsnname());
        intent.putExtra("org_name",queryPersonInfo.getOrgname());
        intent.putExtra("pkPerson",queryPersonInfo.getPk_psn());
        // The fragment's current SelectUserOrg is returned under the same key this activity
        // received it with.
        intent.putExtra("selectUserOrg",mSelectUserOrg);
        setResult(RESULT_OK, intent);
        finish();

    }




    /**
     * Called through the binding's debounced listeners; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                contactsAllFragment.requestUserOrgsAndPerson();
                break;
        }
    }
}
