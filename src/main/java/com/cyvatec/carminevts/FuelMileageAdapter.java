/*
 * Binds fuel-mileage report rows to cards and filters them by date text. The activity passes in
 * one list that serves as both the full source and the initially shown list. getFilter builds a
 * matching list on the filter's worker thread, and publishResults swaps it in as the shown list
 * that onBindViewHolder and getItemCount read.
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

import com.cyvatec.carminevts.models.FuelMileageReport;

import java.util.ArrayList;

public class FuelMileageAdapter extends RecyclerView.Adapter<FuelMileageAdapter.ViewHolder> implements Filterable {

    private ArrayList<FuelMileageReport> mDailyReportList;
    /**
     * Refers to the same list object as mDailyReportList until a non-empty query replaces it with
     * a new list.
     */
    private ArrayList<FuelMileageReport> mFilteredList;

    /**
     * context is not kept; views take their context from the parent in onCreateViewHolder.
     */
    public FuelMileageAdapter(Context context, ArrayList<FuelMileageReport> mDailyReportList) {
        this.mDailyReportList = mDailyReportList;
        this.mFilteredList = mDailyReportList;
    }

    @Override
    public FuelMileageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fuel_mileage_card_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FuelMileageAdapter.ViewHolder holder, final int position) {

        // The number is one-based and follows the position in the shown list, so rows are
        // renumbered after filtering.
        holder.tv_refill_index.setText("#"+(position+1));

        holder.tv_datetime.setText(mFilteredList.get(position).getDate());
        holder.tv_Start_Fuel.setText(mFilteredList.get(position).getStart_Fuel());
        holder.tv_End_Fuel.setText(mFilteredList.get(position).getEnd_Fuel());
        holder.tv_Total_Kms.setText(mFilteredList.get(position).getTotal_Kms());
        holder.tv_Total_Running.setText(mFilteredList.get(position).getTotal_Running());
        holder.tv_Total_Waiting.setText(mFilteredList.get(position).getTotal_Waiting());
        holder.tv_Mileage.setText(mFilteredList.get(position).getMileage());
        holder.tv_vehicleName.setText(mFilteredList.get(position).getVehicleName());
        holder.tv_fuel_consumed.setText(mFilteredList.get(position).getFuelConsumed());
        // Shows the refill percentage followed by the litres, so values 12 and 5 display as 12% ,
        // 5.
        holder.tv_Fuel_Refill.setText(mFilteredList.get(position).getFuel_Refill() + "% , "+mFilteredList.get(position).getRefillLtr() );

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Returning true marks the long click as handled.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null shown list counts as zero rows.
        return mFilteredList != null ? mFilteredList.size() : 0;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is case-insensitive: the query is lowercased here, each date is
                // lowercased below, and a substring match keeps the row.
                String charString = charSequence.toString().toLowerCase();

                Log.d("DailyReport", "charString:" + charString);

                ArrayList<FuelMileageReport> filteredList = new ArrayList<>();
                if (charString.isEmpty()) {

                    // The list is built here on the filter's worker thread; only publishResults
                    // assigns mFilteredList, on the UI thread.
                    filteredList = mDailyReportList;
                } else {

                    for (FuelMileageReport fuelMileageReport : mDailyReportList) {

                        if (fuelMileageReport.getDate().toLowerCase().contains(charString)) {
                            filteredList.add(fuelMileageReport);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and redraws every row; an empty query puts the original
                // full list object back.
                mFilteredList = (ArrayList<FuelMileageReport>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each card's views once so that binding only has to set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_Mileage, tv_Start_Fuel, tv_End_Fuel, tv_Total_Kms, tv_Total_Waiting,tv_Total_Running, tv_Fuel_Refill,tv_fuel_consumed,tv_refill_index;
        private TextView tv_datetime, tv_vehicleName;

        View viewbr;
        public ViewHolder(View itemView) {
            super(itemView);

            tv_Mileage = itemView.findViewById(R.id.Mileage);
            tv_Start_Fuel = itemView.findViewById(R.id.Start_Fuel);
            tv_End_Fuel = itemView.findViewById(R.id.End_Fuel);
            tv_Total_Kms = itemView.findViewById(R.id.Total_Kms);
            tv_Total_Waiting = itemView.findViewById(R.id.Total_Waiting);
            tv_Total_Running = itemView.findViewById(R.id.Total_Running);
            tv_datetime = itemView.findViewById(R.id.datetime);
            tv_refill_index = itemView.findViewById(R.id.tv_refill_index);
            tv_vehicleName = itemView.findViewById(R.id.tv_vehicleName);
            tv_fuel_consumed = itemView.findViewById(R.id.fuel_consumed);
            tv_Fuel_Refill = itemView.findViewById(R.id.Fuel_Refill);
            viewbr = itemView.findViewById(R.id.viewbr);

        }
    }
}
