/*
 * Stand-in for MPAndroidChart's XAxis (served only by JitPack, which is not reachable here).
 */
package com.github.mikephil.charting.components;

public class XAxis {

    private float textSize;

    public void setTextSize(float size) {
        // Unlike the library, drawing ignores this size.
        textSize = size;
    }
}
