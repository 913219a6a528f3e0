/*
 * Static queries over stored Day records, keyed on the numeric date column: range, exact-match and
 * full-table reads, plus deletion. Dates are passed as strings into parameterised where clauses.
 */
package com.fennetec.drinkwiser.util;

import android.util.Log;

import com.fennetec.drinkwiser.entity.Day;

import java.util.Collections;
import java.util.List;

public class DBHelper {

    private static String TAG = "DBHelper";

    /**
     * Both bounds are inclusive, so if dateFrom is greater than dateTo no row can match.
     */
    public static List<Day> findDays(long dateFrom, long dateTo) {
        return Day.find(Day.class, "date >= ? and date <= ?",
            String.valueOf(dateFrom),
            String.valueOf(dateTo));
    }

    /**
     * @param dateStart day date
     * @return Day, null if not found
     */
    public static Day findDay(long dateStart) {
        List<Day> dayList = Day.find(Day.class, "date = ? ", String.valueOf(dateStart));
        // When several rows share the date, only the first one returned is used.
        return !dayList.isEmpty() ? dayList.get(0) : null;
    }

    public static List<Day> findAllDays() {
        List<Day> days = Day.listAll(Day.class);
        Log.d(TAG, "found " + days);
        return days;
    }

    /**
     * Returns all days in reverse order
     */
    public static List<Day> findAllDaysReverse() {
        List<Day> days = findAllDays();
        // Reverses listAll's own ordering in place; no sort by date is applied.
        Collections.reverse(days);
        return days;
    }


    public static List<Day> findDays(long date) {
        return Day.find(Day.class, "date = ? ", String.valueOf(date));
    }


    /**
     * Handles deletion of {@link Day} objects
     */
    public static void delete(Day day) {
        Day.delete(day);
    }

}
