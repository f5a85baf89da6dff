/*
 * Shows each cart item as a row with a 1-based index, the item title, its payment type and IMEI,
 * and its price in rupees. Each row has a delete button that posts the item's IMEI and id to the
 * remove-from-cart endpoint while a shared progress dialog is shown. When the server reports
 * success, the callback empties the adapter's list and asks the hosting CartOrders activity to
 * reload the cart. The response arrives off the UI thread, so all dialog, toast and list work is
 * done inside runOnUiThread.
 */
package com.cyvatec.carminevts;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.CartItem;
import com.cyvatec.carminevts.models.PaymentTypes;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartOrdersAdapter extends RecyclerView.Adapter<CartOrdersAdapter.ViewHolder> {
    private static final String TAG = "CartOrdersAdapter";

    /**
     * Used for toasts and to reach the CartOrders activity, so it must be that activity for the
     * delete callback to work.
     */
    private Context mContext;
    /**
     * Holds the caller's list object itself, so clearing it on a successful delete also clears the
     * caller's list.
     */
    private List<CartItem> mFilteredList;
    /**
     * One dialog is shared by every row; it is shown when a delete starts and hidden when its
     * response is handled.
     */
    private ProgressDialog dialog;
    /**
     * Passed to each request and to ApiRepository along with the URL.
     */
    private UserLocalStore userLocalStore;

    /**
     * Looks up the row's views once in the constructor so that binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tv_refill_index;
        private TextView tvSubTitle;
        private TextView tvPrice;
        private ImageButton imgBtn;
        private TextView tv_datetime;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tv_refill_index = view.findViewById(R.id.refill_index);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
            imgBtn = view.findViewById(R.id.deleteCartItem);
        }

        public TextView getTvTitle() {
            return tvTitle;
        }
        public TextView getTvRefillIndex() {
            return tv_refill_index;
        }

        public TextView getTvSubTitle() {
            return tvSubTitle;
        }

        public TextView getTvPrice() {
            return tvPrice;
        }

        public ImageButton getImgBtn() {
            return imgBtn;
        }
    }

    /**
     * Builds the progress dialog here, so the context must be able to host a dialog.
     */
    public CartOrdersAdapter(Context context, List<CartItem> list) {
        mContext = context;
        userLocalStore = new UserLocalStore(mContext);
        mFilteredList = list;
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait.....");
    }

    @Override
    public CartOrdersAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_item, viewGroup, false);

        return new CartOrdersAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final CartOrdersAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.getTvTitle().setText(mFilteredList.get(position).getTitle());
        // The row number is the adapter position plus one, so position 0 shows "#1".
        viewHolder.getTvRefillIndex().setText("#"+(position+1));
        // The payment type id is the enum's ordinal()+1, as RenewalAdapter posts it. An id outside
        // 1..values().length throws ArrayIndexOutOfBoundsException during binding.
        viewHolder.getTvSubTitle().setText(PaymentTypes.values()
                [mFilteredList.get(position).getPayment_type_id() - 1]
                +" for IMEI : " +mFilteredList.get(position).getImei());
        // Uses the device locale's currency layout but with the rupee currency, rounded to at most
        // two decimals.
        NumberFormat indianFormat = NumberFormat.getCurrencyInstance();
        indianFormat.setMaximumFractionDigits(2);
        indianFormat.setCurrency(Currency.getInstance("INR"));
       // The stored price is in paise, so a stored 123456 is shown as 1234.56.
       viewHolder.getTvPrice().setText(indianFormat.format(mFilteredList.get(position).getPrice()/100.0));

        // The listener keeps the position the row had when it was bound, and looks the item up
        // again by that index when clicked.
        viewHolder.getImgBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.show();

                // The request body carries the IMEI and the item id; the id is sent as a string,
                // so an id of 42 goes out as "42".
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("imei", mFilteredList.get(position).getImei());
                    // A JSONException here is only printed, and the request is still sent with
                    // whatever fields were added.
                    jsonObject.put("id", Integer.toString(mFilteredList.get(position).getId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // ApiRepository wraps the CallBack into the finish handler that
                // MyUrlRequestCallback calls when the POST completes.
                MyUrlRequestCallback.OnFinishRequest onFinishRequest =
                        new ApiRepository<ApiResponse<String>>(userLocalStore,
                                Constants.BASE_URL
                                        + Constants.POST_REMOVE_FROM_CART
                                , TAG,
                                new CallBack<ApiResponse<String>>() {
                                    // done casts mContext to CartOrders to reach runOnUiThread, so
                                    // an adapter built with any other context fails before the
                                    // instanceof check below is reached.
                                    @Override
                                    public void done(final ApiResponse<String> apiResponse) {
                                        Log.d(TAG, "POST_APP_RATING HitStatus:" + apiResponse.getStatus());
                                        // use the following code to run a method on the UI thread from a background thread
                                        ((CartOrders)mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.hide();
                                                // Success is a status equal to API_SUCCESS; any
                                                // other status only shows a generic error toast and
                                                // leaves the list unchanged.
                                                if (Constants.API_SUCCESS == apiResponse.getStatus()) {
                                                    Toast.makeText(mContext, mFilteredList.get(position).getTitle()+"\n"+apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                    if(mContext instanceof CartOrders){
                                                        // Clearing first means the rows are emptied before
                                                        // loadCartItemsJSON is called to fill the list
                                                        // again.
                                                        mFilteredList.clear();
                                                        ( (CartOrders)mContext).loadCartItemsJSON();
                                                    }
                                                } else {
                                                    Toast.makeText(mContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });//run on ui thread


                                    }
                                }).createNetworkRequestCallbackActions();

                // Each click builds a new callback and request, so several quick clicks send
                // several removal requests.
                MyUrlRequestCallback networkCallback = new MyUrlRequestCallback(
                        onFinishRequest);

                NetworkRequest.post(Constants.BASE_URL
                                + Constants.POST_REMOVE_FROM_CART,
                        jsonObject.toString(), networkCallback, userLocalStore);
            }
        });

    }

    @Override
    public int getItemCount() {
        int cnt = 0;
        // A null list counts as zero rows rather than throwing.
        if (null != mFilteredList) {
            cnt = mFilteredList.size();
        }
        return cnt;
    }


}
