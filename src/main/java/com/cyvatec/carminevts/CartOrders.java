/*
 * Shows the user's cart and leads on to order review. onCreate binds the views, disables the
 * review button and loads the cart from the API, with a progress view while the request runs. On
 * the UI thread a non-empty result fills the RecyclerView, sums item prices into a rupee total on
 * the review button and lets it open ReviewOrders; an empty result shows the empty-cart views and
 * turns the button into a way back. The menu opens MyOrdersActivity and up navigation closes the
 * screen.
 */
package com.cyvatec.carminevts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.CartItem;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

public class CartOrders extends AppCompatActivity {
    /**
     * Passed both to ApiRepository and to NetworkRequest.get for the cart request.
     */
    UserLocalStore userLocalStore=null;
    private static final String TAG = "CartOrders";
    private CartOrdersAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private View mProgressView;
    private Button reviewButton;
    private ImageView imageViewEmptyCart;
    private TextView emptyCartTv;
    /**
     * Null until a non-empty cart response arrives.
     */
    private List<CartItem> mCartItemList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        userLocalStore = new UserLocalStore(this);
        setContentView(R.layout.activity_cart_orders);
        setTitle("My Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mProgressView = findViewById(R.id.api_progress);
        reviewButton = findViewById(R.id.reviewOrderButton);
        imageViewEmptyCart=findViewById(R.id.imageViewEmptyCart);
        emptyCartTv=findViewById(R.id.emptyCartTv);
        // Stays disabled until the response sets its label and action; offline or after an
        // exception in the filled branch it never becomes enabled.
        reviewButton.setEnabled(false);
        initViews();
        loadCartItemsJSON();
    }

    /**
     * The offline check runs before showProgress(true), so no progress view is shown when there is
     * no connection.
     */
    protected void loadCartItemsJSON() {
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }
        showProgress(true);
        MyUrlRequestCallback.OnFinishRequest requestEvent = new ApiRepository<>(userLocalStore, "https://tracker-portal.example/app_api/api/auth/payment/cart",
                TAG, new CallBack<ApiResponse<List<CartItem>>>() {
            @Override
            public void done(final ApiResponse<List<CartItem>> apiResponse) {
                Log.d(TAG, "GET_LIST_OF_CART_ITEMS HitStatus:" + apiResponse.getStatus());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(false);
                        // An empty list goes to the empty-cart branch; anything else is shown as
                        // the cart.
                        if (!apiResponse.getData().isEmpty()) {
                            try {
                                mCartItemList = apiResponse.getData();
                                mAdapter = new CartOrdersAdapter(mContext, mCartItemList);
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                mRecyclerView.setVisibility(View.VISIBLE);

                                // Prices are summed as a long before the single conversion to
                                // rupees below.
                                long totalPrice = 0;
                                for (CartItem cartItem : mCartItemList) {
                                    totalPrice += cartItem.getPrice();
                                }
                                // Only the currency is fixed to INR; grouping and symbol placement
                                // still follow the device's default locale.
                                NumberFormat indianFormat = NumberFormat.getCurrencyInstance();
                                indianFormat.setMaximumFractionDigits(2);
                                indianFormat.setCurrency(Currency.getInstance("INR"));
                                // Paise are divided into rupees before formatting, e.g. 12345
                                // prints as 123.45 in INR.
                                reviewButton.setText("Total " + indianFormat.format(totalPrice / 100.0) + " -> Review Order");
                                reviewButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent i = new Intent(mContext, ReviewOrders.class);
                                        startActivity(i);
                                    }
                                });
                                reviewButton.setEnabled(true);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The button is re-enabled here with finish as its action, returning
                            // the user to the previous screen.
                            Toast.makeText(getApplicationContext(), "There are no items in your cart!", Toast.LENGTH_LONG).show();
                            imageViewEmptyCart.setVisibility(View.VISIBLE);
                            emptyCartTv.setVisibility(View.VISIBLE);
                            reviewButton.setText("Add Something to Cart");
                            reviewButton.setEnabled(true);
                            reviewButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                        }
                    }
                });

            }
        }).createNetworkRequestCallbackActions();

        NetworkRequest.get("https://tracker-portal.example/app_api/api/auth/payment/cart", new MyUrlRequestCallback(requestEvent), userLocalStore);
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.cart_items_recycler_view);
        // Lets RecyclerView skip re-measuring itself when item content changes, since its size
        // does not depend on the adapter.
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cart_orders_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Starts MyOrdersActivity and then still passes the item to the superclass.
        if (id == R.id.menu_item_my_orders) {
            Intent i = new Intent(mContext.getApplicationContext(), MyOrdersActivity.class);
            mContext.startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
