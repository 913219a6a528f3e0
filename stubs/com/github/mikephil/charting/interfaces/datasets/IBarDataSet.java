/*
 * Stand-in for MPAndroidChart's IBarDataSet (served only by JitPack, which is not reachable here).
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
