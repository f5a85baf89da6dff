/*
 * Binds vehicle maintenance items to cards in a RecyclerView and narrows them with a text filter.
 * The adapter keeps the full list for searching and a filtered list for display. Binding, counting
 * and clicks all read the filtered list, and the filter swaps it for a new list or back to the
 * full one. Toggling a card's switch reports the position and new state to the onClickItem
 * listener. The edit link opens MaintenanceEditAlertFragment for that item inside the hosting
 * MaintenanceActivity.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.VehicleMaintenanceItem;

import java.util.ArrayList;

public class MaintenanceAlertsAdapter extends RecyclerView.Adapter<MaintenanceAlertsAdapter.ViewHolder>
        implements Filterable
{
    /**
     * Caches a card's views once per inflated card, so each bind only sets text and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_equipmentType;
        private TextView tv_state;
        private TextView tv_company;
        private TextView tv_startTime;
        private TextView tv_endTime;
        private TextView tv_afterKms;
        private TextView tv_afterIgnitionHours;
        private TextView tv_remainingDays;
        private TextView tv_status;
        private TextView tv_editMaintenance;
        private Switch sw_Enable;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            TextView tv_shortName = itemView.findViewById(R.id.tv_shortName);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_company = itemView.findViewById(R.id.tv_company);
            tv_startTime = itemView.findViewById(R.id.tv_startTime);
            tv_endTime = itemView.findViewById(R.id.tv_endTime);
            tv_remainingDays = itemView.findViewById(R.id.tv_remainingDays);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_editMaintenance = itemView.findViewById(R.id.tv_editMaintenance);
            sw_Enable = itemView.findViewById(R.id.is_active);
        }
    }

    /**
     * Starts as the same list object as mMaintenanceItemList and is replaced, not mutated, whenever a
     * filter publishes its results.
     */
    private ArrayList<VehicleMaintenanceItem> mFilteredList;
    /**
     * The complete list that every search runs over; the field holds the caller's list object
     * itself, so changes the caller makes to it show up in later searches.
     */
    private ArrayList<VehicleMaintenanceItem> mMaintenanceItemList;
    private Context mContext;
    /**
     * Told about every switch toggle, with the bound position and the new checked state; the
     * fragment passes itself here.
     */
    private onClickItem onClickitem;

    /**
     * Both list fields start as the same object, so until a filter runs the full list is shown in
     * its given order.
     */
    public MaintenanceAlertsAdapter(Context mContext, ArrayList<VehicleMaintenanceItem> list, onClickItem onClickitem) {
        this.mContext = mContext;
        this.mMaintenanceItemList = list;
        this.mFilteredList = list;
        this.onClickitem = onClickitem;
    }

    /**
     * Inflates one card per call; attachToRoot is false because RecyclerView attaches the view
     * itself.
     */
    @NonNull
    @Override
    public MaintenanceAlertsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.maintenance_card_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaintenanceAlertsAdapter.ViewHolder holder, int position) {
        // Each row reads mFilteredList, so positions here index the displayed list and not the
        // full one.
        holder.tv_title.setText(mFilteredList.get(position).getTitle());
        holder.tv_state.setText("State: " + mFilteredList.get(position).getState());
        holder.tv_company.setText("Company: " + mFilteredList.get(position).getCompany());
        holder.tv_startTime.setText("Start Date: " + mFilteredList.get(position).getStartTimeDate());
        holder.tv_endTime.setText("End Date: " + mFilteredList.get(position).getEndTimeDate());
        holder.tv_remainingDays.setText("Expiring In: " + mFilteredList.get(position).getRemainingDays() + " days");
        holder.tv_status.setText("STATUS: " + mFilteredList.get(position).getStatus());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Short clicks do nothing, and returning true consumes the long press so it goes no
        // further.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v)  {
                return true;
            }

        });

        // The edit link hands the item at this position to launchFragment, which packs it into the
        // new fragment's arguments.
        holder.tv_editMaintenance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchFragment(mFilteredList.get(position), new MaintenanceEditAlertFragment());

            }});

        // A recycled holder may still carry the listener and checked state of another item
        holder.sw_Enable.setOnCheckedChangeListener(null);
        // An enabled value of 1 shows the switch unchecked with the label Enable; any other value
        // shows it checked with Disable.
        if (mFilteredList.get(position).getEnabled() == 1) {
            holder.sw_Enable.setChecked(false);
            holder.sw_Enable.setText("Enable");
        }
        else {
            holder.sw_Enable.setChecked(true);
            holder.sw_Enable.setText("Disable");
        }

        // Attached only after the checked state is set, so restoring state during binding does not
        // report a toggle; a user toggle updates the label and passes the position and new state
        // up.
        holder.sw_Enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    holder.sw_Enable.setText("Disable");
                else
                    holder.sw_Enable.setText("Enable");

                onClickitem.getOnclickItem(position, isChecked);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than throwing if the displayed list is null.
        if (mFilteredList != null)
            return mFilteredList.size();
        else
            return 0;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; android.widget.Filter runs performFiltering on a
        // worker thread and publishResults on the main thread, so only publishResults changes
        // adapter state.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching ignores case because the query and both fields are lowercased: the
                // query Oil becomes oil and matches a title such as Engine Oil.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<VehicleMaintenanceItem> filteredList = new ArrayList<>();
                if (charString.isEmpty())
                {
                    // An empty query publishes the full list object itself, restoring every item.
                    filteredList = mMaintenanceItemList;
                }else
                {
                    for(VehicleMaintenanceItem maintenanceItem :mMaintenanceItemList)
                    {
                        String vehicleName = maintenanceItem.getVehicleName();
                        String title = maintenanceItem.getTitle();

                        // An item is kept when either its vehicle name or its title contains the
                        // query anywhere; kept items stay in the full list's order.
                        if(vehicleName.toLowerCase().contains(charString) || title.toLowerCase().contains(charString) )
                        {
                            filteredList.add(maintenanceItem);
                        }

                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list and redraws every row; mMaintenanceItemList is left
                // untouched, so later queries still search all items.
                mFilteredList = (ArrayList<VehicleMaintenanceItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Requires mContext to be a MaintenanceActivity, whose fragment manager hosts the swap; the
     * item goes in as a Serializable under Object, next to its imei, name and feature flags.
     */
    public void launchFragment(VehicleMaintenanceItem object, Fragment fragment)
    {
        MaintenanceActivity mainActivity=(MaintenanceActivity)mContext;

        String imei = object.getImei();
        Bundle args = new Bundle();
        args.putString("imei", imei);
        args.putString("vehicleName", object.getVehicleName());
        args.putLong("featuresAllowed", object.getFeaturesAllowed());
        args.putSerializable("Object", object);
        fragment.setArguments(args);

        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replacing content_frame and adding the transaction to the back stack lets Back return to
        // this list.
        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack("");
        transaction.commit();
    }
}
