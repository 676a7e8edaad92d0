/*
 * One page of the intro pager. Its page number comes in through the fragment arguments, is read in
 * onCreate, and decides in onCreateView which image is shown and whether the text is visible. The
 * text, shown only on page 3, ends the intro: tapping it opens the login screen, records that the
 * intro has been seen, and closes the host activity.
 */
package com.taldarex.wuye.V2.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.login.NewLoginActivity;
import com.taldarex.wuye.system.SpUtils;

public class StartFragment extends Fragment{
    /**
     * Key under which newInstance stores the page number and onCreate reads it back.
     */
    private static final String ARG_PAGE = "param1";

    private int mPage;

    /**
     * page is 1, 2 or 3. Any other value leaves the layout's default image and
     * text.
     */
    public static StartFragment newInstance(int page) {
        StartFragment fragment = new StartFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mPage stays 0, which matches no page branch.
        if (getArguments() != null) {
            mPage = getArguments().getInt(ARG_PAGE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //加载布局
        View view = inflater.inflate(R.layout.fragment_start_fragment1, container, false);
        ImageView ivStart = (ImageView) view.findViewById(R.id.iv_start);
        TextView tvStart = (TextView) view.findViewById(R.id.tv_start);
        //设置数据
        if (mPage == 1) {
            ivStart.setImageResource(R.mipmap.start_one);
            tvStart.setVisibility(View.GONE);
        } else if (mPage == 2) {
            ivStart.setImageResource(R.mipmap.start_two);
            tvStart.setVisibility(View.GONE);
        } else if (mPage == 3) {
            ivStart.setImageResource(R.mipmap.start_three);
            tvStart.setVisibility(View.VISIBLE);
        }
        // The listener is attached on every page, but pages 1 and 2 set the text to GONE, so it
        // cannot be tapped there.
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen is started before the flag is written and the host is finished.
                startActivity(new Intent(getActivity(), NewLoginActivity.class));
               /*
                单击的时候使用sp进行跟踪状态的记录
                */
                SpUtils.writeBoolConfig("isFirstStart",false,getActivity());
                // Finishing the host removes the intro from the back stack, so pressing Back from
                // login does not return to it.
                getActivity().finish();
            }
        });

        return view;
    }
}
