// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by the registry: what charts read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** The colour for an entry index, cycling through the set's colours. */
    int getColor(int index);

    String getLabel();
}
