/*
 * Shows the names of material requisition items in a list and marks one row as selected. The
 * selected row shows its indicator view and blue text; every other row hides the indicator and
 * uses black text. The selected index lives in mPosition and is changed through setImage, which
 * redraws the list. removeItem, addAll and clearAll change the shared item list in place and
 * notify the view. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.MaterialRequisitionItem;

import java.util.Collection;
import java.util.List;

public class MaterialRequisitionLeftAdapter extends BaseAdapter
{
    private List< MaterialRequisitionItem> requisitionItems;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Index of the selected row. It starts at 0, so the first row is marked until setImage is
     * called. removeItem does not adjust it, so after a removal it marks whichever item now sits
     * at that index.
     */
    private int mPosition;

    public MaterialRequisitionLeftAdapter ( List< MaterialRequisitionItem> requisitionItems , Context context )
    {
        this.requisitionItems = requisitionItems;
        this.context = context;
        inflater = LayoutInflater.from ( context );
    }
    @Override
    public int getCount ( )
    {
        return requisitionItems.size ();
    }

    @Override
    public Object getItem ( int position )
    {
        return requisitionItems.get ( position );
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
            convertView = inflater.inflate ( R.layout.activity_material_left_item , parent , false );
            convertView.setTag ( new ViewHolder ( convertView ) );
        }
        ViewHolder holder = ( ViewHolder ) convertView.getTag ();
        String name = requisitionItems.get ( position ).name;
        holder.text.setText ( name );
        // Both branches set visibility and color, which a recycled row needs. A view that last
        // showed the selected row would otherwise keep its indicator and blue text.
        if ( position == mPosition )
        {
            holder.img.setVisibility ( View.VISIBLE );
            holder.text.setTextColor ( context.getResources().getColor ( R.color.v2_order_text_color_bule ) );
        }
        else
        {
            holder.img.setVisibility ( View.GONE );
            holder.text.setTextColor ( context.getResources().getColor ( R.color.v2_order_text_color_black ) );
        }
        return convertView;
    }

    /**
     * Any index is accepted; one outside the list simply leaves no row marked.
     */
    public void setImage(int position)
    {
        mPosition = position;
        notifyDataSetChanged ();
    }

    public void removeItem(int position)
    {
        requisitionItems.remove(position);
        notifyDataSetChanged ();
    }

    public void addAll (Collection<? extends MaterialRequisitionItem> itemCollection)
    {
        requisitionItems.clear ();
        requisitionItems.addAll ( itemCollection );
        notifyDataSetChanged ();
    }

    public void clearAll()
    {
        requisitionItems.clear ();
        notifyDataSetChanged ();
    }

    public static class ViewHolder
    {
        private TextView text;
        private View img;
        public ViewHolder ( View convertView )
        {
            img = convertView.findViewById ( R.id.taldarex_material_left_view );
            text = (  TextView ) convertView.findViewById ( R.id.taldarex_material_left_text );
        }

    }

}
