/*
 * Renders tree nodes as list rows in one of three modes, fixed when newInstance builds the
 * adapter. LastSingle shows only a drill-down arrow, while MultiSingle and MultiMulti share a
 * layout with a checkbox, a lower-level button and a divider. Callers adjust binding through
 * setMinimumLevel and setNo_lower_Level and listen for child clicks on the registered areas. Each
 * bind overwrites the shared isOptional flag, so it reflects the most recently bound row.
 */
package com.taldarex.wuye.V2.works.TreeDataView.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.TreeDataView.bean.TreeBean;
import com.taldarex.wuye.V2.works.TreeDataView.bean.TreeType;

import java.util.List;

public class TreeDataAdapter extends BaseQuickAdapter<TreeBean, BaseViewHolder> {
	private  TreeType treeType;
	/**
	 * Lowest node level that may be checked in MultiSingle mode; it defaults to 0, so every
	 * non-negative level is checkable until set.
	 */
	private  int minimumLevel;

	private  boolean isOptional;//当前item是否可选
	/**
	 * When true, the lower-level button is hidden on every row, whatever isLastStage returns.
	 */
	private  boolean no_lower_Level;//没有下一级

	public void setTreeType(TreeType treeType) {
		this.treeType = treeType;
	}

	public void setMinimumLevel(int minimumLevel) {
		this.minimumLevel = minimumLevel;
	}

	public boolean isOptional() {
		return isOptional;
	}

	public void setNo_lower_Level(boolean no_lower_Level) {
		this.no_lower_Level = no_lower_Level;
	}

	public void setOptional(boolean optional) {
		isOptional = optional;
	}

	private TreeDataAdapter(int layoutResId, @Nullable List<TreeBean> data) {
		super(layoutResId, data);
	}

	public static TreeDataAdapter newInstance(TreeType type, @Nullable List<TreeBean> data){
		int layout_id =-1;
		switch (type){
			case LastSingle:
				layout_id =R.layout.item_tree_single_layout;
				break;
			case MultiSingle:
			case MultiMulti:
				layout_id =R.layout.item_tree_multilevel_layout;
				break;
		}
		TreeDataAdapter adapter=new TreeDataAdapter(layout_id,data);
		// convert switches on treeType, so it must be set before any row is bound; the constructor
		// is private, so this factory is the only way to build the adapter.
		adapter.setTreeType(type);
		return adapter;
	}

	@Override
	protected void convert(BaseViewHolder helper, TreeBean item) {
		helper.setText(R.id.content_tv,item.getTreeNodeName());//名称
		switch (treeType){


			case MultiSingle:
			case MultiMulti:
				CheckBox checkBox = helper.getView(com.xinyuan.wuye.R.id.check_box);//checkbox
				FrameLayout lower_level_layout = helper.getView(R.id.lower_level_layout);//下级布局
				if (item.isLastStage() || no_lower_Level){//最下级或没有下一级时不显示
					lower_level_layout.setVisibility(View.GONE);
				}else {
					lower_level_layout.setVisibility(View.VISIBLE);
				}
				//设置间隔线
				View lineView = helper.getView(R.id.line_view);
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lineView.getLayoutParams();
				//设置多选item的背景
				View view_bg = helper.getView(R.id.view_bg);

				// Only MultiSingle reports clicks on the check area, because MultiMulti hides the
				// checkbox below.
				if (treeType ==TreeType.MultiSingle){
					helper.addOnClickListener(R.id.check_box_layout);
				}
				helper.addOnClickListener(R.id.lower_level_layout);

				if (treeType ==TreeType.MultiSingle){//多级单选

					// Example: with minimumLevel 2, a level-1 node gets no checkbox and a flush
					// divider, while a level-2 node gets a checkbox and a divider indented by
					// dp_32.
					if (item.getTreeNodeLevel() < minimumLevel) {
						isOptional = false;
						checkBox.setVisibility(View.GONE);
						layoutParams.leftMargin = 0;
						view_bg.setVisibility(View.GONE);
						lower_level_layout.setEnabled(true);
					} else {
						isOptional = true;
						//选中可选的item逻辑
						checkBox.setVisibility(View.VISIBLE);
						layoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_32);
						if (item.isTreeNodeChecked()){
							checkBox.setChecked(true);
							view_bg.setVisibility(View.VISIBLE);
							// A checked node cannot be drilled into: its lower-level button is
							// disabled and the highlight background is shown.
							lower_level_layout.setEnabled(false);
						}else{
							checkBox.setChecked(false);
							view_bg.setVisibility(View.GONE);
							lower_level_layout.setEnabled(true);
						}
					}
				}else {

					checkBox.setVisibility(View.GONE);
					layoutParams.leftMargin = 0;//间隔线与图标重合
					isOptional = false;
					view_bg.setVisibility(View.GONE);
					lower_level_layout.setEnabled(true);

				}
				break;
			case LastSingle:
				boolean isLost= item.isLastStage();
				ImageView right_arrow_icon = helper.getView(R.id.right_arrow_icon);
				if (isLost){
					right_arrow_icon.setVisibility(View.GONE);
				}else {
					right_arrow_icon.setVisibility(View.VISIBLE);
				}
				break;

		}
	}
}
