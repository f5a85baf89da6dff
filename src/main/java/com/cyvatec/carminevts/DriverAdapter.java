/*
 * Binds a list of Device records to driver cards in a RecyclerView, showing each vehicle's driver
 * details or a "no driver" panel, and filters the cards by vehicle name. Each card's icon opens
 * the live map, its phone button places a call, and its overflow menu offers add, edit or delete
 * driver actions chosen by whether a driver name is present. The full list taken at construction
 * is the filter source, while the filtered list is what gets bound and counted and is replaced by
 * each filter result. A confirmed delete posts a request, and on success re-fetches devices and
 * has the hosting DriverActivity reload its JSON on the UI thread, so mContext must be that
 * activity when these callbacks run.
 */
package com.cyvatec.carminevts;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.Device;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Filterable so a search input can narrow the cards; getItemCount, onBindViewHolder and
 * every click handler read from mFilteredList, never from mDeviceList directly.
 */
public class DriverAdapter  extends RecyclerView.Adapter<DriverAdapter.ViewHolder> implements Filterable {

    private static final String TAG="Driver_Adapter";
    /**
     * Not final because showPopupMenu replaces it with the anchor view's context; it is used to
     * start activities, show toasts and build the delete dialog, and it is cast to DriverActivity
     * in the network callbacks.
     */
    private Context mContext;
    /**
     * Source list for filtering; it is a copy, so later changes to the caller's list are not seen
     * here.
     */
    private final ArrayList<Device> mDeviceList;
    /**
     * List the adapter positions refer to; reassigned on every filter result.
     */
    private ArrayList<Device> mFilteredList;

    /**
     * Passed to every network request, and read or cleared for the last API message and the last
     * API hit time.
     */
    private final UserLocalStore userLocalStore;

    public DriverAdapter(Context context, ArrayList<Device> deviceList) {
        mContext = context;
        // Both lists start as separate copies of the same devices; after an empty-query filter,
        // mFilteredList becomes the very same object as mDeviceList.
        mDeviceList = new ArrayList<>(deviceList);
        mFilteredList = new ArrayList<>(deviceList);
        userLocalStore = new UserLocalStore(mContext);
    }

    @NonNull
    @Override
    public DriverAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the card view itself.
        View view = layoutInflater.inflate(R.layout.card_driver, parent,false);
        return new DriverAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DriverAdapter.ViewHolder viewHolder, int position) {
        // TextUtils.isEmpty is true for both null and "", so a missing vehicle name shows as empty
        // text.
        viewHolder.tv_vehicleName.setText( TextUtils.isEmpty(mFilteredList.get(position).getVehicleName()) ? "" : mFilteredList.get(position).getVehicleName());
        String drivertype=mFilteredList.get(position).getLicenseType();
        String drivername=mFilteredList.get(position).getDriverName();
        // A non-empty driver name selects the details panel; showPopupMenu uses the same test to
        // pick the menu items, so the card and its menu agree.
        if(drivername!=null&&!drivername.isEmpty()){
            // recycled views may still have the "no driver" state
            viewHolder.driverlayout.setVisibility(View.VISIBLE);
            viewHolder.drivernotset.setVisibility(View.GONE);
            viewHolder.tv_driverName.setText( mFilteredList.get(position).getDriverName());
            viewHolder.tv_driverMobile.setText( mFilteredList.get(position).getDriverMobile());
            Log.d("DriverAda", "lictype=" + mFilteredList.get(position).getLicenseType());
            // Only the exact lowercase text "null" shows "Not Set!"; a Java null license type goes
            // to the else branch, where TextView shows it as empty.
            if (drivertype != null && drivertype.equals("null")) {
                viewHolder.tv_driverType.setText(("Not Set!"));
                Log.d("DriverAda1", "lictype=" + mFilteredList.get(position).getLicenseType());
            }else {
                viewHolder.tv_driverType.setText(drivertype);
            }
            // Expiry is in seconds and scaled to milliseconds, e.g. 86400 becomes 86400000; zero
            // or a negative value shows "Not Set!".
            if(mFilteredList.get(position).getLicenseExpire() > 0) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(mFilteredList.get(position).getLicenseExpire() * 1000);
                // Calendar.getInstance uses the device's default time zone, so the shown day can
                // differ between zones for the same expiry.
                String date = DateFormat.format("yyyy-MM-dd", cal).toString();
                viewHolder.tv_driverExpiry.setText(TextUtils.isEmpty(date) ? "" : date );
            }
            else{
                viewHolder.tv_driverExpiry.setText("Not Set!");
            }

            String dlnumber = mFilteredList.get(position).getLicenseNumber();
            // Unlike the license type check, this match ignores case, so "NULL" also shows "Not
            // Set!"; null or "" shows empty text.
            if(dlnumber != null && dlnumber.equalsIgnoreCase("null")) {
                viewHolder.tv_driverLicense.setText(("Not Set!"));
            }else {

                viewHolder.tv_driverLicense.setText(TextUtils.isEmpty(dlnumber) ? "" : dlnumber);
            }
        }else{
            // The detail text views keep whatever an earlier bind set, but they are hidden while
            // this panel is gone.
            viewHolder.driverlayout.setVisibility(View.GONE);
            viewHolder.drivernotset.setVisibility(View.VISIBLE);
        }
        // The icon depends on both equipment type and status index; the false argument is passed
        // through unchanged.
        viewHolder.equipmentType.setImageResource( Utils.getResourceIdFromEquipmentType(mFilteredList.get(position).getEquipmentType(), false, mFilteredList.get(position).getStatus_idx()));


        // Listeners are set again on every bind, replacing those of the recycled view;
        // getAdapterPosition is read at click time, so the device matches the card's current
        // position after filtering.
        viewHolder.equipmentType.setOnClickListener(view -> {
            Intent intent1 = new Intent(mContext.getApplicationContext(), LiveMapActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not an
            // Activity.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("imei", mFilteredList.get(viewHolder.getAdapterPosition()).getImei());
            intent1.putExtra("vehicleName", mFilteredList.get(viewHolder.getAdapterPosition()).getVehicleName());
            intent1.putExtra("featuresAllowed", mFilteredList.get(viewHolder.getAdapterPosition()).getFeaturesAllowed());
            mContext.startActivity(intent1);
        });

        // From Android M on, CALL_PHONE is a runtime permission; this handler never requests it
        // and only shows a toast when it is missing.
        viewHolder.driverPhoneButton.setOnClickListener((v)->{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext, "Set calling permission for app!", Toast.LENGTH_SHORT).show();
                }else{
                    String driverphone=mFilteredList.get(position).getDriverMobile();
                    if(driverphone != null && driverphone.length()>0) {
                        Intent dial = new Intent(Intent.ACTION_CALL);
                        dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Uri.encode escapes characters such as '+' and spaces, so "+1 555"
                        // becomes "%2B1%20555" in the tel: URI.
                        dial.setData(Uri.parse("tel:" + Uri.encode(driverphone)));
                        mContext.startActivity(dial);
                    }else {
                        Toast.makeText(mContext, "Empty Driver Phone number! ", Toast.LENGTH_SHORT).show();
                    }
                }
            }else{
                // Below Android M, the permission is granted at install, so the call is placed
                // without a check.
                String driverphone=mFilteredList.get(position).getDriverMobile();
                if(driverphone != null && driverphone.length()>0) {
                    Intent dial = new Intent(Intent.ACTION_CALL);
                    dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dial.setData(Uri.parse("tel:" + Uri.encode(driverphone)));
                    mContext.startActivity(dial);
                }else {
                    Toast.makeText(mContext, "Empty Driver Phone number! ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // An empty handler still makes the card clickable, so a tap on the card itself does
        // nothing.
        viewHolder.itemView.setOnClickListener(view -> {
        });

        // Returning true marks the long press as consumed, so no further long-click handling runs.
        viewHolder.itemView.setOnLongClickListener(view -> {
            return true;
        });

        viewHolder.moreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current device's fields are copied out at click time and handed to the menu,
                // so an open menu does not follow later list changes.
                showPopupMenu(
                        viewHolder.moreMenu,
                        mFilteredList.get(viewHolder.getAdapterPosition()).getImei(),
                        mFilteredList.get(viewHolder.getAdapterPosition()).getVehicleName(),

                        mFilteredList.get(viewHolder.getAdapterPosition()).getDriver_id(),
                        mFilteredList.get(viewHolder.getAdapterPosition()).getDriverName(),
                        mFilteredList.get(viewHolder.getAdapterPosition()).getDriverMobile(),
                        mFilteredList.get(viewHolder.getAdapterPosition()).getLicenseType(),
                        mFilteredList.get(viewHolder.getAdapterPosition()).getLicenseNumber(),
                        mFilteredList.get(viewHolder.getAdapterPosition()).getLicenseExpire());
            }
        });
    }

    /**
     * Looks up each card's views once per inflated view, so binding only sets values and
     * listeners.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_vehicleName;
        private final TextView tv_driverName;
        private final TextView tv_driverMobile;
        private final TextView tv_driverType;
        private final TextView tv_driverLicense;
        private final TextView tv_driverExpiry;
        private final TextView drivernotset;
        private final  ImageView equipmentType;
        private final ImageView moreMenu;
        private final ImageButton driverPhoneButton;
        private final LinearLayout driverlayout;

        /**
         * Every lookup must match an id in card_driver; a missing id leaves that field null and
         * fails on the first bind that uses it.
         */
        private ViewHolder(View view) {
            super(view);
            tv_vehicleName   = view.findViewById(R.id.tv_data_value);
            tv_driverName   = view.findViewById(R.id.tv_driver_name);
            tv_driverMobile   = view.findViewById(R.id.tv_driver_phone);
            tv_driverExpiry   = view.findViewById(R.id.tv_driver_license_expiry);
            tv_driverLicense   = view.findViewById(R.id.tv_driver_license_number);
            tv_driverType   = view.findViewById(R.id.tv_driver_license_type);
            drivernotset   =  view.findViewById(R.id.drivernotset);
            equipmentType           = view.findViewById(R.id.equipmentType);
            moreMenu                = view.findViewById(R.id.more_menu);
            driverPhoneButton=view.findViewById(R.id.driverPhoneBtn);
            driverlayout=view.findViewById(R.id.driverlayout);
    }
    }

    /**
     * Builds the card's overflow menu from driver_card_item_menu, then hands all the passed values
     * to a MyMenuItemClickListener, which acts on them when an item is picked.
     */
    private void showPopupMenu(View view,String imei,String vehicleName,int driver_id,String drivername,String phone,String drivertype,String driverlicence,long driverLicenceExpire) {
        // inflate menu
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.driver_card_item_menu, popup.getMenu());

        // When a driver is set, edit and delete keep the visibility given by the menu resource.
        if(drivername!=null&&!drivername.isEmpty()){
            // driver already set: hide the add option
            popup.getMenu().findItem(R.id.action_card_add_driver).setVisible(false);

        }
        else {
            // no driver: only the add option is shown
            popup.getMenu().findItem(R.id.action_card_add_driver).setVisible(true);
            // Edit and delete are hidden here because they need an attached driver.
            popup.getMenu().findItem(R.id.action_card_edit_driver).setVisible(false);
            popup.getMenu().findItem(R.id.action_card_delete_driver).setVisible(false);
        }

        // set menu item click listener
        popup.setOnMenuItemClickListener(new DriverAdapter.MyMenuItemClickListener(imei, vehicleName, driver_id, drivername, phone, drivertype, driverlicence,driverLicenceExpire));
        popup.show();
        // From here on, the menu listener and deleteDriver use the anchor view's context,
        // including for the DriverActivity casts.
        mContext = view.getContext();
    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as zero items instead of throwing.
        return mFilteredList!=null ? mFilteredList.size(): 0;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is case-insensitive because both the query and each vehicle name are
                // lowercased before the contains check. A vehicle without a name never matches.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Device> filteredList = new ArrayList<>();
                // An empty query returns mDeviceList itself, not a copy.
                if (charString.isEmpty()) {
                    filteredList = mDeviceList;
                } else {
                    // The source order is kept; e.g. query "Tr" becomes "tr" and matches "Truck 7"
                    // and "Fire truck" but not "Van".
                    for (Device device : mDeviceList) {
                        if (device.getVehicleName() != null && device.getVehicleName().toLowerCase().contains(charString) ) {
                            filteredList.add(device);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                // performFiltering runs on a background thread, so mFilteredList is only assigned
                // in publishResults, on the UI thread, right before notifyDataSetChanged.
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering only ever stores an
                // ArrayList<Device> in values.
                mFilteredList = (ArrayList<Device>) filterResults.values;
                // A full refresh, since any number of cards can appear or disappear.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the card's values as they were when the menu was opened; onMenuItemClick checks
     * driver_id, not the name, to decide whether a driver is attached.
     */
    private class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        private String imei;
        private String vehicleName;
        private int driver_id;
        private String driverName;
        private String driverMobile;
        private String driverType;
        private String driverLicenseNumber;
        private long driverlicenseExpiry;
        public MyMenuItemClickListener() {

        }

        public MyMenuItemClickListener(String imei,String vehicleName,int driver_id,String driverName, String driverMobile,String driverType,String driverLicenseNumber,long driverlicenseEX) {
            this.imei = imei;
            this.driver_id = driver_id;
            this.vehicleName=vehicleName;
            this.driverName= driverName;
            this.driverMobile= driverMobile;
            this.driverType=driverType;
            this.driverLicenseNumber=driverLicenseNumber;
            this.driverlicenseExpiry=driverlicenseEX;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

            switch (menuItem.getItemId()) {
                case R.id.action_card_add_driver:
                    // A driver id above zero means a driver is attached; zero or below counts as
                    // none.
                    if(driver_id > 0) {
                        Toast.makeText(mContext, "Driver is already attached to vehicle!", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Intent intent = new Intent(mContext.getApplicationContext(), EditDriverActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("imei",imei);
                        intent.putExtra("vehicleName", vehicleName);
                        // The "add" extra is 1 here and 0 for edit, which is how the two launches
                        // of EditDriverActivity differ.
                        intent.putExtra("add", 1);
                        mContext.startActivity(intent);
                    }
                    return true;
                case R.id.action_card_edit_driver:
                    // The intent is built before the check but only started when a driver is
                    // attached.
                    Intent intent = new Intent(mContext.getApplicationContext(), EditDriverActivity.class);
                    if (driver_id > 0) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("imei", imei);
                        intent.putExtra("vehicleName", vehicleName);
                        intent.putExtra("driver_id", driver_id);
                        intent.putExtra("driverName",driverName);
                        intent.putExtra("driverMobile",driverMobile);
                        intent.putExtra("driverType",driverType);
                        intent.putExtra("driverLicenseNumber",driverLicenseNumber);
                        // Expiry is passed in the same seconds unit that the card formats.
                        intent.putExtra("driverLicenseExpiry",driverlicenseExpiry);

                        intent.putExtra("add", 0);
                        mContext.startActivity(intent);
                    }else{
                        Toast.makeText(mContext, "Vehicle does not have driver!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                case R.id.action_card_delete_driver:
                    if (driver_id > 0) {
                        // Only opens a confirmation dialog; no request is sent until OK is
                        // pressed.
                        deleteDriver(imei, vehicleName, driver_id);
                    }
                    else {
                        Toast.makeText(mContext, "Vehicle does not have driver!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                default:
            }
            // Unknown item ids return false, so the menu's other handling can still act on them.
            return false;
        }
    }

    /**
     * Asks for confirmation, then posts imei and driver_id as JSON to the delete endpoint; the
     * result arrives in the CallBack, which shows the server message and, on success, re-syncs the
     * device list.
     */
    public void deleteDriver(String imei, String vehicleName, int driver_id){
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // A null root is passed because the dialog supplies the parent for this view.
        View promptView = layoutInflater.inflate(R.layout.delete_driver_dailog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle(R.string.delete_driver_title);
        alertDialogBuilder.setView(promptView);

        // Not cancelable, so only OK or Cancel can close the dialog; back press and outside
        // touches are ignored.
        alertDialogBuilder.setCancelable(false)
            .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                JSONObject object = new JSONObject();
                try {
                    object.put("imei", imei);
                    // The id is sent as a string, e.g. 42 becomes "42".
                    object.put("driver_id", String.valueOf(driver_id));
                } catch (JSONException e) {
                    // On a JSON error the request is still sent, carrying whatever fields were
                    // added before it.
                    e.printStackTrace();
                }
                // The callback may run off the main thread, which is why the toast and sync below
                // are posted through the activity's runOnUiThread.
                MyUrlRequestCallback.OnFinishRequest requestCallbackActions = new ApiRepository<Integer>(userLocalStore, "https://fleet-api.example/app_api/api/auth/deleteDriver", TAG, new CallBack<Integer>() {
                    @Override
                    public void done(Integer hitStatus) {
                        Log.d(TAG,"POST_DELETE_DRIVER_API HitStatus:" + hitStatus);
                        ((DriverActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both branches show the stored API message and then clear it so
                                // it is not shown again; only success triggers the device
                                // re-fetch.
                                if(hitStatus==Constants.API_SUCCESS) {
                                    Toast.makeText(mContext, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                    userLocalStore.setLastApiMessage("");
                                    callDeviceDataSync();
                                }else{
                                    Toast.makeText(mContext, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                    userLocalStore.setLastApiMessage("");
                                }
                            }
                        });
                    }
                }).createNetworkRequestCallbackActions();

                // Wraps the repository's actions so NetworkRequest can report completion through
                // them.
                MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(requestCallbackActions);
                NetworkRequest.post("https://fleet-api.example/app_api/api/auth/deleteDriver", object.toString(), urlRequestCallback, userLocalStore);
            }
            })
            .setNegativeButton(R.string.cancel_button,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            // Cancel closes the dialog without sending anything.
                            dialog.cancel();
                        }
                    });

    // A new dialog is created and shown on every call.
    AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
}

    /**
     * Re-fetches the device list with a GET, records the hit time in seconds, then has
     * DriverActivity reload its JSON on the UI thread.
     */
    private void callDeviceDataSync(){
        MyUrlRequestCallback.OnFinishRequest requestCallbackActions = new ApiRepository<Integer>(userLocalStore, "https://fleet-api.example/app_api/api/auth/devices", TAG, new CallBack<Integer>() {
            @Override
            public void done(Integer hitStatus) {
                Log.d("EditDriver","DeviceApiRequest HitStatus:" + hitStatus);
                // update last API hit time
                userLocalStore.setLastApiHitTime((System.currentTimeMillis()/1000l));
                // the cards show the refreshed list, without the removed driver
                ((DriverActivity) mContext).runOnUiThread(((DriverActivity) mContext)::loadDeviceJSON);
            }
        }).createNetworkRequestCallbackActions();

        MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(requestCallbackActions);
        // Uses the same URL that was given to ApiRepository, so the response is handled by the
        // callback above.
        NetworkRequest.get("https://fleet-api.example/app_api/api/auth/devices", urlRequestCallback, userLocalStore);
    }



}
