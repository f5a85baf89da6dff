/*
 * Runs checkout for a new order created from the user's cart. onCreate preloads Razorpay Checkout
 * and fetches the order list with a GET. The first order's gateway order id, receipt, currency and
 * row id are kept in fields, and the Pay button, disabled until then, is enabled. Pay opens
 * Checkout with those values. On success, the row id is posted back with status "paid" and the
 * gateway payment id, and a clean reply replaces the list with a check animation and a button to
 * the orders screen. A gateway error, or an update reply flagged as an error, relabels Pay as
 * "Retry Payment".
 */
package com.cyvatec.carminevts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.ReviewOrder;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewOrders extends AppCompatActivity implements PaymentResultListener {
    private static final String TAG = "MainActivity";

    UserLocalStore userLocalStore = null;
    private Context mContext;
    private List<ReviewOrder> mOrderList = null;
    private RecyclerView mRecyclerView;
    private ReviewOrdersAdapter mAdapter;
    private View mProgressView;
    private ImageView imageViewCheckAnimation;
    private TextView paymentDone;
    private Button pay,gotoOrders;
    private ProgressDialog dialog;
    /**
     * currency, orderId and receipt are set from the first loaded order. startPayment and the
     * success log read them.
     */
    private String currency,orderId,receipt,email,contact_number;
    /**
     * Row id of the first loaded order, sent as "id" in the update post after a successful
     * payment.
     */
    private int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_orders);
        setTitle("Review Order");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        userLocalStore = new UserLocalStore(this);
        mContext = this;
        mProgressView = findViewById(R.id.api_progress);
        imageViewCheckAnimation = findViewById(R.id.imageViewCheckAnimation);
        paymentDone = findViewById(R.id.paymentDone);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait.....");
        /**
         * Preload Checkout
         */
        Checkout.preload(getApplicationContext());

        // The RecyclerView must be set up before the load, because the load's callback attaches
        // the adapter to it.
        initViews();
        loadCartItemsJSON();
        pay = findViewById(R.id.paybutton);
        gotoOrders = findViewById(R.id.gotoOrders);;
        // Disabled until the load succeeds, because startPayment reads mOrderList.get(0) and the
        // order fields.
        pay.setEnabled(false);

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPayment();
            }
        });
        gotoOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( mContext.getApplicationContext(), MyOrdersActivity.class);
                mContext.startActivity(intent);

            }
        });
    }


    private void loadCartItemsJSON() {

        // Without a network connection only a toast is shown, and Pay stays disabled.
        if (Utils.isNetworkAvailable(this)) {

            showProgress(true);
            // callback fires when NetworkRequest.get finished!
            MyUrlRequestCallback.OnFinishRequest createNetworkRequest = new ApiRepository<ApiResponse<List<ReviewOrder>>>(userLocalStore, "https://api.example/app_api/api/auth/payment/neworder", TAG,new CallBack<ApiResponse<List<ReviewOrder>>>() {
                @Override
                public void done(ApiResponse<List<ReviewOrder>> returnedResult) {
                    Log.d(TAG, "GET_CREATE_ORDER_FROM_CART HitStatus:" + returnedResult.getStatus() );
                    ReviewOrders.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(false);

                            // Empty data shows "No Order found!" and leaves Pay disabled. Every
                            // returned order is listed, but only the first one feeds the checkout
                            // fields below.
                            if(!returnedResult.getData().isEmpty()) {
                                mOrderList = returnedResult.getData();
                                Log.d("ReviewOrders", " Review Order JSON Response: " + mOrderList.get(0).getPayment_order_id());
                                mAdapter = new ReviewOrdersAdapter(getApplicationContext(), mOrderList);
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                mRecyclerView.setVisibility(View.VISIBLE);
                                orderId = mOrderList.get(0).getPayment_order_id();
                                receipt = mOrderList.get(0).getReceipt();
                                currency = mOrderList.get(0).getCurrency();
                                id = mOrderList.get(0).getId();
                                pay.setEnabled(true);

                            } else {
                                Toast.makeText(getApplicationContext(),"No Order found!", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }).createNetworkRequestCallbackActions();
            // A GET with no body; the result reaches the ApiRepository CallBack above.
            NetworkRequest.get("https://api.example/app_api/api/auth/payment/neworder", new MyUrlRequestCallback(createNetworkRequest), userLocalStore);
        } else {
            Toast.makeText(this,"No internet available!", Toast.LENGTH_LONG).show();
        }
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.review_items_recycler_view);
        // Item changes do not change the RecyclerView's own size, so it can skip a full relayout.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }
    private void showProgress(final boolean show) {
        // On API 13 and newer, the view fades in or out over the platform's short animation time.
        // Visibility is set at once and again when the animation ends. Older versions only toggle
        // visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Builds Razorpay options from the fields set by loadCartItemsJSON and opens Checkout on this
     * activity. Any exception while building or opening is logged and shown as a toast. The
     * outcome returns through onPaymentSuccess or onPaymentError.
     */
    public void startPayment() {
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.cosmica_small);

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */


        try {
            JSONObject options = new JSONObject();
            options.put("name", "Sample Tracking Co");
            options.put("send_sms_hash", true);
            options.put("description", "Reference No. " + receipt);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            // The server-created order id, sent with the currency and amount from that same first
            // order.
            options.put("order_id", orderId);
            options.put("theme.color", "#3273e2");
            options.put("currency", currency);
            options.put("amount", Long.toString(mOrderList.get(0).getAmount()));//pass amount in currency subunits


            // The logged-in user's email and mobile are passed so the Checkout form opens already
            // filled in.
            JSONObject prefill = new JSONObject();
            prefill.put("email", userLocalStore.getLoggedInUser().email);
            prefill.put("contact",userLocalStore.getLoggedInUser().mobile);

            options.put("prefill", prefill);


            Log.e("ReviewOrders", "Razorpay Checkout ");
            checkout.open(this, options);

        } catch (Exception e) {
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
            Toast.makeText(getApplicationContext(),"Error in Payment Gateway", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        Log.e("ReviewOrders", "Razorpay Checkout Success Status"+razorpayPaymentID+" Reference No. " + receipt+" OrderId "+orderId+" email:"+userLocalStore.getLoggedInUser().email+" mobile "+userLocalStore.getLoggedInUser().mobile);
        Toast.makeText(getApplicationContext(),"Payment Successfull", Toast.LENGTH_LONG).show();
        // Sends the order's row id, status "paid" and the gateway payment id to the server. The
        // server's reply, not this callback, decides what the screen shows next.
        updateOrderStatus(id,"paid",razorpayPaymentID);

    }

    @Override
    public void onPaymentError(int code, String response) {
        Log.e("ReviewOrders", "Razorpay Checkout Error "+response);
        Toast.makeText(getApplicationContext(),"Error in Payment Gateway\n"+response, Toast.LENGTH_LONG).show();
        // Pay stays enabled, so tapping it again reopens Checkout for the same order.
        pay.setText("Retry Payment");
    }

    /**
     * Blocks the calling thread for timeout milliseconds, then runs run on that same thread. Any
     * exception, whether from the sleep being interrupted or from run, is logged and not rethrown.
     */
    public static void setTimeoutSync(Runnable run, int timeout) {
        try {
            Thread.sleep(timeout);
            run.run();
        } catch (Exception exception) {
            Log.e("ReviewOrders",":"+exception);
        }
    }

    /**
     * Posts the status, row id and gateway response as JSON. The progress dialog stays up until
     * the reply is handled.
     */
    private void updateOrderStatus(int payment_id, String payment_status,String razorpayPaymentID) {
        dialog.show();
        Log.e("ReviewOrders", " Razorpay Checkout Update Payment Id:" + payment_id+" Status:"+payment_status+" response:"+razorpayPaymentID);

        JSONObject postUpdateOrder = new JSONObject();
        try {

            postUpdateOrder.put("status", payment_status);
            postUpdateOrder.put("id", payment_id);
            postUpdateOrder.put("response", razorpayPaymentID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // callback fires when NetworkRequest.post finished!
        MyUrlRequestCallback.OnFinishRequest createNetworkRequest = new ApiRepository<ApiResponse<String>>(userLocalStore, "https://api.example/app_api/api/auth/payment/updateorder", TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(ApiResponse<String> returnedResult) {
                Log.d(TAG, "POST_UPDATE_ORDER HitStatus:" + returnedResult.getStatus());
                ReviewOrders.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.hide();
                        showProgress(false);

                        // Two checks: the status must equal API_SUCCESS and the response's error
                        // flag must be false. A success status with the error flag set only
                        // relabels Pay for a retry.
                        if (Constants.API_SUCCESS == returnedResult.getStatus()) {
                            Toast.makeText(mContext, returnedResult.getMessage(), Toast.LENGTH_SHORT).show();
                            if(!returnedResult.getError()) {
                                Log.e("ReviewOrders", " Razorpay Checkout Order Paid Updated! " + returnedResult.getMessage());
                                mRecyclerView.setVisibility(View.GONE);
                                pay.setVisibility(View.GONE);
                                gotoOrders.setVisibility(View.VISIBLE);
                                imageViewCheckAnimation.setVisibility(View.VISIBLE);
                                // Casting the check image's drawable to Animatable requires an
                                // animatable drawable in the layout; start() then plays it.
                                paymentDone.setVisibility(View.VISIBLE);
                                ((Animatable) imageViewCheckAnimation.getDrawable()).start();
                            } else {
                                Log.e("ReviewOrders", " Razorpay Checkout Order Updated! " + returnedResult.getMessage());
                                pay.setText("Retry Payment");
                            }
                        } else {
                            showProgress(false);
                            Toast.makeText(mContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        }).createNetworkRequestCallbackActions();
        MyUrlRequestCallback myUrlRequestCallback = new MyUrlRequestCallback(createNetworkRequest);
        NetworkRequest.post("https://api.example/app_api/api/auth/payment/updateorder", postUpdateOrder.toString(), myUrlRequestCallback, userLocalStore);
    }
}
