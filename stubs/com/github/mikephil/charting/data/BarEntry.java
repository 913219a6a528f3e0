/*
 * Stand-in for MPAndroidChart's BarEntry (served only by JitPack, which is not reachable here):
 * one bar's value and its x index.
 */
package com.github.mikephil.charting.data;

public class BarEntry {

    private float val;
    private final int xIndex;

    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public void setVal(float val) {
        this.val = val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
