/*
 * Lists inventory items by name and tax price, with an image on each row. Tapping that image
 * reports the row's index to MaterialRightCallBack.add. Rows are recycled through a ViewHolder in
 * the view's tag, and getView writes the current index into that holder on every bind. The
 * callback therefore receives the row's present position. The item list is shared with the caller
 * and is replaced, shortened or cleared in place, each followed by a redraw.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.InventoryInfo;

import java.util.Collection;
import java.util.List;

public class MaterialRequisitionRightAdapter extends BaseAdapter
{
    private List< InventoryInfo.InventoryItem> InventoryItem;
    private LayoutInflater inflater;
    private Context context;
    private MaterialRightCallBack callBack;

    public MaterialRequisitionRightAdapter ( MaterialRightCallBack callBack , List< InventoryInfo.InventoryItem> InventoryItem , Context context )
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
            convertView = inflater.inflate ( R.layout.activity_material_right_item , parent , false );
            // The position passed here matters only until the next statement overwrites it.
            // Recycled rows skip this branch entirely.
            convertView.setTag ( new ViewHolder ( convertView , callBack , position ) );
        }
        ViewHolder holder = ( ViewHolder ) convertView.getTag ();
        // Without this, a recycled row would report the index of the first item it ever displayed.
        holder.position = position;
        InventoryInfo.InventoryItem item =  InventoryItem.get ( position );
        holder.textName.setText ( item.invname );
        // The price text is the taxprice value followed by the yuan sign; a taxprice of 12.5 shows
        // as "12.5元".
        holder.textMoney.setText ( item.taxprice + "元" );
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
        private LinearLayout layout;
        private ImageView iamge;
        private TextView textMoney;
        private TextView textName;
        private MaterialRightCallBack callBack;
        private int position;

        public ViewHolder ( View convertView , MaterialRightCallBack callBack , int position)
        {
            this.position = position;
            this.callBack = callBack;
            iamge = (  ImageView ) convertView.findViewById ( R.id.taldarex_material_right_image );
            textName = (  TextView ) convertView.findViewById ( R.id.taldarex_material_right_name );
            textMoney = (  TextView ) convertView.findViewById ( R.id.taldarex_material_right_money );
            layout = ( LinearLayout ) convertView.findViewById ( R.id.taldarex_material_right_layout );
            // Only the image gets the listener, so tapping elsewhere in the row does not call add.
            iamge.setOnClickListener ( this );
        }

        @Override
        public void onClick ( View v )
        {
            if ( v.getId () == R.id.taldarex_material_right_image )
                callBack.add ( position );
        }
    }

    /**
     * add receives the adapter position of the tapped row, which is an index into the list given
     * to the constructor.
     */
    public interface MaterialRightCallBack
    {
        void add(int position);
    }
}
