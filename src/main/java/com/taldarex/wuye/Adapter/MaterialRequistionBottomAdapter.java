/*
 * Lists chosen inventory items, each with a name, a quantity and plus and minus buttons. Each
 * button tap goes through the row's ViewHolder to MaterialBottomCallBack, with the row's index:
 * the plus button calls addMaterial and the minus button calls subtractMaterial. The adapter never
 * changes a count itself. The shown quantity changes only when the callback's implementer updates
 * the item and the list is redrawn. Rows are recycled through the holder in the view's tag, and
 * getView rewrites the holder's index on every bind.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.InventoryInfo;

import java.util.Collection;
import java.util.List;

public class MaterialRequistionBottomAdapter extends BaseAdapter
{
    private List< InventoryInfo.InventoryItem> InventoryItem;
    private LayoutInflater inflater;
    private Context context;
    private MaterialBottomCallBack callBack;

    public MaterialRequistionBottomAdapter ( MaterialBottomCallBack callBack , List< InventoryInfo.InventoryItem> InventoryItem , Context context )
    {
        this.callBack = callBack;
        this.InventoryItem = InventoryItem;
        this.context = context;
        inflater = LayoutInflater.from ( context );
    }
    @Override
    public int getCount ( )
    {
        return InventoryItem.size ();
    }

    @Override
    public Object getItem ( int position )
    {
        return InventoryItem.get ( position );
    }

    @Override
    public long getItemId ( int position )
    {
        return position;
    }

    @Override
    public View getView ( int position , View convertView , ViewGroup parent )
    {
        if ( convertView == null )
        {
            convertView = inflater.inflate ( R.layout.activity_material_bottom_item , parent , false );
            convertView.setTag ( new ViewHolder ( convertView , callBack ) );
        }
        ViewHolder holder = ( ViewHolder ) convertView.getTag ();
        InventoryInfo.InventoryItem item =  InventoryItem.get ( position );
        // String.valueOf gives the count's text form, so a count of 3 shows as "3".
        holder.count.setText ( String.valueOf(item.count ));
        holder.name.setText ( item.invname );
        // Keeps the holder's index in step with the recycled row, so plus and minus act on the
        // item now shown.
        holder.setPosition ( position );
        return convertView;
    }

    public void removeItem(int position)
    {
        InventoryItem.remove(position);
        notifyDataSetChanged ();
    }

    public void addAll ( Collection<?extends InventoryInfo.InventoryItem> itemCollection )
    {
        InventoryItem.clear ();
        InventoryItem.addAll ( itemCollection );
        notifyDataSetChanged ();
    }

    public void clearAll()
    {
        InventoryItem.clear ();
        notifyDataSetChanged ();
    }

    public static class ViewHolder implements View.OnClickListener
    {
        private TextView name;
        private ImageView subtract;
        private ImageView add;
        private TextView count;
        private int position;
        private MaterialBottomCallBack callBack;

        public ViewHolder ( View convertView , MaterialBottomCallBack callBack )
        {
            this.callBack = callBack;
            name = ( TextView ) convertView.findViewById ( R.id.taldarex_material_bottom_name );
            subtract = ( ImageView ) convertView.findViewById ( R.id.taldarex_material_bottom_subtract );
            // Both buttons share this holder as their listener, and onClick tells them apart by
            // view id.
            subtract.setOnClickListener ( this );
            add = ( ImageView ) convertView.findViewById ( R.id.taldarex_material_bottom_add );
            add.setOnClickListener ( this );
            count = ( TextView ) convertView.findViewById ( R.id.taldarex_material_bottom_count );
        }

        public void setPosition(int position)
        {
            this.position = position;
        }
        @Override
        public void onClick ( View v )
        {
            // The view id decides which callback runs. Clicks from any view other than the two
            // buttons are ignored.
            switch ( v.getId () )
            {
                case R.id.taldarex_material_bottom_add:
                        callBack.addMaterial(position);
                    break;
                case R.id.taldarex_material_bottom_subtract:
                    callBack.subtractMaterial(position);
                    break;
            }
        }
    }

    /**
     * Both methods get the adapter position of the tapped row. Raising or lowering the count, and
     * any limit on it, is left to the implementer.
     */
    public interface MaterialBottomCallBack
    {
        void addMaterial(int position);
        void subtractMaterial(int position);
    }
}
