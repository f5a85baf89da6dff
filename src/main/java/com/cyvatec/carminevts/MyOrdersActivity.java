/*
 * Fetches the order list once in onCreate with a GET and receives it already typed as a list of
 * ReviewOrder inside an ApiResponse. It then sets a new OrdersAdapter on the UI thread. The
 * adapter builds a currency formatter for each bound row and shows each order's amount, ids,
 * status and update time.
 */
package com.cyvatec.carminevts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.ReviewOrder;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

/**
 * Past orders from payment/orders with amount, status and date.
 */
public class MyOrdersActivity extends AppCompatActivity {
    private static final String TAG = "MyOrdersActivity";
    UserLocalStore userLocalStore = null;
    private RecyclerView mRecyclerView;
    private View mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        setTitle(R.string.my_orders_title);
        userLocalStore = new UserLocalStore(this);
        mProgressView = findViewById(R.id.api_progress);
        mRecyclerView = findViewById(R.id.my_orders_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadOrdersJSON();
    }

    private void loadOrdersJSON() {
        // loadOrdersJSON runs only from onCreate, so offline the list stays empty until the screen
        // is opened again.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }
        mProgressView.setVisibility(View.VISIBLE);
        // done receives the orders already typed as List<ReviewOrder>, so no JSON is parsed here.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<List<ReviewOrder>>>(userLocalStore, Constants.BASE_URL + Constants.GET_LIST_OF_ORDERS, TAG, new CallBack<ApiResponse<List<ReviewOrder>>>() {
            @Override
            public void done(final ApiResponse<List<ReviewOrder>> apiResponse) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressView.setVisibility(View.GONE);
                        // The status is not checked; an empty data list shows the toast, and an
                        // empty adapter is still set.
                        if (apiResponse.getData().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "No Order found!", Toast.LENGTH_LONG).show();
                        }
                        mRecyclerView.setAdapter(new OrdersAdapter(apiResponse.getData()));
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        // The same URL is given to the handler above and to this GET.
        NetworkRequest.get(Constants.BASE_URL + Constants.GET_LIST_OF_ORDERS, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    /** One my_orders card per order. */
    static class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {
        private final List<ReviewOrder> mList;

        OrdersAdapter(List<ReviewOrder> list) {
            mList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_orders, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ReviewOrder order = mList.get(position);
            // The default locale sets separators and symbol placement, while the currency itself
            // is forced to INR.
            NumberFormat format = NumberFormat.getCurrencyInstance();
            // Caps fractions at two digits; with the division below, an amount of 12345 subunits
            // shows as 123.45.
            format.setMaximumFractionDigits(2);
            format.setCurrency(Currency.getInstance("INR"));
            // amount is in currency subunits, updated_at in epoch seconds
            holder.amount.setText(format.format(order.getAmount() / 100.0));
            holder.orderId.setText(order.getPayment_order_id());
            // The payment_id view is filled from the order's receipt value.
            holder.paymentId.setText(order.getReceipt());
            holder.paymentStatus.setText(order.getStatus());
            holder.datetime.setText(Utils.getDateTime(order.getUpdated_at()));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView amount, orderId, paymentId, paymentStatus, datetime;

            ViewHolder(View itemView) {
                super(itemView);
                amount = itemView.findViewById(R.id.amount);
                orderId = itemView.findViewById(R.id.order_id);
                paymentId = itemView.findViewById(R.id.payment_id);
                paymentStatus = itemView.findViewById(R.id.payment_status);
                datetime = itemView.findViewById(R.id.datetime);
            }
        }
    }
}
