/*
 * Feeds a list of to-do task items to a list view, using one of two row layouts per item.
 * getItemViewType returns 0 when the item's description is exactly "order" and 1 otherwise, and
 * getViewTypeCount reports both types. getView inflates the matching layout and stores a holder of
 * the matching class in the tag. It then fills in the title, plus the count for type 1 rows.
 * addAll replaces the shared item list in place and refreshes the view.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.AgencyTaskItem;

import java.util.Collection;
import java.util.List;

public class MainFragmentToDoAdapter extends BaseAdapter {
    private List<AgencyTaskItem> agencyTaskItems;
    private Context context;
    private LayoutInflater inflater;


    public MainFragmentToDoAdapter ( List<AgencyTaskItem> agencyTaskItems , Context context )
    {
        this.agencyTaskItems = agencyTaskItems;
        this.context = context;
        inflater = LayoutInflater.from ( context );
    }

    @Override
    public int getCount ( )
    {
        return agencyTaskItems.size ();
    }

    @Override
    public Object getItem ( int position )
    {
        return agencyTaskItems.get ( position );
    }

    @Override
    public long getItemId ( int position )
    {
        return position;
    }

    public void addAll ( Collection<? extends  AgencyTaskItem> collection )
    {
        agencyTaskItems.clear ();
        agencyTaskItems.addAll ( collection );
        notifyDataSetChanged ();
    }

    @Override
    public int getItemViewType ( int position ) {
        // A null description falls to type 1, because equals is called on the literal and not on
        // the field.
        String name = agencyTaskItems.get ( position ).description;
        if ( "order".equals ( name ) )
            return 0;
        else
            return 1;
    }

    @Override
    public int getViewTypeCount ( )
    {
        // This count must cover every value getItemViewType can return, here 0 and 1. The list
        // then keeps separate recycling pools for the two layouts.
        return 2;
    }

    @Override
    public View getView ( int position , View convertView , ViewGroup parent )
    {
        // A new row view is inflated on every call; recycled views are not reused
        switch ( getItemViewType ( position ) )
        {
            case 0:
                convertView = inflater.inflate ( R.layout.main_fragment_todo_list_item_two  , parent , false );
                convertView.setTag ( new TwoTypeviewHolder (convertView )  );
                break;
            case 1:
                convertView = inflater.inflate ( R.layout.main_fragment_todo_list_item_one  , parent , false );
                convertView.setTag ( new OneTypeviewHolder (convertView ) );
                break;
        }
        AgencyTaskItem item = agencyTaskItems.get ( position );

        // This uses the same type as the first switch, so the cast on the tag always matches the
        // holder just created. Type 0 rows carry only a title; type 1 rows carry a title and a
        // count.
        switch ( getItemViewType ( position ) )
        {
            case 0:
                ( ( TwoTypeviewHolder ) convertView.getTag () ).name.setText ( item.title );
                break;
            case 1:
                OneTypeviewHolder holder = ( OneTypeviewHolder ) convertView.getTag ();
                holder.name.setText ( item.title );
                holder.num.setText ( item.count );
                break;
        }
        return convertView;
    }

    /**
     * Holds the single title view of the layout used for "order" items.
     */
    class TwoTypeviewHolder
    {
        private TextView name;

        public TwoTypeviewHolder ( View convertView )
        {
            name = ( TextView ) convertView.findViewById ( R.id.main_fragment_todo_name );
        }
    }

    /**
     * Holds the title and count views of the layout used for every other item.
     */
    class OneTypeviewHolder
    {
        private TextView name;
        private TextView num;

        public OneTypeviewHolder ( View convertView )
        {
            name = ( TextView ) convertView.findViewById ( R.id.main_fragment_todo_item_name );
            num = ( TextView ) convertView.findViewById ( R.id.main_fragment_todo_item_num );
        }
    }
}
