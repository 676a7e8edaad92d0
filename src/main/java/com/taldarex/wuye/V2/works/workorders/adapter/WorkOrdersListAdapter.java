/*
 * A ListView adapter for work-order rows that runs in one of three modes, chosen by which callback
 * type the constructor receives. The mode decides the row's button area: an ignore/rob/dispatch
 * group, a single sign button, or no buttons. It also decides which clicks are forwarded. The
 * adapter holds the caller's list by reference and changes it in place, calling
 * notifyDataSetChanged after each change. getView builds one ViewHolder per inflated view,
 * refreshes it on every bind, and stamps it with the current position. Clicks pass through a
 * global sign-in check before they reach the callback.
 */
package com.taldarex.wuye.V2.works.workorders.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.N9ConfigUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Collection;
import java.util.List;

/**
 * 工单列表的adapter 根据回调的不同作出了不同的逻辑
 */
public class WorkOrdersListAdapter extends BaseAdapter {
    private Context context;
    private List<WorkOrdersInfoItem> workOrdersInfoItem;
    private LayoutInflater inflater;
    private WorkSweepAdapterCallBack sCallBack;
    private WorkOrderCallBack wCallBack;
    private WorkOrderAdapterCallBack callBack;
    /**
     * The row index whose sign button is drawn as already signed. -1 matches no row, since
     * positions start at 0.
     */
    private int mPosition = -1;

    /**
     * Each constructor sets exactly one of the three callback fields, and getView and ViewHolder
     * branch on that field. The list reference is stored as given, so changes made here also
     * change the caller's list.
     */
    public WorkOrdersListAdapter(List<WorkOrdersInfoItem> workOrdersInfoItem, Context context, WorkOrderAdapterCallBack callBack) {
        super();
        this.workOrdersInfoItem = workOrdersInfoItem;
        this.context = context;
        this.callBack = callBack;
        inflater = LayoutInflater.from(context);
    }

    public WorkOrdersListAdapter(List<WorkOrdersInfoItem> workOrdersInfoItem, Context context, WorkOrderCallBack callBack) {
        super();
        this.wCallBack = callBack;
        this.workOrdersInfoItem = workOrdersInfoItem;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public WorkOrdersListAdapter(List<WorkOrdersInfoItem> workOrdersInfoItem, Context context, WorkSweepAdapterCallBack callBack) {
        super();
        this.sCallBack = callBack;
        this.workOrdersInfoItem = workOrdersInfoItem;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 删除数据的操作，刷新listview
     *
     * @param position 需要删除的数据所在的下标
     */
    public void removeItem(int position) {
        // List.remove(int) shifts every later item down by one, so after the refresh the same
        // position can refer to a different order. An index outside 0..size-1 throws.
        this.workOrdersInfoItem.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 清空后重新加载listview的数据，刷新listview
     *
     * @param list
     */
    public void addAll(Collection<? extends WorkOrdersInfoItem> list) {
        // Replaces the whole contents rather than appending, and refreshes once at the end.
        this.workOrdersInfoItem.clear();
        this.workOrdersInfoItem.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 向集合中添加数据，刷新listview
     *
     * @param list
     */
    public void addItems(Collection<? extends WorkOrdersInfoItem> list) {
        this.workOrdersInfoItem.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Marks one row as signed; only one row can be marked at a time. It only has a visible effect
     * in sweep mode, because getView checks sCallBack before reading mPosition.
     */
    public void setSignImage(int position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }

    public void clearAll() {
        workOrdersInfoItem.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only the count guards against a null list. getItem, getView and the mutators assume the
        // list is non-null.
        return workOrdersInfoItem == null ? 0 : workOrdersInfoItem.size();
    }

    @Override
    public Object getItem(int position) {
        return this.workOrdersInfoItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so it does not stay with an item when the list changes.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is created only when a view is first inflated. Recycled views keep the holder
        // they already have. The priority order here follows the field set by the constructor.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_work_orders_item, parent,
                    false);
            if (callBack != null) {
                convertView.setTag(new ViewHolder(convertView, callBack));
            } else if (sCallBack != null) {
                convertView.setTag(new ViewHolder(convertView, sCallBack));
            } else if (wCallBack != null) {
                convertView.setTag(new ViewHolder(convertView, wCallBack));
            }
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Recycled views move between rows, and onClick reads this field. Without the update, a
        // click would report the row the view was first bound to.
        holder.setPosition(position);
        WorkOrdersInfoItem info = workOrdersInfoItem.get(position);
        holder.billType.setText(info.getBilltype());   // 设置工单类型
        holder.billcontent.setText(info.getBillcontent());  //  这是工单内容

        String emstate = info.getEmstate();
        if ("日常".equals(emstate) || TextUtils.isEmpty(emstate)) {  //日常显示为空 或者无内容 则隐藏紧急文字
            holder.emstate.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(emstate)) {    //  有内容的情况 显示隐藏内容
            holder.emstate.setVisibility(View.VISIBLE);
        }

        String urgent = info.getServetype();
        holder.urgent.setText(urgent);

        holder.taskcategory.setText(info.getTaskcategory());
        holder.code.setText("工单编号 : " + info.getBillcode());
        holder.address.setText(info.getAddress());

        // Only an exact "Y" shows the overdue marker. Null or any other value hides it.
        if ("Y".equals(info.getTimeout())) {
            holder.timeOut.setVisibility(View.VISIBLE);
        } else {
            holder.timeOut.setVisibility(View.INVISIBLE);
        }

        // Both branches set the background, clickability and text, because a recycled view may
        // still carry the signed look from another row. signText restores the button's original
        // label.
        if (sCallBack != null) {
            if (position == mPosition) {
                holder.sign.setBackgroundResource(R.drawable.taldarex_work_orders_below_right_btn_bg_sel);
                holder.sign.setClickable(false);
                holder.sign.setText("已签到");
            } else {
                holder.sign.setBackgroundResource(R.drawable.taldarex_work_orders_below_right_btn_bg);
                holder.sign.setClickable(true);
                holder.sign.setText(holder.signText);
            }
        }

        String date = info.getBusidate();
        String currentdate = info.getCurrentdate();
        // The date is shown only when both the business date and the current date are present.
        // Otherwise it is cleared so no stale text from a recycled view remains.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(currentdate)) {
            holder.time.setText("");
        } else {
            holder.time.setText(date);
        }
        String opertype = info.getOpertype();
        // Button layout by operation type: "派单" shows only dispatch, centred. "接单|派单" shows rob
        // with a 20dp left margin and dispatch right-aligned with a 20dp right margin. Anything
        // else shows ignore plus rob, right-aligned. Every button is 85x38 dp, converted to
        // pixels. An empty opertype leaves the buttons as the previous bind left them.
        if (callBack != null && !TextUtils.isEmpty(opertype)) {
            if ("派单".equals(opertype)) {
                holder.ignore.setVisibility(View.GONE);
                holder.rob.setVisibility(View.GONE);
                holder.dispath.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(85), Utils.dip2px(38));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.dispath.setLayoutParams(params);

            } else if ("接单|派单".equals(opertype)) {
                holder.ignore.setVisibility(View.GONE);
                holder.rob.setVisibility(View.VISIBLE);
                holder.dispath.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(85), Utils.dip2px(38));
                params.setMargins(Utils.dip2px(20), 0, 0, 0);

                holder.rob.setLayoutParams(params);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Utils.dip2px(85), Utils.dip2px(38));
                params1.setMargins(0, 0, Utils.dip2px(20), 0);
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                holder.dispath.setLayoutParams(params1);
            } else {
                holder.ignore.setVisibility(View.VISIBLE);
                holder.rob.setVisibility(View.VISIBLE);
                holder.dispath.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(85), Utils.dip2px(38));
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, Utils.dip2px(20), 0);
                holder.rob.setLayoutParams(params);
            }
        }

        String billType = info.getWotype();  //报修 投诉 咨询 建议
        // Only these four type values get the complaint icon. Every other value, null included,
        // gets the repair icon.
        if (("投诉".equals(billType)) || ("咨询".equals(billType)) || ("建议".equals(billType)) || ("其它".equals(billType))) {

            holder.orderImage.setImageResource(R.mipmap.taldarex_complain);
        } else {
            holder.orderImage.setImageResource(R.mipmap.work_icon_baoxiu);
        }
        return convertView;
    }


    /**
     * Non-static so that onClick can reach the adapter's context for the toast.
     */
    public class ViewHolder implements View.OnClickListener {
        private LinearLayout allLayout;  //布局
        private ImageView orderImage;  // 维修、投诉消息圆形图标
        private TextView billType; //  工单类型
        private TextView urgent;
        private TextView timeOut;  //  到期
        private TextView time;     // 时间
        private TextView emstate;  //    紧急工单
        private TextView taskcategory;  //  类型
        private TextView code;          //  工单编号
        private TextView billcontent;   //  工单类容
        private TextView address;       //  地址
        private TextView ignore;        //  忽略视图、
        private TextView rob;           //  抢单视图
        private TextView dispath;       //  派单视图
        private TextView sign;
        /**
         * The sign button's text as inflated, captured once so it can be restored after the row
         * shows "已签到".
         */
        private CharSequence signText;
        /**
         * Updated on every bind; it is the position passed to every callback.
         */
        private int position;
        private WorkOrderAdapterCallBack callBack;
        private WorkSweepAdapterCallBack sCallBack;
        private WorkOrderCallBack wCallBack;
        private RelativeLayout btnDouble;

        /**
         * Grab/dispatch mode: shows the double-button area, hides the sign area, and listens on
         * ignore, rob and dispatch. initView runs first so the shared views exist and the
         * whole-row click is wired.
         */
        public ViewHolder(View view, WorkOrderAdapterCallBack callBack) {
            this.callBack = callBack;
            initView(view);
            ignore = (TextView) view
                    .findViewById(R.id.taldarex_work_orders_item_ignore);
            btnDouble = (RelativeLayout) view.findViewById(R.id.taldarex_work_orders_item_btn_double);
            LinearLayout signLayout = (LinearLayout) view
                    .findViewById(R.id.taldarex_work_orders_item_btn_sign);
            btnDouble.setVisibility(View.VISIBLE);
            signLayout.setVisibility(View.GONE);
            rob = (TextView) view.findViewById(R.id.taldarex_work_orders_item_rob);
            dispath = (TextView) view.findViewById(R.id.taldarex_work_orders_item_dispath);
            dispath.setOnClickListener(this);
            ignore.setOnClickListener(this);
            rob.setOnClickListener(this);
        }

        /**
         * Sweep mode: hides the double-button area and shows only the sign button, which is the
         * only extra view given a listener.
         */
        public ViewHolder(View view, WorkSweepAdapterCallBack callBack) {
            this.sCallBack = callBack;
            initView(view);
            btnDouble = (RelativeLayout) view.findViewById(R.id.taldarex_work_orders_item_btn_double);
            LinearLayout signLayout = (LinearLayout) view
                    .findViewById(R.id.taldarex_work_orders_item_btn_sign);
            btnDouble.setVisibility(View.GONE);
            signLayout.setVisibility(View.VISIBLE);
            sign = (TextView) view
                    .findViewById(R.id.taldarex_work_orders_item_sign);
            signText = sign.getText();
            sign.setOnClickListener(this);
        }

        /**
         * View-only mode: both button areas are hidden, so the whole-row click from initView is
         * the only action.
         */
        public ViewHolder(View view, WorkOrderCallBack callBack) {
            this.wCallBack = callBack;
            initView(view);
            LinearLayout signLayout = (LinearLayout) view
                    .findViewById(R.id.taldarex_work_orders_item_btn_sign);
            signLayout.setVisibility(View.GONE);
            btnDouble = (RelativeLayout) view.findViewById(R.id.taldarex_work_orders_item_btn_double);
            btnDouble.setVisibility(View.GONE);
        }

        /**
         * 加载每个子项的ui
         *
         * @param view
         */
        public void initView(View view) {
            allLayout = (LinearLayout) view
                    .findViewById(R.id.taldarex_work_orders_item_layout);
            allLayout.setOnClickListener(this);
            orderImage = (ImageView) view.findViewById(R.id.taldarex_my_order_image);
            billType = (TextView) view.findViewById(R.id.taldarex_work_orders_item_bill_type);
            urgent = (TextView) view.findViewById(R.id.taldarex_work_orders_item_urgent);
            timeOut = (TextView) view.findViewById(R.id.taldarex_work_orders_item_timeout);
            time = (TextView) view.findViewById(R.id.taldarex_work_orders_item_time);
            emstate = (TextView) view.findViewById(R.id.taldarex_work_orders_item_emstate);
            taskcategory = (TextView) view.findViewById(R.id.taldarex_work_orders_item_taskcategory);
            code = (TextView) view.findViewById(R.id.taldarex_work_orders_item_code);
            billcontent = (TextView) view.findViewById(R.id.taldarex_work_orders_item_billcontent);
            address = (TextView) view.findViewById(R.id.taldarex_work_orders_item_address);


        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Log.d("LYW", "onClick: 1");
            int id = v.getId();
            // While the sign-in flag is false, every click, including opening details, shows a
            // toast and stops here.
            if (!N9ConfigUtil.getInstance().getIsSign()) {
                CommonToast.getInstance(context.getResources()
                        .getString(R.string.taldarex_please_sign)).show();
                return;
            }

            // Each button ID gets this listener only in the constructor that also sets the
            // matching callback. So callBack is set for ignore, rob and dispatch, and sCallBack is
            // set for sign.
            if (id == R.id.taldarex_work_orders_item_ignore) {
                callBack.ignore(position);
            } else if (id == R.id.taldarex_work_orders_item_rob) {
                callBack.rob(position);
            } else if (id == R.id.taldarex_work_orders_item_sign) {
                sCallBack.sign(position);
            } else if (id == R.id.taldarex_work_orders_item_layout) {
                // The row body forwards to whichever of the three callbacks this holder was built
                // with.
                if (callBack != null) {
                    Log.d("LYW", "Onclick: " + position);
                    callBack.viewDetails(position);
                } else if (sCallBack != null) {
                    sCallBack.viewDetails(position);
                } else if (wCallBack != null) {
                    wCallBack.viewDetails(position);
                }
            } else if (id == R.id.taldarex_work_orders_item_dispath) {
                callBack.sendOrder(position);
            }
        }
    }

    /**
     * Used in grab/dispatch mode. Each method receives the row position at the time of the last
     * bind.
     */
    public interface WorkOrderAdapterCallBack {
        void rob(int position);

        void ignore(int position);

        void viewDetails(int position);

        void sendOrder(int position);
    }

    /**
     * Used in sweep mode: sign marks a row, and viewDetails opens it.
     */
    public interface WorkSweepAdapterCallBack {
        void sign(int position);

        void viewDetails(int position);
    }

    /**
     * Used in view-only mode, where opening a row's details is the only action.
     */
    public interface WorkOrderCallBack {
        void viewDetails(int position);
    }
}
