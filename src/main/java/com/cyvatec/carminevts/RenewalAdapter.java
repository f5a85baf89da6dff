/*
 * Lists the user's devices with each one's service expiry, coloured by how near the expiry is, and
 * offers two actions per row. Tapping a row opens a dialog that posts a free-text renewal request
 * for that IMEI. When online payment is enabled and the expiry is inside the cart window, an
 * add-to-cart button posts a subscription cart entry and asks the hosting RenewalActivity to
 * reload. Both actions follow the same steps: build a JSON body, wrap an ApiRepository callback in
 * MyUrlRequestCallback, hand it to NetworkRequest.post, and apply the result through
 * runOnUiThread. All rows share one progress dialog and one UserLocalStore.
 */
package com.cyvatec.carminevts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.Device;
import com.cyvatec.carminevts.models.PaymentTypes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RenewalAdapter extends RecyclerView.Adapter<RenewalAdapter.ViewHolder> {
    private static final String TAG = "RenewalAdapter";

    /**
     * Held as passed in, not copied, so the caller's later changes to the list show up on the next
     * bind or notify call.
     */
    private final ArrayList<Device> mFilteredList;
    private final Context mContext;
    private final Boolean isOnlinePaymentEnabled;
    /**
     * IMEIs the caller says are already in the cart. This list is only read, with contains() at
     * bind time, and is never updated here.
     */
    private final List<String> imeiAlreadyInCart;
    private final UserLocalStore userLocalStore;
    /**
     * One dialog for every row: each add-to-cart post shows it, and it is dismissed only inside
     * that post's UI-thread callback.
     */
    private final ProgressDialog dialog;
    /**
     * Resolved once in the constructor, so each bind reuses the values instead of looking the
     * resources up again.
     */
    int greenColor, yellowColor, redColor;

    /**
     * The context must be a RenewalActivity, because the network callbacks cast it to post work to
     * the UI thread. The online-payment flag is read once from the logged-in user's features, so a
     * change to those features needs a new adapter.
     */
    public RenewalAdapter(Context mContext, ArrayList<Device> filteredList,List<String> imeis) {
        this.mContext = mContext;
        this.mFilteredList = filteredList;
        this.imeiAlreadyInCart = imeis;
        this.userLocalStore = new UserLocalStore(mContext);
        this.dialog = new ProgressDialog(mContext);
        // feature flag bit for online payment
        isOnlinePaymentEnabled = Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getFeaturesAllowed(), Constants.ACC_FA_ENABLE_ONLINE_PAYMENT_IN_WEB);
        dialog.setMessage("Please wait.....");
        this.yellowColor = mContext.getResources().getColor(R.color.yello);
        this.redColor = mContext.getResources().getColor(R.color.red);
        this.greenColor = mContext.getResources().getColor(R.color.green);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_renewal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listeners set below capture this device, so each listener acts on the device
        // that was bound when it was set.
        Device device = mFilteredList.get(position);

        holder.getTvVehicleName().setText(device.getVehicleName());
        // A new listener is set on every bind, so a recycled row never keeps the previous device's
        // IMEI.
        holder.itemView.setOnClickListener(v -> sendRenewalRequest(device.getImei(), device.getVehicleName(), v));

        // Stays 0 when no expiry is set (expired_at 0 or below). Every branch below tests
        // expired_at > 0 first, so this 0 is never read as "expires today".
        long days = 0;
        if (device.getExpired_at() > 0) {
            // expired_at is in epoch seconds, since it is multiplied by 1000 for Calendar below,
            // so the current time is converted to seconds too. Long division truncates toward
            // zero. For example, 36 hours ahead gives 129600 / 86400 = 1, and 36 hours past gives
            // -1.
            days = (device.getExpired_at() - System.currentTimeMillis() / 1000) / (60 * 60 * 24);
        }
        Log.d("RENEWAL", "Renewal Vehicle=" + device.getVehicleName() + ", days=" + days);

        // 7 Days + Expired
        if (device.getExpired_at() > 0 && days > -Constants.MINIMUM_RENEWAL_PENDING_DAYS && days <= Constants.MINIMUM_RENEWAL_PENDING_DAYS) {
            // Same date formatting as the other branches: seconds to millis, then day-month-year.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(device.getExpired_at() * 1000L);
            String expiryDate = DateFormat.format("dd-MMM-yyyy", cal).toString();

            // A negative count means the service has already expired, so only the date is shown.
            // Otherwise the remaining days are added on a second line.
            holder.getTvExpiryAt().setText(days < 0 ? "Service Expired On: " + expiryDate
                    : "Service Expiring On: " + expiryDate + "\n( " + days + " days remaining )");
            holder.getTvExpiryAt().setTextColor(redColor);
        }
        // 30 Days + Expired
        else if (device.getExpired_at() > 0 && days > -30 && days <= 30) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(device.getExpired_at() * 1000L);
            String expiryDate = DateFormat.format("dd-MMM-yyyy", cal).toString();

            holder.getTvExpiryAt().setText(days < 0 ? "Service Expired On: " + expiryDate
                    : "Service Expiring 30: " + expiryDate + "\n( " + days + " days remaining )");
            holder.getTvExpiryAt().setTextColor(redColor);
        } else if (device.getExpired_at() > 0){
            holder.getTvExpiryAt().setTextColor(greenColor);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(device.getExpired_at() * 1000L);
            String expiryDate = DateFormat.format("dd-MMM-yyyy", cal).toString();

            holder.getTvExpiryAt().setText("Service Expiry Date: " + expiryDate);

        }else {
            // An expired_at of 0 or below means no expiry is recorded. That case shows a warning
            // in yellow and no cart buttons.
            holder.getTvExpiryAt().setText("Service Expiring not set!");
            holder.getTvExpiryAt().setTextColor(yellowColor);
        }

        // All three must hold for either cart button to appear: the feature flag is on, an expiry
        // is set, and days lies in (-M, M], where M is MINIMUM_RENEWAL_ADD_2_CART_DAYS. The else
        // branch hides both buttons, which also resets a recycled row.
        if (isOnlinePaymentEnabled && device.getExpired_at() > 0 && days > -Constants.MINIMUM_RENEWAL_ADD_2_CART_DAYS && days <= Constants.MINIMUM_RENEWAL_ADD_2_CART_DAYS) {
            if (imeiAlreadyInCart.contains(device.getImei())) {
                // Already in the cart: the "added" marker replaces the button, and no click action
                // is set.
                holder.getAdded2Cart().setVisibility(View.GONE);
                holder.getAdded().setVisibility(View.VISIBLE);
            } else {
                holder.getAdded2Cart().setVisibility(View.VISIBLE);
                holder.getAdded().setVisibility(View.GONE);
                holder.getAdded2Cart().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shown before the request is built. It is closed only in the callback's
                        // UI runnable.
                        dialog.show();
                        JSONObject postAddCart = new JSONObject();
                        try {
                            postAddCart.put("imei", device.getImei());
                            // The server id is the 1-based position of SUBSCRIPTION in
                            // PaymentTypes, sent as a string, so reordering that enum changes the
                            // id that is posted.
                            postAddCart.put("payment_type_id", Integer.toString(PaymentTypes.SUBSCRIPTION.ordinal() + 1));
                            postAddCart.put("title", device.getVehicleName());
                            postAddCart.put("other_notes", "");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // callback fires when NetworkRequest.post finished!
                        MyUrlRequestCallback.OnFinishRequest createNetworkRequest = new ApiRepository<ApiResponse<String>>(userLocalStore, "https://api.example/app_api/api/auth/payment/addcart", TAG, new CallBack<ApiResponse<String>>() {
                            @Override
                            public void done(ApiResponse<String> returnedResult) {
                                // done is handed back by the network layer, so all UI work is
                                // posted through runOnUiThread. The cast there needs mContext to
                                // be a RenewalActivity.
                                Log.d(TAG, "POST_APP_RATING HitStatus:" + returnedResult.getStatus());
                                ((RenewalActivity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();

                                        // Success only when the status equals API_SUCCESS. The
                                        // toast then shows the server message plus the vehicle
                                        // name, and the activity reloads its devices.
                                        if (Constants.API_SUCCESS == returnedResult.getStatus()) {
                                            Toast.makeText(mContext,returnedResult.getMessage() +"\n"+device.getVehicleName() , Toast.LENGTH_SHORT).show();
                                            if(mContext instanceof RenewalActivity) {
                                                ((RenewalActivity) mContext).loadDeviceJSON();
                                            }
                                        } else {
                                            Toast.makeText(mContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }).createNetworkRequestCallbackActions();
                        // The ApiRepository-built finish handler, which holds the endpoint and the
                        // CallBack, is wrapped here. The parsed ApiResponse reaches done once the
                        // post completes.
                        MyUrlRequestCallback myUrlRequestCallback = new MyUrlRequestCallback(createNetworkRequest);
                        NetworkRequest.post("https://api.example/app_api/api/auth/payment/addcart", postAddCart.toString(), myUrlRequestCallback, userLocalStore);

                    }
                });
            }
        } else {
            holder.getAdded2Cart().setVisibility(View.GONE);
            holder.getAdded().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        // Returns 0 for a null list, so an adapter built without data shows nothing instead of
        // throwing.
        if(mFilteredList != null) {
            return mFilteredList.size();
        }

        return 0;
    }

    /**
     * Builds and shows a dialog from the tapped view's context, reusing the edit-vehicle layout as
     * a free-text box. OK posts the text with the IMEI, and Cancel only closes the dialog.
     */
    public void sendRenewalRequest(String imei,String vehicle_name,View view) {
        LayoutInflater li = LayoutInflater.from(view.getContext());
        View promptsView = li.inflate(R.layout.edit_vehicle_dailog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(vehicle_name+ "- Renewal Request");
        builder.setView(promptsView);
        // The EditText from the edit-vehicle layout holds the request text. It shows up to 4
        // lines, and the multi-line raw input type lets Enter add a newline.
        final EditText userInput = promptsView.findViewById(R.id.et_vehicle_name);
        userInput.setMaxLines(4);
        userInput.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        // Not cancelable, so back or an outside tap does not close it. Only the two buttons do.
        builder
                .setCancelable(false)
                .setPositiveButton(R.string.ok_button,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                JSONObject postPaymentFormData = new JSONObject();
                                try {
                                    // The text is read when OK is tapped, not when the dialog is
                                    // built. An empty box is sent as an empty string.
                                    postPaymentFormData.put("renewal_request", userInput.getText().toString());
                                    postPaymentFormData.put("imei", imei);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // callback fires when NetworkRequest.post finished!
                                MyUrlRequestCallback.OnFinishRequest createNetworkRequest = new ApiRepository<Integer>(userLocalStore, "https://api.example/app_api/api/auth/requestRenewal", TAG, new CallBack<Integer>() {
                                    @Override
                                    public void done(Integer returnedResult) {
                                        // done gets only an Integer status. The message to show
                                        // comes from UserLocalStore instead of from this result.
                                        Log.d(TAG, "POST_SEND_RENEWAL_REQUEST_API HitStatus:" + returnedResult);
                                        ((RenewalActivity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // Both branches toast the stored last API message
                                                // and then reset it to an empty string, so a later
                                                // toast cannot repeat a stale message. The status
                                                // only decides which branch runs.
                                                if (returnedResult == Constants.API_SUCCESS) {
                                                    Toast.makeText(mContext, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                                    userLocalStore.setLastApiMessage("");

                                                } else {

                                                    Toast.makeText(mContext, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                                    userLocalStore.setLastApiMessage("");

                                                }
                                            }
                                        });
                                    }
                                }).createNetworkRequestCallbackActions();
                                // Same wrapping as add-to-cart: the ApiRepository handler goes
                                // into MyUrlRequestCallback, and post sends the JSON body.
                                MyUrlRequestCallback myUrlRequestCallback = new MyUrlRequestCallback(createNetworkRequest);
                                NetworkRequest.post("https://api.example/app_api/api/auth/requestRenewal", postPaymentFormData.toString(), myUrlRequestCallback, userLocalStore);

                            }
                        })
                .setNegativeButton(R.string.cancel_button,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = builder.create();
        // show it
        alertDialog.show();
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not search the view tree
     * again.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_vehicleName;
        private final TextView tv_renewal_expirty_at;
        private final Button iB_addtocart;
        private final Button iB_added;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_vehicleName = itemView.findViewById(R.id.tv_data_value);
            tv_renewal_expirty_at = itemView.findViewById(R.id.tv_expiry_at);
            iB_addtocart = itemView.findViewById(R.id.iB_addtocart);
            iB_added = itemView.findViewById(R.id.iB_added);
        }

        public TextView getTvVehicleName() {
            return tv_vehicleName;
        }
        public TextView getTvExpiryAt() {
            return tv_renewal_expirty_at;
        }
        public Button getAdded2Cart() {
            return iB_addtocart;
        }
        public Button getAdded() {
            return iB_added;
        }


    }
}
