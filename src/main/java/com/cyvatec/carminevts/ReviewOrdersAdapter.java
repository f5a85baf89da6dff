/*
 * Shows each ReviewOrder as a row with its receipt, update time, amount in INR, gateway order id
 * and status. The list is held as given, and getItemCount treats null as empty.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.ReviewOrder;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

public class ReviewOrdersAdapter extends RecyclerView.Adapter<ReviewOrdersAdapter.ViewHolder> {
    private List<ReviewOrder> mFilteredList;


    public ReviewOrdersAdapter(Context context, List<ReviewOrder> list) {

        this.mFilteredList = list;

    }


    @Override
    public ReviewOrdersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_order, parent, false);
        return new ReviewOrdersAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewOrdersAdapter.ViewHolder holder, int position) {

        // updated_at is shown as its raw number, not formatted as a date.
        holder.tv_datetime.setText(Long.toString(mFilteredList.get(position).getUpdated_at()));
        holder.tv_Payment_id.setText(mFilteredList.get(position).getReceipt());

        // Uses the device's default-locale currency format with the currency forced to INR and at
        // most 2 decimals. For example, an amount of 49900 subunits becomes 499.0 and shows as
        // 499.00 with the locale's INR sign. A new formatter is built on every bind.
        NumberFormat indianFormat = NumberFormat.getCurrencyInstance();
        indianFormat.setMaximumFractionDigits(2);
        indianFormat.setCurrency(Currency.getInstance("INR"));
        // amount is stored in currency subunits
        holder.tvAmount.setText(indianFormat.format(mFilteredList.get(position).getAmount()/100.0));

        holder.tvOrder_id.setText(mFilteredList.get(position).getPayment_order_id());
        holder.tvPayment_status.setText(mFilteredList.get(position).getStatus());

    }


    @Override
    public int getItemCount() {

        if(mFilteredList != null) {
            return mFilteredList.size();
        }

        return 0;
    }

    /**
     * Looks up the five row text views once per inflated row, so binding only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Payment_id;
        private TextView tv_datetime;
        private TextView tvPayment_status;
        private TextView tvOrder_id;
        private TextView tvAmount;


        public ViewHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.amount);
            tv_datetime = itemView.findViewById(R.id.datetime);
            tv_Payment_id = itemView.findViewById(R.id.payment_id);
            tvOrder_id = itemView.findViewById(R.id.order_id);
            tvPayment_status = itemView.findViewById(R.id.payment_status);
        }
    }
}
