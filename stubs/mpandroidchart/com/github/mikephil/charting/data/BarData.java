// Stand-in for MPAndroidChart's BarData, which no registry serves: the data sets a BarChart draws.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<BarDataSet> dataSets;
    private boolean drawValues = true;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** All bars of all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (BarDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Whether each bar's value is written above it. */
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /**
     * Only kept here; MPAndroidChart passes the flag on to every data set.
     */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
