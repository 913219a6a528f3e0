/*
 * Base for the Robolectric tests. Subclasses save Day rows, call start to build MainActivity, then
 * drive it through showTab, click and the dialog helpers. Each helper that triggers UI work idles
 * the main looper afterwards, so fragment transactions and dialog callbacks finish before the test
 * reads any view.
 */
package com.fennetec.drinkwiser;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.fennetec.drinkwiser.entity.Day;

import org.joda.time.LocalDate;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a user does and works its screens through their views and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MainActivity activity;

    protected void start() {
        // setup() takes the activity through create, start, resume and visible, so all four
        // screens exist and the first tab is selected on return.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected void showTab(int position) {
        ActionBar bar = activity.getActionBar();
        bar.selectTab(bar.getTabAt(position));
        ShadowLooper.idleMainLooper();
    }

    protected <T extends View> T view(int id) {
        // Searches the whole activity, so views of hidden tabs are found too; tests that care
        // whether a screen shows must check isShown.
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void click(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void pressDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks a date in the data-entry tab's date picker; month is 1 for January. */
    protected void pickDate(int year, int month, int dayOfMonth) {
        click(R.id.date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month - 1, dayOfMonth);
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
    }

    protected static long midnight(LocalDate date) {
        // Start of that day in the default time zone, in milliseconds, the form in which Day holds
        // its date.
        return date.toDate().getTime();
    }

    protected static Day save(LocalDate date, float units) {
        Day day = new Day(midnight(date), units);
        day.save();
        return day;
    }
}
