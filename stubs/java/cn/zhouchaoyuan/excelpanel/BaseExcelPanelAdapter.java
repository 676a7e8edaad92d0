// Stand-in for ExcelPanel (cn.zhouchaoyuan.excelpanel), not served by the registry: holds a table's top header (T),
// left header (L) and body rows (M) and makes/binds their support-RecyclerView ViewHolders for an ExcelPanel.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExcelPanelAdapter<T, L, M> {
    private List<T> topData = new ArrayList<>();
    private List<L> leftData = new ArrayList<>();
    private List<List<M>> majorData = new ArrayList<>();
    ExcelPanel panel;

    public BaseExcelPanelAdapter(Context context) {
    }

    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData;
        this.topData = topData;
        this.majorData = majorData;
        if (panel != null) panel.rebuild();
    }

    int getTopCount() {
        return topData == null ? 0 : topData.size();
    }

    int getLeftCount() {
        return leftData == null ? 0 : leftData.size();
    }

    public T getTopItem(int position) {
        return position < getTopCount() ? topData.get(position) : null;
    }

    public L getLeftItem(int position) {
        return position < getLeftCount() ? leftData.get(position) : null;
    }

    /** The body item of a row and column, or null where that row is shorter. */
    public M getMajorItem(int row, int column) {
        if (majorData == null || row >= majorData.size() || majorData.get(row) == null) return null;
        List<M> cells = majorData.get(row);
        return column < cells.size() ? cells.get(column) : null;
    }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int verticalPosition, int horizontalPosition);

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract View onCreateTopLeftView();
}
