/*
 * Provides one row type for learning lists whose items are raw JsonObjects. Each row shows, as
 * title and as detail, the first field present among several candidate keys. load() sends a GET
 * for page 1 through NetWorkCommand with the learning headers, parses the data as a PagingBean and
 * replaces every row. A failure only stops the spinner and shows a toast. opens() adds row taps
 * that start a screen, and setupPages() builds a pager with one list per path, each with its own
 * pull-to-refresh.
 */
package com.taldarex.wuye.V2.learn.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.learn.bean.PagingBean;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.V2.learn.util.LearnHeaderMapUtil;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.request.param.HttpMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 学习平台列表: rows of a learning list (courses, exams, questions...), title and one line of
 * detail each. load() fetches the first page of a list path.
 */
public class LearnSimpleAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

    /**
     * Only page 1 is ever requested, so a list shows at most this many rows.
     */
    private static final int PAGE_SIZE = 20;

    public LearnSimpleAdapter() {
        super(R.layout.item_learn_simple, new ArrayList<JsonObject>());
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonObject item) {
        // Keys are tried in order, so an item with both title and content shows title; an item
        // with none of the keys shows an empty line.
        helper.setText(R.id.learn_item_title, firstOf(item, "title", "name", "courseName", "examName", "content"));
        helper.setText(R.id.learn_item_desc, firstOf(item, "description", "createTime", "msgDt", "lecturer"));
    }

    /**
     * A tap on a row opens screen with the row's value of key as the extra named extra.
     */
    public void opens(final Class<?> screen, final String extra, final String key) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(view.getContext(), screen);
                // The extra is always a string, even when the JSON value is a number: getAsString
                // turns 12 into "12".
                intent.putExtra(extra, firstOf(getItem(position), key));
                view.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Returns the value of the first key that is present and not JSON null. getAsString throws for
     * a nested object, so the candidate keys must hold plain values.
     */
    private static String firstOf(JsonObject item, String... keys) {
        for (String key : keys) {
            JsonElement element = item.get(key);
            if (element != null && !element.isJsonNull()) {
                return element.getAsString();
            }
        }
        return "";
    }

    /**
     * 请求列表第一页; refreshLayout (may be null) stops spinning when the reply comes.
     */
    public void load(String path, final SwipeRefreshLayout refreshLayout) {
        // Uses & when the path already has a query. For example, "/learn/question/list?sort=new"
        // becomes "...?sort=new&pageNum=1&pageSize=20", while "/learn/course/list" gets
        // "?pageNum=1&pageSize=20".
        String url = ApiContant.getStaffmngAddress() + path + (path.contains("?") ? "&" : "?") + "pageNum=1&pageSize=" + PAGE_SIZE;
        // showType 1 makes NetWorkCommand pass the server's own message to onNotifyObservers
        // whenever the reply carries one.
        NetWorkCommand.request(url, null, LearnHeaderMapUtil.getHeaderMap(), HttpMethods.Get, new NetWorkCommand.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // Stopped before parsing, so the spinner ends even if parsing throws.
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
                PagingBean<JsonObject> page = GsonUtils.getGsson().fromJson(json, new TypeToken<PagingBean<JsonObject>>() {
                }.getType());
                // A null page or a missing datas list clears the rows rather than keeping the old
                // ones.
                setNewData(page == null || page.getDatas() == null ? new ArrayList<JsonObject>() : page.getDatas());
            }

            @Override
            public void onNotifyObservers(Object o) {
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
                // On failure the old rows stay in place; only a toast with the message appears.
                CommonToast.getInstance(String.valueOf(o)).show();
            }
        }, 1);
    }

    /**
     * 分类页: one list page per title in the view pager, tabs in the indicator.
     */
    public static void setupPages(final Context context, ViewPager viewPager, MagicIndicator indicator,
                                  String[] titles, final String[] paths) {
        // Every page is created and starts loading here, not when its tab is first shown; each
        // page has its own refresh layout, list and adapter.
        final List<View> pages = new ArrayList<>();
        for (String path : paths) {
            final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(context);
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            final LearnSimpleAdapter adapter = new LearnSimpleAdapter();
            recyclerView.setAdapter(adapter);
            refreshLayout.addView(recyclerView);
            // Copied into a final local so the listener captures this iteration's path.
            final String pagePath = path;
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    adapter.load(pagePath, refreshLayout);
                }
            });
            // The first load passes null, so this page's spinner is neither shown nor stopped by
            // it.
            adapter.load(path, null);
            pages.add(refreshLayout);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are their own keys, because instantiateItem returns the view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // pages keeps every view for the pager's whole life. destroyItem only detaches a
                // view, and this re-adds the same view with its loaded rows.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The tab count comes from titles and the page count from paths, so both arrays must be
        // the same length for tabs and pages to line up.
        TabUtils.initTab(context, new ArrayList<>(Arrays.asList(titles)), viewPager, indicator);
    }
}
