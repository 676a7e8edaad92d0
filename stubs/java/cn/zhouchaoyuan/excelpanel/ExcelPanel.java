// Stand-in for ExcelPanel (cn.zhouchaoyuan.excelpanel), not served by the registry: lays the adapter's table out as rows
// (corner + top header, then left header + body cells) inside two-way scrolling; cells are not recycled.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ExcelPanel extends FrameLayout {
    private BaseExcelPanelAdapter<?, ?, ?> adapter;
    private final LinearLayout table;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical);
    }

    public void setAdapter(BaseExcelPanelAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        adapter.panel = this;
        rebuild();
    }

    void rebuild() {
        table.removeAllViews();
        if (adapter == null) return;
        LinearLayout header = newRow();
        header.addView(adapter.onCreateTopLeftView());
        for (int column = 0; column < adapter.getTopCount(); column++) {
            // Every holder here is created with view type 0, and so are the left and body holders
            // below. The ExcelPanel library instead asks the adapter for a view type for each
            // position.
            RecyclerView.ViewHolder holder = adapter.onCreateTopViewHolder(header, 0);
            adapter.onBindTopViewHolder(holder, column);
            header.addView(holder.itemView);
        }
        for (int row = 0; row < adapter.getLeftCount(); row++) {
            LinearLayout line = newRow();
            RecyclerView.ViewHolder left = adapter.onCreateLeftViewHolder(line, 0);
            adapter.onBindLeftViewHolder(left, row);
            line.addView(left.itemView);
            for (int column = 0; column < adapter.getTopCount(); column++) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(line, 0);
                adapter.onBindCellViewHolder(cell, row, column);
                line.addView(cell.itemView);
            }
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        table.addView(row);
        return row;
    }
}
