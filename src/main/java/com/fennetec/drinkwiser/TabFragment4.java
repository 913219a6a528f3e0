package com.fennetec.drinkwiser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennetec.drinkwiser.recycler.LogRecyclerAdapter;
import com.fennetec.drinkwiser.util.DBHelper;

/**
 * Log tab: every stored day, newest first; tapping a row offers to delete it.
 */
public class TabFragment4 extends Fragment {

	/**
	 * Stays null until onCreateView has run.
	 */
	private LogRecyclerAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_fragment_4, container, false);
		// Rows come in reverse order of saving, not of date.
		adapter = new LogRecyclerAdapter(DBHelper.findAllDaysReverse(), getContext());
		((RecyclerView) view.findViewById(R.id.log_list)).setAdapter(adapter);
		return view;
	}

	@Override
	public void setMenuVisibility(boolean visible) {
		// MainActivity calls this on every tab switch, maybe before onCreateView, so adapter is
		// used only once the view exists.
		super.setMenuVisibility(visible);
		// Picks up days saved on the data-entry tab since the list was last built.
		if (visible && getView() != null) {
			adapter.updateDays(DBHelper.findAllDaysReverse());
		}
	}
}
