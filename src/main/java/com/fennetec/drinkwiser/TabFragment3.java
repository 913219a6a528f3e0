/*
 * Shows a bar chart of units consumed per month for one year, with arrows that move the year back
 * or forward and text fields for the year title, the yearly total, a monthly average and fixed
 * recommendations. onCreateView binds the views, sets `now` to today and builds the chart, and
 * setMenuVisibility rebuilds it each time the tab is shown. initBarChart pairs the month labels
 * with generateBarData, which queries DBHelper for the selected year, adds each day to its month's
 * bar through updateMonth and fills the text fields through setDate and calculateMonthAvg. The
 * fields `now` and `t` are shared state, and both are set in onCreateView before any refresh reads
 * them.
 */
package com.fennetec.drinkwiser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fennetec.drinkwiser.analytics.AnalyticsApplication;
import com.fennetec.drinkwiser.entity.Day;
import com.fennetec.drinkwiser.util.ChartBarEntryIndexPair;
import com.fennetec.drinkwiser.util.DBHelper;
import com.fennetec.drinkwiser.util.Utils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TabFragment3 extends Fragment {

    private final String TAG = getClass().getName();
    private BarChart chart;
    private ImageView leftArrow;
    private ImageView rightArrow;
    /**
     * Reference date for the year on display; only its year matters, because the arrows move it by
     * whole years and the query ranges are rebuilt from it with withMonthOfYear, withDayOfMonth or
     * getYear().
     */
    private LocalDate now;
    private TextView year;
    private TextView monthlyRecommendation;
    private TextView monthlyAvg;
    private TextView yearlyRecommendation;
    private TextView yearlyConsumption;

    private DateTimeFormatter dateTimeFormatter;
    private Tracker t;
    private String GA_CATEGORY_NAME = "MonthlyActivity";


    /**
     * Every time this fragment is shown update underlying data
     */
    @Override
    public void setMenuVisibility(final boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // getView() is null until onCreateView has run, so this check stops t and chart, which are
        // assigned there, from being used too early.
        if (isVisibleToUser && this.getView() != null) {
            // Register screen usage to Google analytics.
            t.setScreenName(GA_CATEGORY_NAME);
            t.send(new HitBuilders.ScreenViewBuilder().build());
            initBarChart();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // TO BE USED WITH GOOGLE ANALYTICS - START
        AnalyticsApplication application = (AnalyticsApplication) getActivity().getApplication();
        t = application.getDefaultTracker();
        //TO BE USED WITH GOOGLE ANALYTICS -  END

        final View view = inflater.inflate(R.layout.tab_fragment_3, container, false);
        // Starts at today, so the first chart covers the current year.
        now = new LocalDate();
        dateTimeFormatter = DateTimeFormat.forPattern("yyyy");
        chart = (BarChart) view.findViewById(R.id.chart_month);
        year = (TextView) view.findViewById(R.id.year);
        monthlyRecommendation = (TextView) view.findViewById(R.id.monthly_recomendation);
        monthlyAvg = (TextView) view.findViewById(R.id.monthly_avg);
        yearlyRecommendation = (TextView) view.findViewById(R.id.yearly_recomendation);
        yearlyConsumption = (TextView) view.findViewById(R.id.yearly_consumption);

        leftArrow = (ImageView) view.findViewById(R.id.arrow_left_button_month);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving back one year is enough to change both the chart range and the average
                // range, because both are rebuilt from now on each refresh.
                now = now.minusYears(1);
                // TO BE USED WITH GOOGLE ANALYTICS - START
                t.send(new HitBuilders.EventBuilder()
                    .setCategory(GA_CATEGORY_NAME)
                    .setAction("scrolling backwards")
                    .setLabel(GA_CATEGORY_NAME + " scrolling backwards")
                    .build());
                // TO BE USED WITH GOOGLE ANALYTICS - END
                initBarChart();
            }
        });

        rightArrow = (ImageView) view.findViewById(R.id.arrow_right_button_month);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                now = now.plusYears(1);
                // TO BE USED WITH GOOGLE ANALYTICS - START
                t.send(new HitBuilders.EventBuilder()
                    .setCategory(GA_CATEGORY_NAME)
                    .setAction("scrolling forward")
                    .setLabel(GA_CATEGORY_NAME + " scrolling forward")
                    .build());
                // TO BE USED WITH GOOGLE ANALYTICS - END
                initBarChart();
            }
        });
        initBarChart();

        return view;
    }

    private void initBarChart() {
        // The entries' xIndex selects the label, so index 0 is drawn under the first name in
        // R.array.months; each call replaces the chart's previous data completely.
        BarData data = new BarData(getXAxisValues(), generateBarData());
        chart.setData(data);
        // Both axes animate over 2000 ms on every refresh, including year changes; invalidate then
        // forces the redraw.
        chart.animateXY(2000, 2000);
        chart.getXAxis().setTextSize(5f);
        chart.invalidate();
    }

    /**
     * Returns the list of months as a list of string values
     */
    private List<String> getXAxisValues() {
        String[] months = getResources().getStringArray(R.array.months);
        return Arrays.asList(months);
    }

    /**
     * Generate list of units per month.
     */
    public ArrayList<IBarDataSet> generateBarData() {

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
        // 1 January and 31 December of the selected year, each at local midnight as epoch
        // milliseconds, form the range passed to findDays.
        Long january = now.withMonthOfYear(1).withDayOfMonth(1).toDate().getTime();
        Long december = now.withMonthOfYear(12).withDayOfMonth(31).toDate().getTime();
        List<Day> days = DBHelper.findDays(january, december);
        float units = 0;
        // Each day's units are added both to its month's bar and to the running yearly total.
        for(int i = 0; i < days.size(); i++) {
            Date d = new Date(days.get(i).getDate());
            LocalDate l = LocalDate.fromDateFields(d);
            int dateMonth = l.getMonthOfYear();
            // Month numbers 1 to 12 map to bar indexes 0 to 11, and the final else takes December;
            // for example, a day in March goes to index 2.
            if(dateMonth == 1) {
                updateMonth(valueSet1, days.get(i), 0);
            } else if(dateMonth == 2) {
                updateMonth(valueSet1, days.get(i), 1);
            } else if(dateMonth == 3) {
                updateMonth(valueSet1, days.get(i), 2);
            } else if(dateMonth == 4) {
                updateMonth(valueSet1, days.get(i), 3);
            } else if(dateMonth == 5) {
                updateMonth(valueSet1, days.get(i), 4);
            } else if(dateMonth == 6) {
                updateMonth(valueSet1, days.get(i), 5);
            } else if(dateMonth == 7) {
                updateMonth(valueSet1, days.get(i), 6);
            } else if(dateMonth == 8) {
                updateMonth(valueSet1, days.get(i), 7);
            } else if(dateMonth == 9) {
                updateMonth(valueSet1, days.get(i), 8);
            } else if(dateMonth == 10) {
                updateMonth(valueSet1, days.get(i), 9);
            } else if(dateMonth == 11) {
                updateMonth(valueSet1, days.get(i), 10);
            } else {
                updateMonth(valueSet1, days.get(i), 11);
            }
            units += days.get(i).getUnits();
        }
        // These calls fill the text fields as a side effect, so building the chart data also
        // refreshes the title, the average and the totals.
        setDate(january);
        // The recommendations are fixed, and the yearly 720 is twelve times the monthly 60.
        monthlyRecommendation.setText("60");
        calculateMonthAvg();
        yearlyRecommendation.setText("720");
        // The yearly total covers every day found in the selected year, rounded to the nearest
        // unit, so 41.5 shows as 42.
        yearlyConsumption.setText(String.valueOf(Math.round(units)));

        BarDataSet barDataSet1 = new BarDataSet(valueSet1, getResources().getString(R.string.unit_measure));
        barDataSet1.setColor(ColorTemplate.rgb("FF9800"));

        dataSets.add(barDataSet1);
        return dataSets;
    }

    /**
     * Sets the date on the title of Year
     */
    private void setDate(long january) {
        DateTime januaryDate = new DateTime(january);
        int weeks = januaryDate.withYear(januaryDate.getYear()).weekOfWeekyear().getMaximumValue();
        int days = weeks * Integer.valueOf(R.string.allowed_units);
        // The title shows the four-digit year of the January timestamp, formatted with the yyyy
        // pattern.
        year.setText(januaryDate.toString(dateTimeFormatter));
    }

    /**
     * Calculate the monthly average of units consumed
     */
    private void calculateMonthAvg() {
        DateTime dt = new DateTime();
        // The month count comes from today's date rather than from now, so the range and the
        // divisor run from January through the current calendar month of the selected year.
        int reportMonthEnd = dt.getMonthOfYear();
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() resets the time fields first, so start is exactly midnight on 1 January rather
        // than carrying over the current time of day.
        c.set(now.getYear(), Calendar.JANUARY, 1);
        long start = c.getTimeInMillis();
        // Calendar months are zero-based, so this is the first day of the following month, and the
        // range ends just before it
        c.set(now.getYear(), reportMonthEnd, 1);
        long end = c.getTimeInMillis() - 1;
        List<Day> days = DBHelper.findDays(start, end);

        float units = 0;
        for(Day day : days) {
            units += day.getUnits();
        }
        // dividing by the current months - denominator
        int avg = Math.round(units / reportMonthEnd);
        // For example, in April reportMonthEnd is 4, the range ends at the last millisecond of 30
        // April, and 100 units give 100 / 4 = 25.
        monthlyAvg.setText(String.valueOf(avg));
    }

    /**
     * Update units for a Chart entry.
     */
    private void updateMonth(ArrayList<BarEntry> valueSet, Day day, int xIndex) {
        // Searches the entries already added for one at xIndex; when a pair comes back, its value
        // grows by the day's units and is written back at the pair's list index.
        ChartBarEntryIndexPair pair = Utils.getChartIndexValue(valueSet, xIndex);
        if(pair != null) {
            BarEntry barEntry = pair.getBarEntry();
            int barEntryIndex = pair.getIndex();
            float currentValue = barEntry.getVal();
            barEntry.setVal(currentValue + day.getUnits());
            valueSet.set(barEntryIndex, barEntry);
        } else {
            // The first day seen for a month creates its bar, so entries follow the order in which
            // months first occur and months with no days get no entry; for example, January days
            // of 3 and 5 units give one entry at index 0 worth 8 once the lookup returns it.
            valueSet.add(new BarEntry(day.getUnits(), xIndex));
        }
    }
}
