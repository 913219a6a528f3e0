/*
 * Checks the week and year chart tabs against Day rows saved straight to the database. It covers
 * bar heights by index, axis labels, range texts and unit totals, and how the arrow buttons move
 * the range. Dates are built relative to today, so only the monthly-average test fixes the clock.
 */
package com.fennetec.drinkwiser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.Test;

import java.text.SimpleDateFormat;

public class ChartTabsTest extends AppTest {

    /**
     * Monday of the week holding today, since weeks start on Monday; on a Sunday this is six days
     * back.
     */
    private final LocalDate monday = new LocalDate().withDayOfWeek(DateTimeConstants.MONDAY);
    private final LocalDate january = new LocalDate().withDayOfYear(1);

    /** The bar heights by x index, one per label; a second entry at one index would replace the first. */
    private float[] bars(int chartId) {
        BarData data = ((BarChart) view(chartId)).getData();
        // Sized by the label count, so a day or month with no entry reads as 0.
        float[] bars = new float[data.getXVals().size()];
        for (BarEntry entry : ((BarDataSet) data.getDataSetByIndex(0)).getYVals()) {
            bars[entry.getXIndex()] = entry.getVal();
        }
        return bars;
    }

    private String dayAndMonth(LocalDate date) {
        // Uses the default locale, so 15 March gives "15 March".
        return new SimpleDateFormat("d MMMM").format(date.toDate());
    }

    @Test
    public void weekShowsEachDayOfThisWeekAndRedrawsWhenShownAgain() {
        save(monday, 2.5f);
        save(monday.plusDays(2), 1f);
        save(monday.plusDays(6), 3f);
        start();
        showTab(1);
        // Monday holds 2.5, Wednesday at index 2 holds 1 and Sunday at index 6 holds 3.
        assertArrayEquals(new float[] {2.5f, 0, 1, 0, 0, 0, 3}, bars(R.id.chart), 0.001f);
        assertEquals("Monday", ((BarChart) view(R.id.chart)).getData().getXVals().get(0));
        assertEquals(dayAndMonth(monday), text(R.id.week_start_date));
        assertEquals(dayAndMonth(monday.plusDays(6)), text(R.id.week_end_date));
        // 2.5 + 1 + 3 = 6.5 is shown as "7", so the total is rounded to a whole number.
        assertEquals("7", text(R.id.total_units_text_view));

        showTab(0);
        // Saved while the week tab is hidden; the checks after showing it again prove the chart is
        // rebuilt rather than kept from its first drawing.
        save(monday.plusDays(4), 2f);
        showTab(1);
        assertArrayEquals(new float[] {2.5f, 0, 1, 0, 2, 0, 3}, bars(R.id.chart), 0.001f);
        assertEquals("9", text(R.id.total_units_text_view));
    }

    @Test
    public void weekRunsFromMondayToSundayAndArrowsMoveIt() {
        // The Sunday before this Monday and the Monday after this Sunday lie outside this week, so
        // the total is 1 + 2 = 3.
        save(monday.minusDays(1), 4f);
        save(monday, 1f);
        save(monday.plusDays(6), 2f);
        save(monday.plusDays(7), 8f);
        start();
        showTab(1);
        assertArrayEquals(new float[] {1, 0, 0, 0, 0, 0, 2}, bars(R.id.chart), 0.001f);
        assertEquals("3", text(R.id.total_units_text_view));

        // One week back, where that week's Sunday holds the 4 units at index 6.
        click(R.id.arrow_left_button);
        assertArrayEquals(new float[] {0, 0, 0, 0, 0, 0, 4}, bars(R.id.chart), 0.001f);
        assertEquals(dayAndMonth(monday.minusWeeks(1)), text(R.id.week_start_date));
        click(R.id.arrow_right_button);
        // The first click returns to this week and the second moves to next week, whose Monday
        // holds 8.
        click(R.id.arrow_right_button);
        assertArrayEquals(new float[] {8, 0, 0, 0, 0, 0, 0}, bars(R.id.chart), 0.001f);
        assertEquals("8", text(R.id.total_units_text_view));
    }

    @Test
    public void yearShowsEachMonthsSumAndArrowsMoveIt() {
        save(january.withDayOfMonth(15), 2.5f);
        save(january.withDayOfMonth(20), 2.5f);
        save(january.withMonthOfYear(3), 4f);
        save(january.withMonthOfYear(12).withDayOfMonth(31), 1f);
        // Last year's 31 December, so it is left out of this year but fills December after one
        // step back.
        save(january.minusDays(1), 6f);
        start();
        showTab(2);
        // January sums 2.5 + 2.5 = 5, March holds 4 and December holds 1, giving the yearly total
        // of 10.
        assertArrayEquals(new float[] {5, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 1}, bars(R.id.chart_month), 0.001f);
        assertEquals("January", ((BarChart) view(R.id.chart_month)).getData().getXVals().get(0));
        assertEquals(String.valueOf(january.getYear()), text(R.id.year));
        assertEquals("60", text(R.id.monthly_recomendation));
        // 720 is 12 times the monthly 60.
        assertEquals("720", text(R.id.yearly_recomendation));
        assertEquals("10", text(R.id.yearly_consumption));

        click(R.id.arrow_left_button_month);
        assertEquals(String.valueOf(january.getYear() - 1), text(R.id.year));
        assertArrayEquals(new float[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6}, bars(R.id.chart_month), 0.001f);
        assertEquals("6", text(R.id.yearly_consumption));
    }

    @Test
    public void monthlyAverageCountsFractionsAndFirstOfJanuaryUpToThisMonthsEnd() {
        // Fixes today at 15 March 2026, so the current month is March; the finally block restores
        // the system clock for the other tests.
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(2026, 3, 15).toDateTimeAtCurrentTime().getMillis());
        try {
            // Both halves must count: 5 / 3 = 1.67 shows as 2, whereas dropping fractions would
            // give 4 / 3 = 1.33, shown as 1. The 1 January row also shows that the range includes
            // the year's first day.
            save(new LocalDate(2026, 1, 1), 2.5f);
            save(new LocalDate(2026, 2, 2), 2.5f);
            // After the end of March, so it stays out of the average.
            save(new LocalDate(2026, 4, 1), 10f);
            start();
            showTab(2);
            // 5 units over the three months January to March
            assertEquals("2", text(R.id.monthly_avg));
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }
}
