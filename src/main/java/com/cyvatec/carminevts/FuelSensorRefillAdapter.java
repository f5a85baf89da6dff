/*
 * Binds one card per RefillData in the list it is given, showing a 1-based number, the time,
 * litres, percent and address. The ViewHolder looks up the five TextViews once per inflated card,
 * so binding only sets text.
 */
package com.cyvatec.carminevts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.RefillData;

import java.util.List;

/**
 * Adapter for the fuel sensor refill cards: number, time, litres, percent of the tank and place.
 */
public class FuelSensorRefillAdapter extends RecyclerView.Adapter<FuelSensorRefillAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; the activity builds a new adapter for each new list instead
     * of notifying this one.
     */
    private List<RefillData> mRefillList;

    public FuelSensorRefillAdapter(List<RefillData> mRefillList) {
        this.mRefillList = mRefillList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fuel_sensor_refill_card_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RefillData refill = mRefillList.get(position);
        // position is zero-based, so the first card reads "#1".
        holder.refill_index.setText("#" + (position + 1));
        holder.datetime.setText(refill.getDatetime());
        holder.refill_ltrs.setText(refill.getRefill_ltrs() + " Ltrs");
        holder.refill_percent.setText(refill.getRefill_percent() + " %");
        holder.address.setText(refill.getAddress());
    }

    @Override
    public int getItemCount() {
        return mRefillList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView refill_index, datetime, refill_ltrs, refill_percent, address;

        public ViewHolder(View v) {
            super(v);
            refill_index = v.findViewById(R.id.refill_index);
            datetime = v.findViewById(R.id.datetime);
            refill_ltrs = v.findViewById(R.id.refill_ltrs);
            refill_percent = v.findViewById(R.id.refill_percent);
            address = v.findViewById(R.id.address);
        }
    }
}
