/*
 * Checks the log tab's list, that is the row order, each row's date, id and units, and deleting a
 * row through its confirm dialog from both the database and the list.
 */
package com.fennetec.drinkwiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fennetec.drinkwiser.entity.Day;

import org.joda.time.LocalDate;
import org.junit.Test;

import java.text.SimpleDateFormat;

public class TabFragment4Test extends AppTest {

    private ViewGroup rows() {
        // The list's first child is the column that holds one view per row.
        return (ViewGroup) ((ViewGroup) view(R.id.log_list)).getChildAt(0);
    }

    private String cell(int row, int id) {
        return ((TextView) rows().getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsDaysNewestFirstAndDeletesTheOneTapped() {
        // Saved first though dated later, so the order checked below shows that rows run by save
        // order, with the last saved first, not by date.
        Day older = save(new LocalDate(2025, 3, 1), 1.4f);
        Day newer = save(new LocalDate(2025, 2, 1), 2.6f);
        start();
        ((EditText) view(R.id.drinktype)).setText("5");
        ((EditText) view(R.id.number)).setText("500");
        click(R.id.submit_drink_data);
        showTab(3);
        // Today's submitted row (500 × 5 / 1000 = 2.5 units) comes first, ahead of the two rows
        // saved before start.
        assertEquals(3, rows().getChildCount());
        assertEquals("01/02/2025", cell(1, R.id.log_item_date));
        assertEquals(newer.getId().toString(), cell(1, R.id.log_item_id));
        // 2.6 units are shown rounded to "3".
        assertEquals("3", cell(1, R.id.log_item_units));
        assertEquals("01/03/2025", cell(2, R.id.log_item_date));

        View tapped = rows().getChildAt(1);
        tapped.performClick();
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertNull(Day.findById(Day.class, newer.getId()));
        // a second tap on the row being removed has no position and is ignored
        tapped.performClick();
        assertEquals(2, rows().getChildCount());
        // With the deleted row gone, the row saved first moves up to position 1.
        assertEquals(older.getId().toString(), cell(1, R.id.log_item_id));

        rows().getChildAt(1).performClick();
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertNull(Day.findById(Day.class, older.getId()));
        assertEquals(1, Day.count(Day.class));
        // Only today's row is left.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new LocalDate().toDate()),
                cell(0, R.id.log_item_date));
    }

    @Test
    public void disagreeKeepsTheDay() {
        Day day = save(new LocalDate(2025, 2, 1), 2f);
        start();
        showTab(3);
        View row = rows().getChildAt(0);
        row.performClick();
        pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
        // The negative button only closes the dialog, so the day stays in the database and in the
        // list.
        assertNotNull(Day.findById(Day.class, day.getId()));
        assertEquals(1, rows().getChildCount());
    }
}
