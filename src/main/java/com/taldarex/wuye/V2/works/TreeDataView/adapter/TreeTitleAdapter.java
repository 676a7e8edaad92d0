/*
 * Shows the path of opened tree nodes as a breadcrumb row. Checked nodes are drawn blue and others
 * grey, and every entry except the last gets a trailing arrow. Names can be shortened by
 * cropTitle, using the tag set through setCropTag.
 */
package com.taldarex.wuye.V2.works.TreeDataView.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.TreeDataView.bean.TreeBean;

import java.util.List;

public class TreeTitleAdapter extends BaseQuickAdapter<TreeBean, BaseViewHolder> {
	private String cropTag=null;//截取tag
	public TreeTitleAdapter(int layoutResId, @Nullable List<TreeBean> data) {
		super(layoutResId, data);

	}

	public void setCropTag(String cropTag) {
		this.cropTag = cropTag;
	}

	@Override
	protected void convert(BaseViewHolder helper, TreeBean item) {
		TextView content_tv = helper.getView(R.id.content_tv);
		ImageView right_arrow_icon = helper.getView(R.id.right_arrow_icon);
		if (item.isTreeNodeChecked()){//当前选中的,最后一个item选中状态的
			//设置蓝色
			content_tv.setTextColor(ActivityCompat.getColor(mContext,R.color.color_0f85ea));
		}else {
			content_tv.setTextColor(ActivityCompat.getColor(mContext,R.color.color_aaa59f));
		}
		 content_tv.setText(cropTitle(item,cropTag));//裁减文字
		if (helper.getAdapterPosition()==mData.size() - 1){//对最后一个item处理
			right_arrow_icon.setVisibility(View.GONE);
		}else {
			right_arrow_icon.setVisibility(View.VISIBLE);
		}

	}

	public   String cropTitle(TreeBean treeBean,String tag) {
		String name=treeBean.getTreeNodeName();
		if (tag==null)return name;
		try {
			// split treats the tag as a regular expression and keeps the text before the first
			// match, so name "A-B" with tag "-" gives "A". A name equal to the tag splits to an
			// empty array, and the resulting exception falls back to the full name.
			return name.split(tag)[0];
		} catch (Exception e) {
			e.printStackTrace();
			return name;
		}
	}
}
