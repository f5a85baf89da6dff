/*
 * Binds StoppageEvent rows to report cards and lets each ordinary row open the activity's map
 * dialog for just that stoppage. mDailyReportList is the full list and mFilteredList the one
 * drawn; both start as the same list passed in. The filter swaps mFilteredList and refreshes the
 * view. A row whose end time reads "Stoppage Time Total" is drawn as a summary that shows only the
 * total duration.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.StoppageEvent;

import java.util.ArrayList;

public class StoppageReportAdapter extends RecyclerView.Adapter<StoppageReportAdapter.ViewHolder> implements Filterable {
    private ArrayList<StoppageEvent> mDailyReportList;
    private ArrayList<StoppageEvent> mFilteredList;
    private Context mContext;

    public StoppageReportAdapter(Context context, ArrayList<StoppageEvent> dailyReportList) {
        mContext = context;
        // Both fields refer to the caller's list itself, not to a copy.
        mDailyReportList = dailyReportList;
        mFilteredList = dailyReportList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stoppage_report_card_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Cards are recycled, so each branch sets the visibility of every view; otherwise a card
        // reused after a summary row would keep hidden views.
        if(mFilteredList.get(position).getEndTime().equals("Stoppage Time Total")){
            holder.getTv_start_date().setVisibility(View.GONE);
            holder.getTv_start_address().setVisibility(View.GONE);
            holder.getTv_end_date().setVisibility(View.GONE);
            // A summary row shows "Stoppage Time Total : " followed by the duration text, all in
            // the duration view.
            holder.getTv_duration().setText(mFilteredList.get(position).getEndTime() + " : "+mFilteredList.get(position).getDuration());
            holder.getTv_trip_number().setVisibility(View.GONE);
            holder.getIB_mapHistory().setVisibility(View.GONE);


        }else{
            holder.getTv_start_date().setVisibility(View.VISIBLE);
            holder.getTv_start_address().setVisibility(View.VISIBLE);
            holder.getTv_end_date().setVisibility(View.VISIBLE);
            holder.getTv_trip_number().setVisibility(View.VISIBLE);
            holder.getIB_mapHistory().setVisibility(View.VISIBLE);

            holder.getTv_start_date().setText(mFilteredList.get(position).getStartTime());
            holder.getTv_start_address().setText(mFilteredList.get(position).getStartAddress());
            holder.getTv_end_date().setText(mFilteredList.get(position).getEndTime());
            holder.getTv_duration().setText(mFilteredList.get(position).getDuration());
            holder.getTv_trip_number().setText(mFilteredList.get(position).getIndex());
            // The listener keeps the position from bind time and passes a one-element list, so the
            // activity takes its single-stoppage path and zooms to that point.
            holder.getIB_mapHistory().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only acts when the context is the activity itself; with any other
                    // context a tap does nothing.
                    if (mContext instanceof StoppageReportActivity) {
                        ArrayList<StoppageEvent> events = new ArrayList<StoppageEvent>();
                        events.add(mFilteredList.get(position));
                        ((StoppageReportActivity) mContext).generateStoppageMapDialog(events);

                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mFilteredList != null ? mFilteredList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lowercased before it is compared.
                String charString = charSequence.toString().toLowerCase();
                Log.d("DailyReport", "charString:" + charString);
                // An empty query restores the full list. Any other query currently leaves an empty
                // result, because the loop adds nothing. mFilteredList is not touched here.
                ArrayList<StoppageEvent> resultList;
                if (charString.isEmpty()) {
                    resultList = mDailyReportList;
                } else {
                    ArrayList<StoppageEvent> filteredList = new ArrayList<>();
                    for (StoppageEvent row : mDailyReportList) {


                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The worker thread only builds the list; mFilteredList is assigned here on the UI
                // thread before the refresh.
                mFilteredList = (ArrayList<StoppageEvent>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the card's views once per inflated card, so binding only sets text, visibility and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_start_date,tv_end_date,tv_trip_number,tv_start_address,tv_duration;
        private ImageButton iB_mapHistory;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_start_date = itemView.findViewById(R.id.startdate);
            tv_end_date = itemView.findViewById(R.id.enddate);
            tv_trip_number = itemView.findViewById(R.id.tripNumber);
            tv_start_address = itemView.findViewById(R.id.startAddress);
            tv_duration = itemView.findViewById(R.id.duration);
            iB_mapHistory = itemView.findViewById(R.id.iB_mapHistory);

        }

        public TextView getTv_start_date() {
            return tv_start_date;
        }

        public TextView getTv_end_date() {
            return tv_end_date;
        }

        public TextView getTv_trip_number() {
            return tv_trip_number;
        }

        public TextView getTv_start_address() {
            return tv_start_address;
        }

        public TextView getTv_duration() {
            return tv_duration;
        }

        public ImageButton getIB_mapHistory() {
            return iB_mapHistory;
        }
    }
}
