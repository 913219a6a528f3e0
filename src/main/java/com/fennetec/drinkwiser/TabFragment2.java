/*
 * Shows a bar chart of stored units for one Monday-to-Sunday week, along with that week's date
 * range and a rounded total. The week is chosen by the shared LocalDate now: the arrow buttons
 * move it one week back or forward, and each change redraws the chart through initBarChart.
 * generateBarData loads the week's Day rows, places each on a weekday bar and updates the total
 * and date labels as a side effect. The chart is also rebuilt whenever the tab becomes visible, so
 * units saved on another tab appear.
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
import com.fennetec.drinkwiser.util.DBHelper;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class TabFragment2 extends Fragment {

	private final String TAG = getClass().getName();
	private BarChart chart;
	private SimpleDateFormat sdf;
	private TextView weekStartDate;
	private TextView weekEndDate;
	/**
	 * Any day inside the week being shown; only its week matters, because generateBarData derives
	 * Monday to Sunday from it.
	 */
	private LocalDate now;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private String GA_SCREEN_NAME = "WeeklyActivity";
	private Tracker t;
	private TextView totalUnits;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_fragment_2, container, false);

		t = ((AnalyticsApplication) getActivity().getApplication()).getDefaultTracker();
		now = new LocalDate();
		sdf = new SimpleDateFormat("d MMMM");
		chart = (BarChart) view.findViewById(R.id.chart);
		weekStartDate = (TextView) view.findViewById(R.id.week_start_date);
		weekEndDate = (TextView) view.findViewById(R.id.week_end_date);
		leftArrow = (ImageView) view.findViewById(R.id.arrow_left_button);
		leftArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				now = now.minusWeeks(1);
				t.send(new HitBuilders.EventBuilder()
						.setCategory(GA_SCREEN_NAME)
						.setAction("scrolling backwards")
						.setLabel("WeeklyActivity-scrolling backwards")
						.build());
				initBarChart();
			}
		});
		rightArrow = (ImageView) view.findViewById(R.id.arrow_right_button);
		rightArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				now = now.plusWeeks(1);
				t.send(new HitBuilders.EventBuilder()
						.setCategory(GA_SCREEN_NAME)
						.setAction("scrolling forward")
						.setLabel("WeeklyActivity-scrolling forward")
						.build());
				initBarChart();
			}
		});
		totalUnits = (TextView) view.findViewById(R.id.total_units_text_view);
		initBarChart();

		return view;
	}

	@Override
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
		// Redrawing here picks up entries saved while this tab was hidden. The getView check skips
		// calls made before onCreateView has bound the chart and the tracker.
		if (visible && getView() != null) {
			t.setScreenName(GA_SCREEN_NAME);
			t.send(new HitBuilders.ScreenViewBuilder().build());
			initBarChart();
		}
	}

	private void initBarChart() {
		// The weekday labels line up with x indexes 0 to 6 used by the bar entries, so the array
		// is expected to list Monday first.
		BarData data = new BarData(getXAxisValues(), generateBarData());
		chart.setData(data);
		chart.animateXY(2000, 2000);
		chart.invalidate();
	}


	private List<String> getXAxisValues() {
		String[] weekDays = this.getResources().getStringArray(R.array.weekdays);
		return Arrays.asList(weekDays);
	}

	public ArrayList<IBarDataSet> generateBarData() {

		ArrayList<IBarDataSet> dataSets = new ArrayList<>();
		ArrayList<BarEntry> valueSet1 = new ArrayList<>();
		// withDayOfWeek keeps the week containing now, and toDate gives local midnight, the same
		// form the input tab stores. That is what makes the equals checks below match.
		Long monday = now.withDayOfWeek(DateTimeConstants.MONDAY).toDate().getTime();
		Long tuesday = now.withDayOfWeek(DateTimeConstants.TUESDAY).toDate().getTime();
		Long wednesday = now.withDayOfWeek(DateTimeConstants.WEDNESDAY).toDate().getTime();
		Long thursday = now.withDayOfWeek(DateTimeConstants.THURSDAY).toDate().getTime();
		Long friday = now.withDayOfWeek(DateTimeConstants.FRIDAY).toDate().getTime();
		Long saturday = now.withDayOfWeek(DateTimeConstants.SATURDAY).toDate().getTime();
		Long sunday = now.withDayOfWeek(DateTimeConstants.SUNDAY).toDate().getTime();

		// Only days from Monday to Sunday of the shown week are requested.
		List<Day> days = DBHelper.findDays(monday, sunday);
		float units = 0.0f;
		for (int i = 0; i < days.size(); i++) {
			Day day = days.get(i);
			// Each Day becomes a bar at its weekday index. A Day matching none of Monday to
			// Saturday falls through to index 6, Sunday, and a Day with null units gets no bar.
			if (day.getDate().equals(monday) && day.getUnits() != null) {
				valueSet1.add(new BarEntry(day.getUnits().floatValue(), 0));
			} else if (day.getDate().equals(tuesday) && day.getUnits() != null) {
				valueSet1.add(new BarEntry(day.getUnits().floatValue(), 1));
			} else if (day.getDate().equals(wednesday) && day.getUnits() != null) {
				valueSet1.add(new BarEntry(day.getUnits().floatValue(), 2));
			} else if (day.getDate().equals(thursday) && day.getUnits() != null) {
				valueSet1.add(new BarEntry(day.getUnits().floatValue(), 3));
			} else if (day.getDate().equals(friday) && day.getUnits() != null) {
				valueSet1.add(new BarEntry(day.getUnits().floatValue(), 4));
			} else if (day.getDate().equals(saturday) && day.getUnits() != null) {
				valueSet1.add(new BarEntry(day.getUnits().floatValue(), 5));
			} else if (day.getUnits() != null) {
				valueSet1.add(new BarEntry(days.get(i).getUnits().floatValue(), 6));
			}
			// The total adds every non-null Day, whatever bar it landed on.
			if (day.getUnits() != null) {
				units += day.getUnits();
			}
		}
		// Math.round rounds half up, so 7.5 units show as 8 and 7.4 as 7.
		totalUnits.setText(String.valueOf(Math.round(units)));
		// The epoch milliseconds are wrapped in a Date so that sdf can print them, for example "3
		// March".
		weekStartDate.setText(sdf.format(new Date(monday)));
		weekEndDate.setText(sdf.format(new Date(sunday)));
		BarDataSet barDataSet1 = new BarDataSet(valueSet1, getResources().getString(R.string.unit_measure));
		barDataSet1.setColor(ColorTemplate.rgb("FF9800"));

		dataSets.add(barDataSet1);


		return dataSets;
	}

}
