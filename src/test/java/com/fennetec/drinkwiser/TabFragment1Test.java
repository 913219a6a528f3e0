/*
 * Drives the data-entry tab by choosing a drink type in its picker dialog, typing millilitres and
 * submitting. It then checks the saved Day rows, the toast and each field's error text. Every test
 * first starts the activity, which opens on this tab.
 */
package com.fennetec.drinkwiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.fennetec.drinkwiser.entity.Day;
import com.fennetec.drinkwiser.util.DBHelper;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TabFragment1Test extends AppTest {

    @Before
    public void startOnDataEntry() {
        start();
    }

    private void pickType(int which) {
        click(R.id.drinktype);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ShadowAlertDialog) Shadow.extract(picker)).clickOnItem(which);
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
    }

    private void submit(String millilitres) {
        ((EditText) view(R.id.number)).setText(millilitres);
        click(R.id.submit_drink_data);
    }

    private String error(int id) {
        CharSequence error = ((EditText) view(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void submitsAddUpUnderTheDayPicked() {
        pickType(0);
        // The chosen type puts its strength into the drinktype field.
        assertEquals("5", text(R.id.drinktype));
        submit("500");
        submit("500");
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        Day today = DBHelper.findDay(midnight(new LocalDate()));
        // 500 ml at 5 gives 500 × 5 / 1000 = 2.5 units, and the second submit adds to the same
        // row, giving 5.
        assertEquals(5.0f, today.getUnits(), 0.001f);

        pickDate(2025, 1, 15);
        // The date field shows dd/MM/yyyy.
        assertEquals("15/01/2025", text(R.id.date));
        pickType(4);
        submit("25");
        // Type 4 puts 40 in the field, so 25 ml gives 25 × 40 / 1000 = 1 unit.
        assertEquals(1.0f, DBHelper.findDay(midnight(new LocalDate(2025, 1, 15))).getUnits(), 0.001f);
        // One row for today and one for 15 January 2025; repeat submits on a day update its row
        // instead of adding one.
        assertEquals(2, Day.count(Day.class));
    }

    @Test
    public void invalidFieldsShowTheirErrorAndSaveNothing() {
        // With both fields empty, each reports the empty-field error.
        submit("");
        String empty = activity.getString(R.string.empty_field_error);
        assertEquals(empty, error(R.id.number));
        assertEquals(empty, error(R.id.drinktype));

        ((EditText) view(R.id.drinktype)).setText("99");
        // 0 fails the must-be-positive rule, and 99 goes over the strength limit.
        submit("0");
        assertEquals(activity.getString(R.string.zero_negative_field_value), error(R.id.number));
        assertEquals(activity.getString(R.string.top_limit_abv_value), error(R.id.drinktype));

        ((EditText) view(R.id.drinktype)).setText("-1");
        submit("500");
        // The number's error from the last submit is gone, so every submit checks each field again
        // and clears the fields that pass.
        assertNull(error(R.id.number));
        assertEquals(activity.getString(R.string.zero_negative_field_value), error(R.id.drinktype));
        // The custom strength field is not checked while a listed type is in use.
        assertNull(error(R.id.custom_drinktype));
        assertEquals(0, Day.count(Day.class));

        pickType(5);
        // Type 5 hides the strength field and takes its value from custom_drinktype instead, which
        // is still empty at this point.
        assertEquals(View.GONE, view(R.id.drinktypeWrapper).getVisibility());
        submit("500");
        assertEquals(empty, error(R.id.custom_drinktype));
        ((EditText) view(R.id.custom_drinktype)).setText("99.5");
        submit("500");
        // Decimals are accepted, but 99.5 is still over the limit.
        assertEquals(activity.getString(R.string.top_limit_abv_value), error(R.id.custom_drinktype));
        assertEquals(0, Day.count(Day.class));

        ((EditText) view(R.id.custom_drinktype)).setText("8");
        submit("250");
        assertNull(error(R.id.custom_drinktype));
        // 250 ml at 8 gives 250 × 8 / 1000 = 2 units; none of the failed submits saved anything.
        assertEquals(2.0f, DBHelper.findDay(midnight(new LocalDate())).getUnits(), 0.001f);
    }
}
