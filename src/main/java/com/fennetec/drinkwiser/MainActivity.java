/*
 * Sets up the main screen as four action bar tabs over four screens. onCreate adds every screen
 * fragment to the content area in one transaction and hides each one, then adds one tab per title.
 * The tab callbacks then show the selected screen and hide the one being left. Both arrays share
 * index order, so tab position i means tabs[i] and titles[i].
 */
package com.fennetec.drinkwiser;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

/**
 * Launcher: one action bar tab per screen; all tabs stay added and only the selected one shows.
 */
public class MainActivity extends Activity implements ActionBar.TabListener {

	private final Fragment[] tabs = {new TabFragment1(), new TabFragment2(), new TabFragment3(), new TabFragment4()};
	private final int[] titles = {R.string.add, R.string.tab_week, R.string.tab_year, R.string.tab_log};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		for (Fragment tab : tabs) {
			ft.add(android.R.id.content, tab).hide(tab);
		}
		ft.commit();
		ActionBar bar = getActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		for (int title : titles) {
			bar.addTab(bar.newTab().setText(title).setTabListener(this));
		}
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.show(tabs[tab.getPosition()]);
		// Besides the menu, TabFragment4 uses this call to reload its day list whenever its tab is
		// shown again.
		tabs[tab.getPosition()].setMenuVisibility(true);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.hide(tabs[tab.getPosition()]);
		tabs[tab.getPosition()].setMenuVisibility(false);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
