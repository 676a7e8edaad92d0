/*
 * Shows a grid of images that Glide loads from a list of path strings, one image view per cell.
 * The constructor keeps the list it is given rather than copying it, so addAll also appends to the
 * caller's list before redrawing the grid. Rows are recycled through a ViewHolder in the view's
 * tag.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;

import java.util.ArrayList;
import java.util.List;

public class NoAddImageGridAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater layoutInflater;
	private List<String> pathList = new ArrayList<>();

	public NoAddImageGridAdapter(Context mContext , List<String> pathList) {
		super();
		this.mContext = mContext;
		this.pathList = pathList;
		this.layoutInflater = LayoutInflater.from(mContext);
	}

	public void addAll(List<String> pathList){
		this.pathList.addAll(pathList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero cells.
		if (pathList != null && pathList.size() > 0){
			return pathList.size();
		}
		return 0;
	}



	@Override
	public Object getItem(int position) {
		return pathList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.more_work_grid_item, parent, false);
			holder.mGridItem = (ImageView) convertView.findViewById(R.id.more_work_image_item);
			 convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		// asBitmap makes Glide decode each path as a still bitmap, so an animated source shows as
		// a single frame.
		Glide.with(mContext).load(pathList.get(position)).asBitmap().into(holder.mGridItem);

		return convertView;
	}



	class ViewHolder {
		ImageView mGridItem;
	}

}
