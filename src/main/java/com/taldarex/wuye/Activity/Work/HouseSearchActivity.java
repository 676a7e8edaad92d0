/*
 * Searches the current user's HouseDetailBean rows whose hname contains the typed text, lists the
 * matches, and returns the tapped one to the caller under "house_search_houseDetailBean". The same
 * asynchronous LitePal query runs from the keyboard's search action and from the search button,
 * and each result clears the adapter first so only the latest matches show. A tap on the edit
 * text's right-hand drawable clears the text.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Adapter.HouseSearchListAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class HouseSearchActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
    private String userid;
    private HouseSearchListAdapter mHouseSearchListAdapter;
    private EditText mSearchEditText;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_info_search);
        initView();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在搜索...");
        // Rows are filtered by this user id, so no other user's houses appear.
        userid = App.getMyApplication().getUserId_2();
        ListView house_info_list = (ListView) findViewById(R.id.house_info_list);
        house_info_list.setOnItemClickListener(this);
        List<HouseDetailBean> houseDetailBeanList = new ArrayList<>();
        // The adapter starts empty and is refilled on each query result.
        mHouseSearchListAdapter = new HouseSearchListAdapter(this, R.layout.floor_name_item,houseDetailBeanList );
        house_info_list.setAdapter(mHouseSearchListAdapter);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.taldarex_search_btn).setOnClickListener(this);
        mSearchEditText = (EditText) findViewById(R.id.taldarex_search_edit);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // their default handling in place.
                if(actionId ==EditorInfo.IME_ACTION_SEARCH){

                    InputMethodManager imm = ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                    mLoadingDialog.setVisible();
                    // The trimmed text is wrapped in % wildcards, so an empty query becomes "%%"
                    // and matches every house of the user.
                    DataSupport.where("userid = ? and hname like ? ", HouseSearchActivity.this.userid,"%"+mSearchEditText.getText().toString().trim()+"%").findAsync(HouseDetailBean.class).listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> t) {
                            // Cleared before adding, so an empty result leaves an empty list
                            // rather than the previous matches.
                            mHouseSearchListAdapter.clear();
                            mLoadingDialog.setGone();
                            if(t.size()>0){
                                mHouseSearchListAdapter.addAll((Collection<? extends HouseDetailBean>) t);
                            }

                        }
                    });
                    return true;
                }
                return false;
            }
        });
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                // right-hand drawable.
                final int DRAWABLE_RIGHT = 2;
                Drawable drawableRight = mSearchEditText.getCompoundDrawables()[DRAWABLE_RIGHT];
                if(drawableRight==null){
                    return false;
                }
                if(event.getAction()!=MotionEvent.ACTION_UP){
                    return false;
                }
                // A touch counts as on the drawable when it lands in the strip at the right edge
                // inside the padding; with width 600, padding 20 and a 48-wide drawable, any x
                // above 532 clears the text.
                if (event.getX() > mSearchEditText.getWidth()
                        - mSearchEditText.getPaddingRight()
                        - drawableRight.getIntrinsicWidth())
                {
                    mSearchEditText.setText("");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HouseDetailBean item = mHouseSearchListAdapter.getItem(position);
        // The launching intent is reused as the result, and the bean travels as a Serializable
        // extra that HouseListActivity reads with getSerializableExtra.
        Intent intent = getIntent();
        intent.putExtra("house_search_houseDetailBean",item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_search_btn:
                mLoadingDialog.setVisible();
                // Same query and result handling as the keyboard search action, without hiding the
                // keyboard.
                DataSupport.where("userid = ? and hname like ? ", HouseSearchActivity.this.userid,"%"+mSearchEditText.getText().toString().trim()+"%").findAsync(HouseDetailBean.class).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        mHouseSearchListAdapter.clear();
                        mLoadingDialog.setGone();
                        if(t.size()>0){
                            mHouseSearchListAdapter.addAll((Collection<? extends HouseDetailBean>) t);
                        }

                    }
                });
                break;
            default:
                break;
        }
    }
}
