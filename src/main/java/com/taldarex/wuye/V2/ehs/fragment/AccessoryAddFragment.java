/*
 * Adds a list of people to notify below the attachments that FileAddFragment already builds. The
 * list appears only when the arguments say so. The fragment owns the pushers list, and the adapter
 * shows that same list. Removing an entry by tapping it, and adding one returned from
 * NotificationPersonActivity, both change the list and then refresh the adapter. The caller reads
 * the choice through getPushIds when the accident is sent.
 */
package com.taldarex.wuye.V2.ehs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.ehs.NotificationPersonActivity;
import com.taldarex.wuye.V2.ehs.adapter.NotificationAdapter;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;
import com.taldarex.wuye.V2.enter_exit.fragment.FileAddFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of a new accident and, when the argument show_choice_pusher is set, the staff of the
 * organisation pk_org to notify, picked one by one in NotificationPersonActivity (a tap removes one).
 */
public class AccessoryAddFragment extends FileAddFragment {
    /**
     * The same list object is handed to the adapter, so every change must be followed by
     * notifyDataSetChanged. The list is empty whenever the picker is hidden.
     */
    private final List<NotificationPersonBean.DataBean> pushers = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, or with show_choice_pusher false, the pusher layout keeps its default
        // state, and getPushIds returns an empty list.
        if (arguments == null || !arguments.getBoolean("show_choice_pusher")) {
            return;
        }
        final String pk_org = arguments.getString("pk_org");
        view.findViewById(R.id.pusher_layout).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = view.findViewById(R.id.pusher_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final NotificationAdapter adapter = new NotificationAdapter(R.layout.item_notification_name_layout, pushers);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                pushers.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        // Inflated with the RecyclerView as parent only for layout params (attachToRoot false).
        // The adapter attaches it as the footer, so the add row always follows the chosen names.
        View add = LayoutInflater.from(getActivity()).inflate(R.layout.task_add_notification_view, recyclerView, false);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), NotificationPersonActivity.class).putExtra("pk_org", pk_org),
                        Constants.REQUEST_NOTIFICATION_SELECTOR);
            }
        });
        adapter.addFooterView(add);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so FileAddFragment can handle its own file and picture results. A
        // cancelled pick, or one returning no data, changes nothing.
        if (requestCode == Constants.REQUEST_NOTIFICATION_SELECTOR && resultCode == Activity.RESULT_OK && data != null) {
            // Nothing checks for duplicates: picking the same person twice adds them twice, and
            // getPushIds then yields their key twice.
            pushers.add((NotificationPersonBean.DataBean) data.getSerializableExtra("NotificationPerson"));
            ((RecyclerView) getView().findViewById(R.id.pusher_recyclerview)).getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The staff keys of the people to notify.
     */
    public List<String> getPushIds() {
        // A new list each call, in the order people were picked. AccidentManager.addAccident joins
        // these keys with commas.
        List<String> ids = new ArrayList<>();
        for (NotificationPersonBean.DataBean pusher : pushers) {
            ids.add(pusher.getPk_staff());
        }
        return ids;
    }
}
