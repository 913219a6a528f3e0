/*
 * Chart and debug helpers: a linear search of bar entries by x index, and a debug log of all
 * stored Day rows.
 */
package com.fennetec.drinkwiser.util;

import android.util.Log;

import com.github.mikephil.charting.data.BarEntry;
import com.fennetec.drinkwiser.entity.Day;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    public static String TAG = "Utils";


    public static ChartBarEntryIndexPair getChartIndexValue(ArrayList<BarEntry> dataSet, int index) {
        // The first match wins and is paired with its list position; the method returns null if
        // nothing matches, including on an empty list.
        for (int i = 0; i < dataSet.size(); i++) {
            if (dataSet.get(i).getXIndex() == index) {
                return new ChartBarEntryIndexPair(dataSet.get(i), i);
            }
        }
        return null;
    }

    public static void logDbData() {
        List<Day> days = Day.listAll(Day.class);
        Log.d(TAG, "days: " + days);
    }

}
