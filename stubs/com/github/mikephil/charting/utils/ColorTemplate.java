/*
 * Stand-in for MPAndroidChart's ColorTemplate (served only by JitPack, which is not reachable
 * here).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /**
     * Turns a hex colour such as "FF9800" or "#FF9800" into that opaque colour.
     */
    public static int rgb(String hex) {
        return Color.parseColor("#" + hex.replace("#", ""));
    }
}
