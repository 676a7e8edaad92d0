/*
 * Builds two ViewPager pages, one RecyclerView for each state in STATES, each with its own
 * SasRowAdapter, and fills both from the budget list endpoint queried by state. Tapping a row
 * opens a dialog that can show the application or, for a waiting one, post a pass or a reject;
 * either post then reloads both pages. Each list response also carries the budget accounts, which
 * are kept in mSubjects. Picking an account starts BudgetApplyActivity, and a RESULT_OK from it
 * reloads the pages again, as a pull to refresh also does.
 */
package com.taldarex.wuye.sas.budget;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.sas.SasRowAdapter;
import com.taldarex.wuye.sas.view.CustomCalendarLayout;
import com.taldarex.wuye.sas.view.CustomCalendarView;
import com.taldarex.wuye.sas.view.CustomSwipeRefreshLayout;
import com.taldarex.wuye.widget.CommonToast;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 预算: budget applications waiting for audit and those audited, one page each; a waiting one is passed
 * or rejected, any one looked at. A budget account picked above opens a new application against it.
 */
public class BudgetAuditActivity extends TaldarexBaseActivity {

    /**
     * Index i matches both mPages[i] and the tab order. Each label is also sent as the state query
     * value, and choose compares a row's state with the first label.
     */
    private static final String[] STATES = {"待审核", "已审核"};
    private static final int REQUEST_APPLY = 1;

    TextView tvLargeMonth;
    ViewPager mViewPager;
    MagicIndicator mMagicIndicator;
    DrawerLayout mDrawerLayout;
    RecyclerView mSliding;
    CustomSwipeRefreshLayout mRefreshLayout;
    ImageView mIvTopDown;
    CustomCalendarLayout mCalendarLayout;
    CustomCalendarView mCalendarView;
    LinearLayout ll_choice_budget_account;
    TextView tv_choice_account;

    /**
     * One adapter per page, in STATES order. Each load callback writes only to the adapter it
     * captured.
     */
    private final SasRowAdapter[] mPages = {new SasRowAdapter(), new SasRowAdapter()};
    /**
     * Holds the accounts from the latest list response. It stays empty until a response arrives,
     * and until then the account dialog shows no items.
     */
    private List<JsonObject> mSubjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_audit);
        ButterKnife.bind(this);
        // Calendar.MONTH counts from 0, so March yields 2 and is shown as 3.
        tvLargeMonth.setText(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1));
        mCalendarLayout.setVisibility(View.GONE);
        final List<View> pages = new ArrayList<>();
        for (final SasRowAdapter adapter : mPages) {
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // The listener captures this iteration's adapter, so a tap resolves the row on its own
            // page.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter a, View view, int position) {
                    choose(adapter.getItem(position));
                }
            });
            pages.add(recyclerView);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view. The pages list keeps it, so the same RecyclerView, with
                // its data, is attached again when the page comes back.
                container.removeView((View) object);
            }
        });
        TabUtils.initTab(this, new ArrayList<>(Arrays.asList(STATES)), mViewPager, mMagicIndicator);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once rather than when the responses arrive, because
                // load gives no completion signal to wait on.
                mRefreshLayout.setRefreshing(false);
                load();
            }
        });
        load();
    }

    private void load() {
        // Sends two separate requests, one per state, and each response fills only its own page.
        for (int i = 0; i < STATES.length; i++) {
            final SasRowAdapter adapter = mPages[i];
            // Uri.encode percent-encodes the Chinese state label so that it is valid in the query
            // string.
            SasNetworkManager.getInstance().request("/sas/budget/list?state=" + android.net.Uri.encode(STATES[i]), null,
                    HttpMethods.Get, new SasCallBack() {
                        @Override
                        public void onData(JsonElement data) {
                            // Both responses overwrite mSubjects, so the accounts come from
                            // whichever response arrives last.
                            mSubjects = SasRowAdapter.rows(data.getAsJsonObject().getAsJsonArray("subjects"));
                            adapter.setNewData(SasRowAdapter.rows(data.getAsJsonObject().getAsJsonArray("records")));
                        }
                    });
        }
    }

    /** A waiting application is passed or rejected here; any one can be looked at. */
    private void choose(final JsonObject apply) {
        // The 查看 button is always added. The audit buttons are added only when the row's state
        // text equals 待审核.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(SasRowAdapter.text(apply, "name"))
                .setNeutralButton("查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BudgetLookApplyActivity.start(BudgetAuditActivity.this, apply.toString());
                    }
                });
        if ("待审核".equals(SasRowAdapter.text(apply, "state"))) {
            builder.setPositiveButton("通过", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A pass is sent as "1" and a reject as "0".
                    audit(apply, "1");
                }
            }).setNegativeButton("驳回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    audit(apply, "0");
                }
            });
        }
        builder.show();
    }

    /**
     * Posts the row id with the pass flag. The callback shows a toast and reloads both pages, so
     * they show the state the server now reports.
     */
    private void audit(JsonObject apply, String pass) {
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("id", SasRowAdapter.text(apply, "id")));
        list.add(new NameValuePair("pass", pass));
        SasNetworkManager.getInstance().request("/sas/budget/audit", new UrlEncodedFormBody(list), HttpMethods.Post,
                new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        CommonToast.getInstance("审核完成").show();
                        load();
                    }
                });
    }

    public void choice(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_choice_budget_account:
                // The names are built fresh from mSubjects on every click, and the chosen index is
                // read back from the same list.
                String[] names = new String[mSubjects.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = SasRowAdapter.text(mSubjects.get(i), "name");
                }
                new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the account's name, then passes the whole account object to
                        // BudgetApplyActivity as JSON text under its SUBJECT key.
                        tv_choice_account.setText(SasRowAdapter.text(mSubjects.get(which), "name"));
                        startActivityForResult(new Intent(BudgetAuditActivity.this, BudgetApplyActivity.class)
                                .putExtra(BudgetApplyActivity.SUBJECT, mSubjects.get(which).toString()), REQUEST_APPLY);
                    }
                }).show();
                break;
            case R.id.ll_top_down:
                // Toggles the calendar panel that onCreate hid.
                mCalendarLayout.setVisibility(mCalendarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_choice_view:
                mDrawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.tv_reset:
            // Reset and confirm both just close the filter drawer. Nothing here filters the lists.
            case R.id.tv_confirm:
                mDrawerLayout.closeDrawer(GravityCompat.END);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed application (RESULT_OK) triggers a reload; backing out of the apply
        // screen leaves the lists as they are.
        if (requestCode == REQUEST_APPLY && resultCode == RESULT_OK) {
            load();
        }
    }
}
