/*
 * Lists the visitors of one day in the chosen reception state, ten at a time, and loads the next
 * page when the list end is reached. Requests go to the MyVisitorListManger singleton, and replies
 * come back through update. A String reply is shown as a toast, and a VisitorListOutInfo reply
 * fills the list. Opening a visitor starts VisitorDetailActivity with the row and "Y". A
 * "REFRESH_LIST" event, or a change of date or state, reloads from page 0.
 */
package com.taldarex.wuye.V2.visitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo;
import com.taldarex.wuye.V2.visitor.bean.VisitorListOutInfo;
import com.taldarex.wuye.widget.CommonToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 访客管理页：某一天已接待或未接待的访客，分页；点开访客即接待（VISITOE_IS_Y 为 "Y"），详情载入后发来
 * "REFRESH_LIST"，列表重新载入
 */
public class VisitorMangerFragment extends Fragment implements Observer {
    /**
     * Also marks the last page: a reply with fewer than ten rows ends loading more.
     */
    private static final int PAGE_SIZE = 10;

    private TextView mTvDate;
    private BaseQuickAdapter mAdapter;
    private final List<VisitorListInfo> mList = new ArrayList<>();
    /**
     * Starts at "未接待" and is changed only by the radio group.
     */
    private String mState = "未接待";
    private String mDate;
    /**
     * Page index of the request in flight, then of the next one. For example, requestData(0) is
     * followed by a reply of 10 rows, so the list is cleared, the rows are added and the index
     * becomes 1. Load more then asks for page 1, gets 4 rows, the index becomes 2 and paging ends.
     */
    private int mPageNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitor_manger, container, false);
        mTvDate = view.findViewById(R.id.tv_visitor_manger_date);
        // Opens on today's date.
        mDate = Utils.ymdLongParseString(new Date().getTime());
        mTvDate.setText(mDate);
        mTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceDate();
            }
        });
        ((RadioGroup) view.findViewById(R.id.visitor_manger_radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any radio other than the received one counts as not received; a change reloads
                // from the first page.
                mState = checkedId == R.id.visitor_manger_radio_received ? "已接待" : "未接待";
                requestData(0);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.visitor_manger_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        VisitorListAdapter adapter = new VisitorListAdapter(R.layout.item_my_visitor_list, mList);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page that update last advanced to.
                requestData(mPageNum);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is passed as Serializable, and "Y" asks the detail request to mark this
                // visit as received.
                startActivity(new Intent(getActivity(), VisitorDetailActivity.class)
                        .putExtra("VISITOE_DATA", (Serializable) mList.get(position)).putExtra("VISITOE_IS_Y", "Y"));
            }
        });
        recyclerView.setAdapter(adapter);
        mAdapter = adapter;
        // Registered here and removed in onDestroyView, so each view registers exactly once.
        MyVisitorListManger.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        // First load, for today in the initial state.
        requestData(0);
        return view;
    }

    private void requestData(int pageNum) {
        // Saved before the request, so update can tell a first page (clear the list) from a later
        // one (append).
        mPageNum = pageNum;
        // Always asks by "day" for the single date mDate.
        MyVisitorListManger.getInstance().checkVisitorListData(mState, "day", mDate, pageNum, PAGE_SIZE);
    }

    private void choiceDate() {
        final Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A later day than now is refused, and the current date and list stay as they
                // were.
                if (date.after(now)) {
                    CommonToast.getInstance("选择时间不能大于当时间").show();
                    return;
                }
                mDate = Utils.ymdLongParseString(date.getTime());
                mTvDate.setText(mDate);
                requestData(0);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String event) {
        // Other String events posted on the bus are ignored.
        if (TextUtils.equals(event, "REFRESH_LIST")) {
            requestData(0);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Ignores other Observables, and ignores replies after the fragment is detached, when its
        // views would no longer be usable.
        if (!(o instanceof MyVisitorListManger) || !isAdded()) {
            return;
        }
        if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            // Any String reply also ends the load more spinner as failed, including on a first
            // page load.
            mAdapter.loadMoreFail();
        } else if (arg instanceof VisitorListOutInfo) {
            List<VisitorListInfo> data = ((VisitorListOutInfo) arg).data;
            // Page 0 replaces the list, and later pages append to it.
            if (mPageNum == 0) {
                mList.clear();
            }
            if (data != null) {
                mList.addAll(data);
                // Advances only when rows came back, so a null reply leaves the index unchanged.
                mPageNum++;
            }
            // A null or short page means no more data; a full page allows another load.
            if (data == null || data.size() < PAGE_SIZE) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            // Redraws the whole list, since rows may have been cleared as well as added.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the singleton and the bus would keep calling this fragment after its view
        // is gone.
        MyVisitorListManger.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
    }
}
