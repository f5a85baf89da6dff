/*
 * Shows trip fuel records in a RecyclerView, one card per TripList with start and end dates,
 * comment, refilled litres and trip kilometres, and filters them by address. The adapter keeps the
 * full list and a filtered list; binding and item count read only the filtered one, which starts
 * out as the full list object itself. getFilter returns a Filter whose background pass builds the
 * matching list and whose publish step swaps it in and redraws all rows.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.TripList;

import java.util.ArrayList;

public class TripFuelReportAdaptor extends RecyclerView.Adapter<TripFuelReportAdaptor.ViewHolder> implements Filterable {

    /**
     * The full list is only read here; filtering never changes it.
     */
    private ArrayList<TripList> mDailyReportList;
    private ArrayList<TripList> mFilteredList;

    public TripFuelReportAdaptor(Context mContext, ArrayList<TripList> mDailyReportList) {
        this.mDailyReportList = mDailyReportList;
        // Both fields share one list until the first filter result replaces mFilteredList.
        this.mFilteredList = mDailyReportList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fuel_report, parent, false);
        return new ViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Every row is bound from mFilteredList, so positions refer to the filtered order.
        holder.tv_report_date.setText("Trip Start Date: " + mFilteredList.get(position).getStarDate());
        holder.tv_end_date.setText("Trip End Date: " + mFilteredList.get(position).getEndDate());
        holder.tv_comment.setText("Comment: " + mFilteredList.get(position).getComment());
        holder.tv_Fuel.setText("Refill Fuel: " + mFilteredList.get(position).getFuel() + " ltrs");
        holder.tv_km.setText("Trip KMs: " + mFilteredList.get(position).getDiffOdometer() + " Kms");
        holder.tv_data_value.setText(mFilteredList.get(position).getIndex());
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor shows zero rows instead of throwing.
        if (mFilteredList != null) {
            return mFilteredList.size();
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching ignores case: the query and both addresses are lowercased, so "main"
                // matches "Main Road" in either the start or end address; matches keep their
                // original order.
                String charString = charSequence.toString().toLowerCase();
                Log.d("DailyReport", "charString:" + charString);
                ArrayList<TripList> filteredList = new ArrayList<>();
                // An empty query returns the full list itself, which restores every row.
                if (charString.isEmpty()) {
                    // performFiltering runs on a background thread and builds the list only;
                    // publishResults assigns mFilteredList on the UI thread.
                    filteredList = mDailyReportList;
                } else {
                    for (TripList dailyReport : mDailyReportList) {

                        if (dailyReport.getStartAddress().toLowerCase().contains(charString) || dailyReport.getEndAddress().toLowerCase().contains(charString)) {
                            filteredList.add(dailyReport);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // notifyDataSetChanged is used because the filtered list may differ in every
                // position.
                mFilteredList = (ArrayList<TripList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The holder keeps the six text views so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_report_date, tv_end_date, tv_comment, tv_Fuel, tv_km, tv_data_value;

        public ViewHolder(View view) {
            super(view);
            tv_report_date = view.findViewById(R.id.tv_report_date);
            tv_end_date = view.findViewById(R.id.tv_end_date);
            tv_comment = view.findViewById(R.id.tv_comment);
            tv_Fuel = view.findViewById(R.id.tv_Fuel);
            tv_km = view.findViewById(R.id.tv_km);
            tv_data_value = view.findViewById(R.id.tv_data_value);

        }
    }
}
