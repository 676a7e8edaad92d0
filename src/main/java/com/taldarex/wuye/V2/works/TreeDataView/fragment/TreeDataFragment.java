/*
 * Drives a drill-down picker over a tree of nodes. A horizontal breadcrumb list (mTitleData)
 * records the path from the starting node, and a vertical list (mItemData) shows the children of
 * the last breadcrumb. Loading is handed to a BaseDataListener: initView ends by asking it for
 * initial data, and every navigation step clears the lists and calls requestTreeData with the node
 * being entered. The host then pushes results back through setTreeData or setMultiData and the
 * loading and error methods. The TreeType given at construction decides whether a last-stage tap
 * reports at once, one item is picked and confirmed, or a separate check list collects several
 * results for the calling Activity.
 */
package com.taldarex.wuye.V2.works.TreeDataView.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Base.HSFragment;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.TreeDataView.adapter.MultiCheckAdapter;
import com.taldarex.wuye.V2.works.TreeDataView.adapter.TreeDataAdapter;
import com.taldarex.wuye.V2.works.TreeDataView.adapter.TreeTitleAdapter;
import com.taldarex.wuye.V2.works.TreeDataView.bean.CheckBean;
import com.taldarex.wuye.V2.works.TreeDataView.bean.TitleTreeBean;
import com.taldarex.wuye.V2.works.TreeDataView.bean.TreeBean;
import com.taldarex.wuye.V2.works.TreeDataView.bean.TreeType;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通筛选页面（树状选择器）
 */

public class TreeDataFragment extends HSFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Shown in turn with load_layout: startLoading and showErrorMessage hide it, while setTreeData
     * and stopLoading show it again.
     */
    NestedScrollView content_layout;

    /**
     * Breadcrumb row; initView gives it a horizontal layout over mTitleData.
     */
    RecyclerView title_list;
    RecyclerView item_list;
    /**
     * Only given a layout manager and adapter in MultiMulti mode, where it lists mMultiCheckData.
     */
    RecyclerView multi_item_list;

    LinearLayout load_layout;
    /**
     * Its text doubles as state: onClick retries only when the text equals the exact failure
     * string written by showErrorMessage.
     */
    TextView state_tv;
    ProgressBar progressBar;
    /**
     * When this is visible, search is open; onBackPressed checks it first and closes search
     * instead of going up a level.
     */
    LinearLayout search_layout01;  //带搜索框的标题
    LinearLayout search_layout02;  //默认标题


    LinearLayout title_layout;   //标题布局
    TextView clear_edit;


    TextView page_title_tv;


    //多选
    LinearLayout btn_confirm_layout;
    /**
     * In MultiSingle mode its tag holds the chosen TreeBean, which the confirm click reads back; a
     * null tag means nothing is chosen.
     */
    TextView selected_content_tv;
    /**
     * Visible while nothing is selected and hidden once a selection exists, toggled together with
     * btn_confirm's clickability.
     */
    View view_bg;
    Button btn_confirm;



    //本范围数据
    private List<TreeBean> mTitleData;
    /**
     * The same list instance is handed to treeDataAdapter, so it is always cleared and refilled in
     * place and never replaced.
     */
    private List<TreeBean> mItemData;
    /**
     * Created only for MultiMulti; in other modes this, mMultiCheckResult and multiCheckAdapter
     * stay null.
     */
    private List<CheckBean> mMultiCheckData;
    /**
     * Holds the same CheckBean objects as mMultiCheckData, in the order they were checked; kept as
     * an ArrayList so it can be put into the result Intent.
     */
    private ArrayList<CheckBean> mMultiCheckResult;

    private MultiCheckAdapter multiCheckAdapter;
    private TreeTitleAdapter treeTitleAdapter;
    private TreeDataAdapter treeDataAdapter;

    //初始父节点
    private TreeBean treeBean;
    private TreeType treeType;
    private String titleStr;    //标题
    private String cropTag;     //集团标识
    /**
     * Set to true only by setTreeDataSearchListener, and every newInstance resets it to false, so
     * the listener must be set after newInstance and before initView.
     */
    private boolean hasSearch;   //true 带搜索框的标题

    //数据请求监听
    private BaseDataListener treeDataListener;
    //数据搜索监听
    private TreeDataSearchListener treeDataSearchListener;

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * initTreeData is called once for the first load; requestTreeData is called with the node
     * whose children should be shown next.
     */
    public interface BaseDataListener {
        void initTreeData();

        void requestTreeData(TreeBean treeBean);
    }

    /**
     * Receives a single chosen node: on a direct tap of a last-stage item, or on confirm in
     * MultiSingle mode.
     */
    public interface TreeDataListener extends BaseDataListener {
        void itemChecked(TreeBean treeBean);
    }

    /**
     * Receives the current multi-selection when the selection summary is tapped in MultiMulti
     * mode.
     */
    public interface MultiCheckListener extends BaseDataListener {
        void listChecked(List<CheckBean> list);
    }


    public interface TreeDataSearchListener {
        void searchTreeData(String key);
    }

    /**
     * Must be set before initView runs, because the initial requestData() does nothing while this
     * is null.
     */
    public void setTreeDataListener(BaseDataListener treeDataListener) {
        this.treeDataListener = treeDataListener;
    }

    /**
     * Also turns on hasSearch, so initView shows the search entry only if this is called before
     * the view is built.
     */
    public void setTreeDataSearchListener(TreeDataSearchListener treeDataSearchListener) {
        this.hasSearch = true;
        this.treeDataSearchListener = treeDataSearchListener;
    }

    /**
     * Forwards only once initView has created the adapter; an earlier call is silently dropped.
     */
    public void setMinimumLevel(int minimumLevel) {
        if (treeDataAdapter != null) {
            treeDataAdapter.setMinimumLevel(minimumLevel);
        }
    }

    /**
     * @param treeBean     父节点
     * @param titleStr     标题文字
     * @param treeTypeEnum 选择类型
     */
    public static TreeDataFragment newInstance(TreeBean treeBean, String titleStr, TreeType treeTypeEnum) {
        TreeDataFragment treeFragment = new TreeDataFragment();
        // The given node becomes the root breadcrumb in initView.
        treeFragment.treeBean = treeBean;
        treeFragment.treeType = treeTypeEnum;
        treeFragment.hasSearch = false;
        treeFragment.titleStr = titleStr;
        return treeFragment;
    }


    public static TreeDataFragment newInstance(String titleStr, TreeType treeTypeEnum) {
        // With no node supplied, initView builds a synthetic level-0 root named "全部" instead.
        TreeDataFragment treeFragment = new TreeDataFragment();
        treeFragment.treeType = treeTypeEnum;
        treeFragment.hasSearch = false;
        treeFragment.titleStr = titleStr;
        return treeFragment;
    }


    /**
     * @param cropTag 集团标记
     */
    public static TreeDataFragment newInstance(String titleStr, TreeType treeTypeEnum, String cropTag) {
        TreeDataFragment treeFragment = new TreeDataFragment();
        treeFragment.treeType = treeTypeEnum;
        treeFragment.hasSearch = false;
        treeFragment.titleStr = titleStr;
        // Passed to treeTitleAdapter in initView.
        treeFragment.cropTag = cropTag;
        return treeFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_tree_layout;
    }

    /**
     * Seeds the breadcrumb with the given node or a synthetic root, builds the adapters and wires
     * their click handlers to suit treeType, installs the search handler, and last of all asks the
     * listener for initial data through initTreeData rather than requestTreeData.
     */
    @Override
    protected void initView() {

        //初始化标题集合
        mTitleData = new ArrayList<>();
        if (treeBean != null) {
            mTitleData.add(treeBean);
        } else {
            TitleTreeBean titleTreeBean = new TitleTreeBean();
            titleTreeBean.setTreeNodeLevel(0);
            titleTreeBean.setTreeNodeChecked(false);
            titleTreeBean.setTreeNodeName("全部");
            mTitleData.add(titleTreeBean);
        }

        //数据集合
        mItemData = new ArrayList<>();

        page_title_tv.setText(titleStr);
        // search_layout02 is the tappable entry; tapping it makes onClick swap in search_layout01.
        if (hasSearch) {
            search_layout02.setVisibility(View.VISIBLE);
        } else {
            search_layout02.setVisibility(View.GONE);
        }
        treeTitleAdapter = new TreeTitleAdapter(R.layout.item_data_tree_title_layout, mTitleData);
        treeTitleAdapter.setOnItemClickListener(this);
        treeTitleAdapter.setCropTag(cropTag);

        // The factory picks the adapter by treeType, so item layouts and clickable child views
        // differ per mode.
        treeDataAdapter = TreeDataAdapter.newInstance(treeType, mItemData);

        title_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        title_list.setAdapter(treeTitleAdapter);

        item_list.setLayoutManager(new LinearLayoutManager(context));
        item_list.setAdapter(treeDataAdapter);

        // LastSingle reacts to whole-row taps, while the two Multi modes react to child views
        // (lower_level_layout, check_box_layout) handled in onItemChildClick.
        switch (treeType) {
            case LastSingle:
                treeDataAdapter.setOnItemClickListener(this);
                btn_confirm_layout.setVisibility(View.GONE);
                break;
            case MultiSingle:
                treeDataAdapter.setOnItemChildClickListener(this);
                btn_confirm_layout.setVisibility(View.VISIBLE);
                break;
            case MultiMulti:
                //可多选的数据
                mMultiCheckData = new ArrayList<>();
                //选择后的结果
                mMultiCheckResult = new ArrayList<>();
                multiCheckAdapter = new MultiCheckAdapter(R.layout.item_multi_user_layout, mMultiCheckData);
                multi_item_list.setLayoutManager(new LinearLayoutManager(context));
                multi_item_list.setAdapter(multiCheckAdapter);
                multiCheckAdapter.setOnItemClickListener(this);

                treeDataAdapter.setOnItemChildClickListener(this);
                btn_confirm_layout.setVisibility(View.VISIBLE);
                break;

        }


        //搜索
        clear_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, but true is returned for every action, so the
                // editor consumes all of them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = clear_edit.getText().toString().trim();
                    // Input that is empty after trimming only shows a toast; no search runs and
                    // the selection is kept.
                    if (TextUtils.isEmpty(content)) {
                        CommonToast.getInstance("请输入搜索内容").show();
                    } else {
                        //收回键盘
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        //还原多选按钮
                        if (treeType == TreeType.MultiSingle) {
                            initSingleConfirmView(null);
                        } else if (treeType == TreeType.MultiMulti) {
                            //多选数据
                            mMultiCheckResult.clear();
                            initMultiConfirmView();
                        }

                        //搜索
                        treeDataAdapter.setNo_lower_Level(true);
                        // The breadcrumb row is hidden only when a search listener exists;
                        // onBackPressed shows it again.
                        if (treeDataSearchListener != null) {
                            title_layout.setVisibility(View.GONE);
                            treeDataSearchListener.searchTreeData(content);
                        }
                    }

                }

                return true;
            }
        });
        // First load; the no-argument version does not clear the lists.
        requestData();
    }

    /**
     * 设置列表数据
     */
    public void setTreeData(List<? extends TreeBean> listData) {
        // Copies the rows into mItemData; null or empty input leaves the list empty but still
        // shows the content area.
        load_layout.setVisibility(View.GONE);
        content_layout.setVisibility(View.VISIBLE);
        mItemData.clear();
        if (listData != null && listData.size() > 0) {
            //数据
            mItemData.addAll(listData);
        }
        treeDataAdapter.notifyDataSetChanged();
    }


    /**
     * Valid only in MultiMulti mode, where mMultiCheckData and multiCheckAdapter exist.
     */
    public void setMultiData(List<? extends CheckBean> multiDataList) {
        //数据
        mMultiCheckData.clear();
        if (multiDataList != null && multiDataList.size() > 0) {
            //数据
            mMultiCheckData.addAll(multiDataList);
        }
        multiCheckAdapter.notifyDataSetChanged();
    }


    /**
     * 跳转到下一层
     */
    public void toNextList(List<? extends TreeBean> listValue) {
        //取出一个，设置下一个跳转结果
        mTitleData.get(mTitleData.size() - 1).setTreeNodeChecked(true);
        //添加TITLE数据
        TreeBean itemData = listValue.get(0);
        itemData.setTreeNodeChecked(false);
        mTitleData.add(itemData);
        treeTitleAdapter.notifyDataSetChanged();

        //查询该节点的数据
        requestData(itemData);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof TreeDataAdapter) {
            TreeBean itemData = mItemData.get(position);
            // A last-stage item is reported only if the listener is a TreeDataListener; any other
            // item is pushed as a new breadcrumb and its children are loaded.
            if (itemData.isLastStage()) {//最后一级
                if (treeDataListener != null && treeDataListener instanceof TreeDataListener) {
                    ((TreeDataListener) treeDataListener).itemChecked(itemData);
                }
            } else {//进入下一级
                //取出一个，设置下一个跳转结果
                mTitleData.get(mTitleData.size() - 1).setTreeNodeChecked(true);
                itemData.setTreeNodeChecked(false);
                mTitleData.add(itemData);
                treeTitleAdapter.notifyDataSetChanged();
                //查询该节点的数据
                requestData(itemData);
            }
        } else if (adapter instanceof TreeTitleAdapter) {
            //标题移除其他的一级
            int size = mTitleData.size();
            if (position < size - 1) {
                //从当前位置removeAll
                int startPosition = position + 1;
                for (int i = startPosition; i < size; i++) {
                    mTitleData.get(startPosition).setTreeNodeChecked(false);
                    mTitleData.remove(startPosition);
                }
            }
            //设置当前标题是未选中
            TreeBean titleData = mTitleData.get(position);
            titleData.setTreeNodeChecked(false);

            treeTitleAdapter.notifyDataSetChanged();
            //treeDataAdapter中的全部设置成未选中
            for (TreeBean treeData : mItemData) {
                treeData.setTreeNodeChecked(false);
            }
            // Only MultiSingle resets its confirm bar here; a MultiMulti result list survives
            // navigation.
            if (treeType == TreeType.MultiSingle && btn_confirm_layout.getVisibility() == View.VISIBLE) {
                initSingleConfirmView(null);
            }
            requestData(titleData);
        } else if (adapter instanceof MultiCheckAdapter) {
            // Toggles the tapped entry and mirrors the change in mMultiCheckResult; unchecking
            // removes it with List.remove, which matches by equals.
            CheckBean result = mMultiCheckData.get(position);
            boolean nextCheck = !result.isTreeNodeChecked();
            result.setTreeNodeChecked(nextCheck);
            if (nextCheck) {
                //添加
                mMultiCheckResult.add(result);
            } else {
                //删除
                mMultiCheckResult.remove(result);
            }
            multiCheckAdapter.notifyDataSetChanged();
            //对下部控件处理
            initMultiConfirmView();
        }
    }


    /**
     * 处理多选UI
     */
    public void initMultiConfirmView() {
        // Rebuilds the confirm bar from the result list size, for example 3 gives "已选择:3人\t>" with
        // the summary and confirm enabled; 0 disables both and shows view_bg.
        int size = mMultiCheckResult.size();
        if (size > 0) {
            selected_content_tv.setText("已选择:" + size + "人" + "\t>");
            selected_content_tv.setClickable(true);
            view_bg.setVisibility(View.GONE);
            //确定按钮
            btn_confirm.setClickable(true);
        } else {
            selected_content_tv.setText("已选择:");
            selected_content_tv.setClickable(false);
            view_bg.setVisibility(View.VISIBLE);
            //确定按钮
            btn_confirm.setClickable(false);
        }
    }

    /**
     * 处理单选UI
     */
    public void initSingleConfirmView(TreeBean item) {
        // A null item resets the bar and clears the tag, so a later confirm reports nothing;
        // otherwise the item's name is shown and it is stored as the tag.
        if (item == null) {
            selected_content_tv.setText("已选择:");
            selected_content_tv.setTag(null);
            view_bg.setVisibility(View.VISIBLE);
            btn_confirm.setClickable(false);
        } else {
            selected_content_tv.setText("已选择:" + item.getTreeNodeName());
            selected_content_tv.setTag(item);
            view_bg.setVisibility(View.GONE);
            //确定按钮
            btn_confirm.setClickable(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mItemData, since only treeDataAdapter registers this child-click
        // handler.
        TreeBean item = mItemData.get(position);
        switch (view.getId()) {
            // Entering a lower level clears every row's check and the MultiSingle bar. In
            // MultiMulti the bar is only redrawn from the kept mMultiCheckResult, so earlier picks
            // carry over.
            case R.id.lower_level_layout:
                //取出一个，设置下一个跳转结果
                mTitleData.get(mTitleData.size() - 1).setTreeNodeChecked(true);
                //还原多选按钮
                for (TreeBean data : mItemData) {
                    data.setTreeNodeChecked(false);
                }
                if (treeType == TreeType.MultiSingle) {
                    initSingleConfirmView(null);
                } else if (treeType == TreeType.MultiMulti) {
                    //多选数据
                    initMultiConfirmView();
                }

                //添加TITLE数据
                mTitleData.add(item);
                treeTitleAdapter.notifyDataSetChanged();

                //查询该节点的数据
                requestData(item);
                break;
            case R.id.check_box_layout:
                //选中
                switch (treeType) {
                    case MultiSingle:
                        // Keeps one selection by unchecking every other row, compared by identity,
                        // before toggling the tapped one.
                        for (TreeBean data : mItemData) {
                            if (item == data) {
                                continue;
                            }
                            data.setTreeNodeChecked(false);
                        }
                        boolean nextCheck = !item.isTreeNodeChecked();
                        item.setTreeNodeChecked(nextCheck);
                        // The confirm bar is filled only when the row ends up checked and the
                        // adapter reports isOptional; otherwise the bar resets even though the row
                        // may show as checked.
                        if (nextCheck && treeDataAdapter.isOptional()) {
                            //初始化view
                            initSingleConfirmView(item);
                        } else {
                            initSingleConfirmView(null);
                        }
                        treeDataAdapter.notifyDataSetChanged();
                        break;

                }
                break;
            default:
                break;
        }
    }


    /**
     * Click target for the views bound in the binding class; one switch on the view id serves all
     * of them.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.state_tv:
                String stateStr = state_tv.getText().toString();
                // Retry reloads the children of the last breadcrumb, the level that failed.
                if (stateStr.equals("加载失败,点击重试")) {
                    int size = mTitleData.size();
                    requestData(mTitleData.get(size - 1));
                }
                break;
            case R.id.search_layout02:
                search_layout01.setVisibility(View.VISIBLE);
                search_layout02.setVisibility(View.GONE);
                break;
            case R.id.seleted_content_tv:
                // Hands the live result list to a MultiCheckListener without finishing the screen.
                if (treeType == TreeType.MultiMulti) {
                    if (treeDataListener != null && treeDataListener instanceof MultiCheckListener) {
                        ((TreeDataFragment.MultiCheckListener) treeDataListener).listChecked(mMultiCheckResult);
                    }
                }
                break;
            case com.xinyuan.wuye.R.id.btn_confirm:
                if (treeType == TreeType.MultiSingle) {//单选
                    //获取结果
                    TreeBean selectedItemData = (TreeBean) selected_content_tv.getTag();
                    if (treeDataListener != null && selectedItemData != null && treeDataListener instanceof TreeDataListener) {
                        ((TreeDataListener) treeDataListener).itemChecked(selectedItemData);
                    }
                } else if (treeType == TreeType.MultiMulti) {  //多选
                    // MultiMulti confirm bypasses the listener and returns the results to the host
                    // Activity under the extra key "mMultiCheckResult", then finishes it; context
                    // must be an Activity here.
                    Intent intent = new Intent();
                    intent.putExtra("mMultiCheckResult", mMultiCheckResult);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                }
                break;
            case com.xinyuan.wuye.R.id.back_btn:
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
            default:
                break;


        }
    }

    /**
     * 拦截返回键
     */
    public void onBackPressed() {
        int size = mTitleData.size();

        if (search_layout01.getVisibility() == View.VISIBLE) {
            //关闭搜索
            treeDataAdapter.setNo_lower_Level(false);
            search_layout01.setVisibility(View.GONE);
            search_layout02.setVisibility(View.VISIBLE);
            title_layout.setVisibility(View.VISIBLE);


            if (size >= 1) {
                //设置该节点未选中
                TreeBean checkNode = mTitleData.get(size - 1);
                checkNode.setTreeNodeChecked(false);

                treeTitleAdapter.notifyDataSetChanged();
                //treeDataAdapter中的全部设置成未选中
                for (TreeBean data : mItemData) {
                    data.setTreeNodeChecked(false);
                }
                requestData(checkNode);
            }
        } else if (size > 1) {
            //设置该节点未选中
            TreeBean checkNode = mTitleData.get(size - 2);
            checkNode.setTreeNodeChecked(false);

            //删除最后一个
            mTitleData.remove(size - 1);

            treeTitleAdapter.notifyDataSetChanged();
            //treeDataAdapter中的全部设置成未选中
            for (TreeBean data : mItemData) {
                data.setTreeNodeChecked(false);
            }
            requestData(checkNode);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

        //然后清空选中值
        if (btn_confirm_layout.getVisibility() == View.VISIBLE) {
            if (treeType == TreeType.MultiSingle) {
                initSingleConfirmView(null);
            } else if (treeType == TreeType.MultiMulti) {
                //多选数据
                mMultiCheckResult.clear();
                initMultiConfirmView();
            }
        }
    }


    //请求默认数据
    public void requestData() {
        if (treeDataListener != null) {
            treeDataListener.initTreeData();
        }
    }

    @Override
    public void startLoading() {
        load_layout.setVisibility(View.VISIBLE);
        content_layout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        state_tv.setText("正在加载...");
    }

    @Override
    public void stopLoading() {
        load_layout.setVisibility(View.GONE);
        content_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the exact text that onClick compares against to offer a retry.
     */
    public void showErrorMessage(String msg) {
        load_layout.setVisibility(View.VISIBLE);
        content_layout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        state_tv.setText("加载失败,点击重试");
    }


    //根据父节点请求数据
    public void requestData(TreeBean treeData) {
        //清空数据
        mItemData.clear();
        treeDataAdapter.notifyDataSetChanged();
        if (treeType == TreeType.MultiMulti) {
            mMultiCheckData.clear();
            multiCheckAdapter.notifyDataSetChanged();
        }
        if (treeDataListener != null) {
            treeDataListener.requestTreeData(treeData);
        }
    }
}
