/*
 * Checks that the app starts with four tabs and that each selected tab shows only its own screen.
 */
package com.fennetec.drinkwiser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startsWithFourTabsEachShowingItsScreen() {
        start();
        assertEquals(4, activity.getActionBar().getTabCount());
        int[] screens = {R.id.submit_drink_data, R.id.chart, R.id.chart_month, R.id.log_list};
        for (int tab = 0; tab < screens.length; tab++) {
            showTab(tab);
            for (int screen = 0; screen < screens.length; screen++) {
                // Hidden screens keep their views, which exist but report isShown as false.
                assertEquals(tab == screen, view(screens[screen]).isShown());
            }
        }
    }
}
