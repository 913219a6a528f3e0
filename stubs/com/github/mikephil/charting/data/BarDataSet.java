/*
 * Stand-in for MPAndroidChart's BarDataSet (served only by JitPack, which is not reachable here).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> yVals;
    private int color;

    public BarDataSet(List<BarEntry> yVals, String label) {
        // The label is dropped, unlike the library.
        this.yVals = yVals;
    }

    public List<BarEntry> getYVals() {
        return yVals;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
