/*
 * Binds a list of inspection address items to list rows, each showing the item's name, its
 * position text and two status icons. A tap on a row's pool layout is forwarded to InsCallBack
 * with that row's index. Rows are recycled through a ViewHolder kept in the view's tag, and
 * getView refreshes the holder's stored index on every bind. The isIdentifying flag picks which
 * rule sets the second icon; a change shows only on the next redraw, because setIsIdentifying does
 * not notify the list. The item list is shared with the caller and changed in place by removeItem
 * and addAll.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.InspectionAddressItem;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.List;

public class InspectitonAddressAdapter extends BaseAdapter
{
    private List< InspectionAddressItem> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Chooses between the tag-based icon rule and the coordinate-based icon rule in getView; it
     * stays false until setIsIdentifying is called.
     */
    private boolean isIdentifying;
    private InsCallBack callBack;

    public InspectitonAddressAdapter ( InsCallBack callBack ,List<InspectionAddressItem> items , Context context )
    {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from ( context );
        this.callBack = callBack;
    }

    @Override
    public int getCount ( )
    {
        return items.size ();
    }

    @Override
    public Object getItem ( int position )
    {
        return items.get ( position );
    }

    @Override
    public long getItemId ( int position )
    {
        return position;
    }

    @Override
    public View getView ( int position , View convertView , ViewGroup parent )
    {
        // Only a fresh row is inflated and given a holder. A recycled convertView already carries
        // its holder as the tag, and its click listener already points at the shared callback.
        if ( convertView == null )
        {
            convertView = inflater.inflate ( R.layout.taldarex_inspection_address_item , parent , false );
            convertView.setTag ( new ViewHolder ( convertView , callBack ) );
        }
        ViewHolder holder = ( ViewHolder ) convertView.getTag ();
        InspectionAddressItem item = items.get ( position );
        holder.name.setText ( item.getName () );
        holder.addressDetail.setText ( item.getPosition () );
        // This must run on every bind because the holder outlives the item it was created for.
        // Without it, a tap would report the first index the view ever showed.
        holder.setPosition ( position );
        if ( item.isUpdate () )
            holder.code.setImageResource ( R.mipmap.xunjiandian_icon_red );
        else
            holder.code.setImageResource ( R.mipmap.xunjiandian_icon );


        // An uploaded item shows the uploaded icon in both modes. In identifying mode, a non-empty
        // logo encoding shows the tagged icon and an empty or null one shows the unlabeled icon.
        // Otherwise a point flag of exactly "Y" shows the coordinate icon, and any other value,
        // null included, shows the free icon.
        if (isIdentifying) {
            if (item.isUpLoad()) {
                holder.iv_icon.setImageResource(R.mipmap.uploaded);
            } else if (TextUtils.isEmpty(item.getLogo_encoding())) {
                holder.iv_icon.setImageResource(R.mipmap.unlabeled);
            } else {
                holder.iv_icon.setImageResource(R.mipmap.tagged);
            }
        }else {
            if(item.isUpLoad()){
                holder.iv_icon.setImageResource(R.mipmap.uploaded);
            } else {
                if(TextUtils.equals("Y",item.getHaveOrNotPoint())){
                    holder.iv_icon.setImageResource(R.mipmap.coordinate);
                } else{
                    holder.iv_icon.setImageResource(R.mipmap.coordinate_free);
                }
            }
        }
        return convertView;
    }

    public void removeItem(int position)
    {
        // Items after the removed one shift down by one index. The notify makes the visible rows
        // rebind so their holders pick up the new indices.
        items.remove(position);
        notifyDataSetChanged ();
    }

    public void addAll (Collection<? extends  InspectionAddressItem> itemCollection)
    {
        // This replaces the items rather than appending: the current items are cleared before the
        // new ones are copied in.
        items.clear ();
        items.addAll ( itemCollection );
        notifyDataSetChanged ();
    }

    public void setIsIdentifying(boolean b) {
        this.isIdentifying = b;
    }

    private static class ViewHolder implements View.OnClickListener {
        private ImageView code;
        private LinearLayout layout;
        private TextView name;
        private TextView addressDetail;
        private ImageView iv_icon;


        private InsCallBack callBack;
        private int position;

        public ViewHolder ( View convertView , InsCallBack callBack ) {
            this.name = ( TextView ) convertView.findViewById ( R.id.taldarex_inspection_address_name );
            this.addressDetail = ( TextView ) convertView.findViewById ( R.id.taldarex_inspection_address_detail );
            this.layout = ( LinearLayout ) convertView.findViewById ( R.id.taldarex_inspection_pool );
            this.code = ( ImageView ) convertView.findViewById ( R.id.taldarex_inspection_address_code );
            this.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            this.callBack = callBack;
            layout.setOnClickListener ( this );
        }

        public void setPosition ( int position ) {
            this.position = position;
        }

        @Override
        public void onClick ( View v ) {
            if ( v.getId () == R.id.taldarex_inspection_pool )
                callBack.code ( position );
        }
    }

    public interface InsCallBack {
        void code ( int position );
    }
}
