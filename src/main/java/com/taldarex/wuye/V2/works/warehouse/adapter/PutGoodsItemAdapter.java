/*
 * Shows the goods chosen for an inventory form and reports user taps back through
 * InputGoodsContentCallBack. A tap on the quantity, price or tax rate field, or on the delete
 * control, reaches the holder's onClick, which hands the callback the row position recorded in the
 * last getView; the adapter never edits items itself. The type passed at construction picks what a
 * row shows: type 1 shows mprice and the tax rate field, type 2 shows taxprice plus the free count
 * and hides the tax rate. addAll replaces the contents of the shared list and clear empties it,
 * each followed by a notify so the list redraws.
 */
package com.taldarex.wuye.V2.works.warehouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryGoodsItem;

import java.util.Collection;
import java.util.List;

public class PutGoodsItemAdapter extends BaseAdapter {
    private List<InventoryGoodsItem> inventoryGoodsItems;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Row mode fixed for the adapter's lifetime; getView acts only on the values 1 and 2.
     */
    private int type;
    /**
     * Shared by every ViewHolder this adapter creates; it receives row positions rather than
     * items, so the receiver looks the item up in the same list.
     */
    private InputGoodsContentCallBack inputGoodsContentCallBack;
    public PutGoodsItemAdapter(Context context, List<InventoryGoodsItem> inventoryGoodsItems, InputGoodsContentCallBack inputGoodsContentCallBack,int type) {
        this.type = type;
        this.inputGoodsContentCallBack = inputGoodsContentCallBack;
        this.inventoryGoodsItems = inventoryGoodsItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return inventoryGoodsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return inventoryGoodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Replaces rather than appends: the list is cleared first, so after addAll(x) the adapter
     * holds exactly the elements of x, and notifyDataSetChanged makes the list view rebuild its
     * rows.
     */
    public void addAll(Collection<? extends InventoryGoodsItem> collection) {
        inventoryGoodsItems.clear();
        inventoryGoodsItems.addAll(collection);
        notifyDataSetChanged();
    }

    public void clear() {
        inventoryGoodsItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_put_goods_item_view, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView,inputGoodsContentCallBack);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        InventoryGoodsItem goodsItem = inventoryGoodsItems.get(position);
        viewHolder.code.setText(goodsItem.invcode);
        viewHolder.name.setText(goodsItem.invname);
        viewHolder.measname.setText(goodsItem.measname);
        viewHolder.invspec.setText(TextUtils.isEmpty(goodsItem.invspec) ? "无":goodsItem.invspec);
        // The position has to be stored on every bind, not only at inflation, because a recycled
        // row's holder still holds the index of the row it showed last; without this a tap would
        // report the wrong item to the callback.
        viewHolder.setPosition(position);
        viewHolder.numEditText.setText(goodsItem.num);
        viewHolder.taxrateEditText.setText(goodsItem.taxrate);
        String totalPriceStr = goodsItem.totalPrice;
        // A null or empty total shows as "0"; String.valueOf leaves the chosen string as it is.
        viewHolder.totalPrice.setText(String.valueOf(TextUtils.isEmpty(totalPriceStr) ? "0" : totalPriceStr));

        // Each branch sets every toggled view explicitly instead of relying on the layout's
        // defaults, so the price, tax rate and free count views in each row match the mode.
        if (type == 1){
            viewHolder.priceEditText.setText(goodsItem.mprice);
            viewHolder.taxrateEditText.setVisibility(View.VISIBLE);
            viewHolder.taxrateName.setVisibility(View.VISIBLE);
            viewHolder.totalNumView.setVisibility(View.GONE);
        }else if (type == 2){
            // In mode 2 the price comes from taxprice and the free count appears beside it, while
            // mode 1 uses mprice and shows no count.
            viewHolder.priceEditText.setText(String.valueOf(goodsItem.taxprice));
            viewHolder.totalNumView.setVisibility(View.VISIBLE);
            viewHolder.totalNum.setText(String.valueOf(goodsItem.freecount));
            viewHolder.taxrateName.setVisibility(View.GONE);
            viewHolder.taxrateEditText.setVisibility(View.GONE);
        }

        return convertView;
    }
    /**
     * Implemented by the screen that creates this adapter; each method receives the adapter
     * position of the row whose control was tapped.
     */
    public interface InputGoodsContentCallBack{
        void deleteItem(int position);
        void inputNum(int position);
        void inputPrice(int position);
        void inputTaxrate(int position);
    }
    /**
     * Handles clicks on its own quantity, price and tax rate fields and on the delete control; one
     * instance is made per inflated row and reused for whatever position the row shows next.
     */
    public static class ViewHolder implements View.OnClickListener {

        private TextView code;
        private TextView name;
        private TextView measname;
        private TextView invspec;
        /**
         * These are bound as TextViews and wired only for clicks; their text comes solely from
         * setText calls in getView.
         */
        private TextView numEditText;
        private TextView priceEditText;
        private TextView taxrateEditText;
        private TextView totalPrice;
        private View taxrateName;
        private TextView totalNum;
        private View totalNumView;
        /**
         * Position of the row this holder last displayed; onClick reports it, so it is only
         * correct once setPosition has run for the current bind.
         */
        private int mPosition;

        public void setPosition(int position) {
            this.mPosition = position;
        }


        private InputGoodsContentCallBack inputGoodsContentCallBack;
        public ViewHolder(View view, InputGoodsContentCallBack inputGoodsContentCallBack) {
            this.inputGoodsContentCallBack = inputGoodsContentCallBack;
            code = (TextView) view.findViewById(R.id.taldarex_goods_code);
            name = (TextView) view.findViewById(R.id.taldarex_goods_name);
            measname = (TextView) view.findViewById(R.id.taldarex_goods_measname);
            invspec = (TextView) view.findViewById(R.id.taldarex_goods_invspec);


            numEditText = (TextView) view.findViewById(R.id.taldarex_goods_num);
            numEditText.setOnClickListener(this);
            priceEditText = (TextView) view.findViewById(R.id.taldarex_goods_price);
            priceEditText.setOnClickListener(this);
            taxrateEditText = (TextView) view.findViewById(R.id.taldarex_goods_taxrate);
            taxrateEditText.setOnClickListener(this);


            totalPrice = (TextView) view.findViewById(R.id.taldarex_goods_total_price);
            taxrateName = view.findViewById(R.id.taldarex_goods_taxrate_name);

            totalNum = (TextView) view.findViewById(R.id.taldarex_goods_totalnum);

            totalNumView = view.findViewById(R.id.taldarex_goods_totalnum_layout);
            // The delete control is not kept in a field because only its click listener is needed.
            view.findViewById(R.id.taldarex_goods_delete).setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Views are told apart by id; a click from any id not listed here does nothing.
            switch (v.getId()) {
                case R.id.taldarex_goods_num:
                    inputGoodsContentCallBack.inputNum(mPosition);
                    break;
                case R.id.taldarex_goods_price:
                    inputGoodsContentCallBack.inputPrice(mPosition);
                    break;
                case R.id.taldarex_goods_taxrate:
                    inputGoodsContentCallBack.inputTaxrate(mPosition);
                    break;
                case R.id.taldarex_goods_delete:
                    inputGoodsContentCallBack.deleteItem(mPosition);
                    break;
            }

        }

    }


}
