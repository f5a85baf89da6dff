/*
 * Shows a list of trips as RecyclerView cards and lets a text query narrow them by start or end
 * address. The constructor points the full list and the shown list at the same object. getFilter
 * builds a new shown list off the main thread, and publishResults swaps it in and redraws. Every
 * bind reads from the shown list. Each card's map button starts MapHistoryActivity with the
 * adapter's IMEI and that trip's start and end times.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.DeviceReport;

import java.util.ArrayList;

public class TripSummaryAdapter extends RecyclerView.Adapter<TripSummaryAdapter.ViewHolder> implements Filterable {

    /**
     * The full list as given by the caller; the filter scans it but never changes it.
     */
    private ArrayList<DeviceReport> mDailyReportList;
    /**
     * The rows actually shown. getItemCount, onBindViewHolder and the click handler all index into
     * it, so the filter replaces it as a whole rather than editing it.
     */
    private ArrayList<DeviceReport> mFilteredList;
    /**
     * The same for every row: the vehicle these trips belong to. The click handler passes both to
     * the map screen.
     */
    private String imei,vehicleName;
    private Context mContext;

    public TripSummaryAdapter(Context context, ArrayList<DeviceReport> dailyReportsList, String vehicle, String imei) {
        mContext = context;

        this.mDailyReportList = dailyReportsList;
        // Both fields start on one list, so the unfiltered view shows every trip without a copy.
        this.mFilteredList = dailyReportsList;
        this.vehicleName = vehicle;
        this.imei = imei;
    }

    @Override
    public TripSummaryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With attachToRoot false, RecyclerView adds the card itself while the card still takes
        // the parent's layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trip_summary_report_card_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.getTv_start_date().setText(mFilteredList.get(position).getStartTime());
        viewHolder.getTv_start_address().setText(mFilteredList.get(position).getStartAddress());

        viewHolder.getTv_end_date().setText(mFilteredList.get(position).getEndTime());
        viewHolder.getTv_end_address().setText(mFilteredList.get(position).getEndAddress());

        viewHolder.getTv_duration().setText(mFilteredList.get(position).getDriveDuration());
        viewHolder.getTv_distance().setText(mFilteredList.get(position).getDriveDistance());
        viewHolder.getTv_trip_number().setText(mFilteredList.get(position).getIndex());


        // The listener captures the bind position, so a click after the list is filtered or
        // rebound reads whatever row now sits at that index.
        viewHolder.getIB_mapHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(mContext.getApplicationContext(), MapHistoryActivity.class);
                // The activity builds this adapter with an application context, and starting an
                // activity from such a context needs NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.putExtra("imei",imei);
                    Toast.makeText(mContext, "IMEI " +imei, Toast.LENGTH_SHORT).show();
                    // The map title joins the trip index and the vehicle; for example, index "3"
                    // and vehicle "Van" give "3-Van".
                    intent.putExtra("vehicleName", mFilteredList.get(position).getIndex()+"-"+vehicleName);
                    // This flag and the two times below let the map screen limit history to this
                    // one trip.
                    intent.putExtra("fromTripSummary", true);
                    intent.putExtra("startTime", mFilteredList.get(position).getStartTime());
                    intent.putExtra("endTime", mFilteredList.get(position).getEndTime());
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is drawn.
        if (mFilteredList != null) {
            return mFilteredList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query and both addresses are lower-cased, so matching ignores case; for
                // example, "main" matches "12 Main St".
                String charString = constraint.toString().toLowerCase();
                Log.d("DailyReport","charString:"+charString);
                ArrayList<DeviceReport> filteredList = new ArrayList<>();
                // An empty query returns the full list object itself, not a copy, so the whole
                // list shows again.
                if (charString.isEmpty()) {
                    // Only the result is built here, on the filter's worker thread;
                    // publishResults assigns mFilteredList on the main thread.
                    filteredList = mDailyReportList;
                } else {
                    for (DeviceReport eventsDataModel : mDailyReportList) {
                        // A trip is kept when either address contains the query anywhere. The ||
                        // means each trip is added at most once.
                        if (eventsDataModel.getStartAddress().toLowerCase().contains(charString) || eventsDataModel.getEndAddress().toLowerCase().contains(charString) ) {
                            filteredList.add(eventsDataModel);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast matches performFiltering, which always stores an
                // ArrayList<DeviceReport> in values.
                mFilteredList = (ArrayList<DeviceReport>) results.values;
                // A full refresh is used because filtering can change the row count and which rows
                // are shown.
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Looks up the card's views once, at creation, so each bind only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_start_date, tv_end_date, tv_trip_number,
                tv_start_address, tv_end_address, tv_duration, tv_distance;

        private ImageButton iB_mapHistory;

        public ViewHolder(View view) {
            super(view);

            tv_start_date = view.findViewById(R.id.startdate);
            tv_end_date = view.findViewById(R.id.enddate);
            tv_trip_number = view.findViewById(R.id.tripNumber);
            tv_start_address = view.findViewById(R.id.startAddress);
            tv_end_address = view.findViewById(R.id.endAddress);
            tv_duration = view.findViewById(R.id.duration);
            tv_distance = view.findViewById(R.id.distance);
            iB_mapHistory = view.findViewById(R.id.iB_mapHistory);

        }

        public TextView getTv_start_date() {
            return tv_start_date;
        }

        public TextView getTv_end_date() {
            return tv_end_date;
        }

        public TextView getTv_trip_number(){return tv_trip_number;}
        public TextView getTv_start_address() {
            return tv_start_address;
        }

        public TextView getTv_end_address() {
            return tv_end_address;
        }

        public TextView getTv_duration() {
            return tv_duration;
        }

        public TextView getTv_distance() {
            return tv_distance;
        }

        public ImageButton getIB_mapHistory() {
            return iB_mapHistory;
        }

    }
}
