/*
 * Mutable holder returned by a chart lookup, carrying a bar entry together with an int; its fields
 * are public and also have getters and setters.
 */
package com.fennetec.drinkwiser.util;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Holder class for {@link BarEntry} with its index
 */
public class ChartBarEntryIndexPair {

    public BarEntry barEntry;

    /**
     * Utils.getChartIndexValue sets this to the entry's position in the searched list, not to its
     * x index.
     */
    public int index;

    public ChartBarEntryIndexPair(BarEntry barEntry, int index) {
        this.barEntry = barEntry;
        this.index = index;
    }

    public BarEntry getBarEntry() {
        return barEntry;
    }

    public void setBarEntry(BarEntry barEntry) {
        this.barEntry = barEntry;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "ChartBarEntryIndexPair{" +
            "barEntry=" + barEntry +
            ", index=" + index +
            '}';
    }
}
