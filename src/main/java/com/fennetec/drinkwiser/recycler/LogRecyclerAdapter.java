/*
 * Lists stored Day records, showing each one's id, date and rounded units, and lets the user
 * delete a record by tapping its row. A tap goes from DayViewHolder.onClick to the adapter's
 * MyClickListenerImpl, which opens a confirmation dialog through createDialog. On agreement, the
 * record is deleted from the database and from the shared days list, and RecyclerView is told
 * which rows changed. updateDays replaces the whole list.
 */
package com.fennetec.drinkwiser.recycler;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fennetec.drinkwiser.R;
import com.fennetec.drinkwiser.entity.Day;
import com.fennetec.drinkwiser.util.DBHelper;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Log adapter
 */
public class LogRecyclerAdapter extends RecyclerView.Adapter<LogRecyclerAdapter.DayViewHolder> {

    private final String TAG = getClass().getName();

    /**
     * This list is shared with the caller: the delete dialog removes items from this same object,
     * and getItemCount needs it to be non-null.
     */
    List<Day> days;
    /**
     * One per adapter, so each ViewHolder reports clicks to the adapter that created it.
     */
    private MyClickListener myClickListener;
    private SharedPreferences sharedPreferences;
    private Context context;

    public LogRecyclerAdapter(List<Day> days, Context context) {
        this.days = days;
        myClickListener = new MyClickListenerImpl();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Swaps in a new list and rebinds every visible row from it.
     */
    public void updateDays(List<Day> days){
        this.days = days;
        notifyDataSetChanged();
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.log_item, viewGroup, false);
        return new DayViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(DayViewHolder dayViewHolder, int i) {
        dayViewHolder.id.setText(days.get(i).getId().toString());
        dayViewHolder.date.setText(dayViewHolder.sdf.format(days.get(i).getDate()));
        // Units are rounded to the nearest whole number, so 2.5 shows as 3.
        dayViewHolder.units.setText(String.valueOf(Math.round(days.get(i).getUnits())));
    }

    public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final String TAG = "DayViewHolder";

        TextView id;
        TextView date;
        TextView units;

        SimpleDateFormat sdf;

        DayViewHolder(View itemView) {
            super(itemView);
            id = (TextView) itemView.findViewById(R.id.log_item_id);
            date = (TextView) itemView.findViewById(R.id.log_item_date);
            units = (TextView) itemView.findViewById(R.id.log_item_units);
            // Each holder keeps its own dd/MM/yyyy formatter and reuses it on every bind instead
            // of creating a new one.
            sdf = new SimpleDateFormat("dd/MM/yyyy");

            // The whole row is the tap target, not just one of its text views.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION (-1) while a removal is pending; such a tap is ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                myClickListener.onItemClick(position, v);
            }
        }
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Attaches a click listener to perform deletion of selected unit.
     */
    private class MyClickListenerImpl implements MyClickListener{
        @Override
        public void onItemClick(int position, View v) {
            // position was checked against NO_POSITION in DayViewHolder.onClick, so it indexes the
            // current days list.
            Day day = days.get(position);
            createDialog(day, position);
        }
    }

    private void createDialog(final Day day, final int position) {
        new MaterialDialog.Builder(context)
                .title(R.string.log_delete_header)
                .content(R.string.log_delete_message)
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Delete selected unit from database
                        DBHelper.delete(days.get(position));
                        // Delete selected unit from user interface
                        days.remove(position);
                        // For example, with five rows, deleting position 1 leaves four; the
                        // removal is animated, and the rows from position 1 onward are rebound so
                        // the shifted rows show their new data and positions.
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, days.size());
                    }
                })
                .show();
    }
}
