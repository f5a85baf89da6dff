/*
 * Shows tracked devices as vehicle cards in a RecyclerView, lets callers narrow the cards by a
 * case-insensitive search, and turns taps on a card into a grid menu whose entries start other
 * screens, share or call actions, a summary pie chart, or server requests. mDeviceList holds the
 * full set and mFilteredList the visible subset. Both start as the same list, the filter swaps
 * mFilteredList, and getDevice and getDriverMobileNumber read a fresh parse of the devices JSON
 * kept in UserLocalStore. A card tap records selectedIdx and selectedlockIcon before the menu
 * opens, and the lock toggle's response handler later flips that lock icon and the card device's
 * flag 2048. Stopping a fuel trip runs open, then onCallEnd, then a rebind once the
 * server reports success.
 */
package com.cyvatec.carminevts;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.Device;
import com.cyvatec.carminevts.models.MenuItemModel;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for card_vehicle rows that also implements Filterable, so callers can narrow the shown
 * cards through getFilter; every position it hands out indexes mFilteredList.
 */
public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.ViewHolder> implements Filterable {

    private static final String TAG = "VehicleAdapter";

    /**
     * Used for resources, toasts and every startActivity call; lockUnlockVehicle casts it to
     * VehicleActivity, so it must be one when that path runs.
     */
    private Context mContext;
    /**
     * Full device list that the filter searches; the lock toggle updates its card's device in it.
     */
    private ArrayList<Device> mDeviceList;
    /**
     * Currently shown devices; onBindViewHolder, getItemCount and the click handlers all index
     * into this list.
     */
    private ArrayList<Device> mFilteredList;

    private final boolean mShowingSimpleDialog = false;

    private BottomSheetMenuDialog mBottomSheetDialog;
    private final UserLocalStore userLocalStore;
    /**
     * Position of the card whose menu was opened last, set by the card click handlers.
     */
    private int selectedIdx;
    /**
     * Lock icon view of that same card, shown or hidden by the lock-toggle response on success.
     */
    private ImageView selectedlockIcon;

    /**
     * Both lists start as the same reference, so until a filter runs the full and visible lists
     * are identical; an empty search string restores that sharing later.
     */
    public VehicleAdapter(Context context, ArrayList<Device> deviceList)  {
        this.mContext = context;
        mDeviceList = deviceList;
        mFilteredList = deviceList;
        // The store supplies the logged-in user's feature and report flags, the stored devices
        // JSON and the last server message.
        userLocalStore = new UserLocalStore(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        Context context;
        context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View v = inflater.inflate(R.layout.card_vehicle, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Holders are recycled, so every view below is set on both sides of each condition where
        // possible; a branch that sets nothing leaves what an earlier device put there.
        viewHolder.tv_vehicleName.setText(mFilteredList.get(position).getVehicleName());
        viewHolder.address.setText(mFilteredList.get(position).getAddress());
        viewHolder.tv_driverName.setText(mFilteredList.get(position).getDriverName());
        // Hiding the driver line when the name is null or empty keeps a recycled card from showing
        // a gap; the VISIBLE branch undoes an earlier hide.
        if(TextUtils.isEmpty((mFilteredList.get(position).getDriverName()))){
            viewHolder.tv_driverName.setVisibility(View.GONE);
        }else{
            viewHolder.tv_driverName.setVisibility(View.VISIBLE);
        }


        String status=mFilteredList.get(position).getStatus();
        // Moves the time part onto its own line, e.g. "Stopped since 10:30" becomes "Stopped
        // since\n10:30"; a null status is passed through to setText unchanged.
        if(status!=null) status=status.replace("since ","since\n");
        viewHolder.tv_status.setText(status);
        // Concatenating with an empty string turns whatever getTodaysODO returns into text, which
        // is then shown above a "Kms" line.
        String todaysodoval=mFilteredList.get(position).getTodaysODO()+"";
        viewHolder.tv_todaysodo.setText(todaysodoval+"\n Kms");

        // Icon Button
        Drawable drawable;
        // Only acc_status 1 counts as ignition on; every other value, including unknown ones,
        // shows the off icon and label.
        if(mFilteredList.get(position).getAcc_status()==1){
            drawable = mContext.getResources().getDrawable(R.drawable.power_green);
            viewHolder.ignitionBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.ignitionBtn.setText("Ignition On");
        }else {
            drawable = mContext.getResources().getDrawable(R.drawable.power);
            viewHolder.ignitionBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.ignitionBtn.setText("Ignition Off");
        }


        // status_idx 4 is the single value shown as "No GPS"; all other values get the green GPS
        // icon.
        if(mFilteredList.get(position).getStatus_idx() ==4){
            drawable = mContext.getResources().getDrawable(R.drawable.gps_signal);
            viewHolder.gpsBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.gpsBtn.setText("No GPS");
        }else{
            drawable = mContext.getResources().getDrawable(R.drawable.gps_signal_green);
            viewHolder.gpsBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.gpsBtn.setText("GPS");
        }

        // Signal levels -1, 1, 2 and 3 map to NA, Weak, Good and Strong; for any other value, 0
        // included, no branch runs and the button keeps its previous icon and text.
        if(mFilteredList.get(position).getGsmSignal()== -1){
            drawable = mContext.getResources().getDrawable(R.drawable.signal_cellular_0);
            viewHolder.gsmSignalBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.gsmSignalBtn.setText("NA");
        }else if(mFilteredList.get(position).getGsmSignal()== 1){
            drawable = mContext.getResources().getDrawable(R.drawable.signal_cellular_1);
            viewHolder.gsmSignalBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.gsmSignalBtn.setText("Weak");
        }else if(mFilteredList.get(position).getGsmSignal()== 2){
            drawable = mContext.getResources().getDrawable(R.drawable.signal_cellular_2);
            viewHolder.gsmSignalBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.gsmSignalBtn.setText("Good");
        }else if(mFilteredList.get(position).getGsmSignal()== 3){
            drawable = mContext.getResources().getDrawable(R.drawable.signal_cellular_3);
            viewHolder.gsmSignalBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.gsmSignalBtn.setText("Strong");
        }


        // Charging state -1 shows NA, 1 a green plug with "Charging On", 0 a red plug with "Power
        // Cut"; other values set nothing.
        if(mFilteredList.get(position).getIsDeviceBatteryCharging()== -1){
            drawable = mContext.getResources().getDrawable(R.drawable.power_plug);
            viewHolder.powerCutBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.powerCutBtn.setText("NA");
        }else if(mFilteredList.get(position).getIsDeviceBatteryCharging()== 1){
            drawable = mContext.getResources().getDrawable(R.drawable.power_plug_green);
            viewHolder.powerCutBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.powerCutBtn.setText("Charging On");
        }else if(mFilteredList.get(position).getIsDeviceBatteryCharging()== 0){
            drawable = mContext.getResources().getDrawable(R.drawable.power_plug_off_red);
            viewHolder.powerCutBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.powerCutBtn.setText("Power Cut");
        }

        Log.d("Vehicle Battery","Vehicle Battery="+ mFilteredList.get(position).getIsLowBattery());
        if(mFilteredList.get(position).getIsLowBattery()== -1){
            drawable = mContext.getResources().getDrawable(R.drawable.ic_battery_black);
            viewHolder.btn_low_battery.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.btn_low_battery.setText("NA");
        }else if(mFilteredList.get(position).getIsLowBattery()== 1){
            drawable = mContext.getResources().getDrawable(R.drawable.ic_battery_red);
            viewHolder.btn_low_battery.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.btn_low_battery.setText("Low Battery");
        }else if(mFilteredList.get(position).getIsLowBattery()== 0){
            drawable = mContext.getResources().getDrawable(R.drawable.ic_battery_green);
            viewHolder.btn_low_battery.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            viewHolder.btn_low_battery.setText("Full");
        }



            // The D1 views start hidden on every bind and are shown only when the device carries a
            // complete D1 setup.
            viewHolder.tv_d1_status.setVisibility(View.GONE);
            viewHolder.d1_todays_on_odo.setVisibility(View.GONE);
            // The D1 name is null-checked but the two on_or_off strings are not, so those getters
            // must return non-null whenever a D1 name is present.
            if(mFilteredList.get(position).getD1_name() != null && !mFilteredList.get(position).getD1_name().isEmpty() && !mFilteredList.get(position).getD1_0_on_or_off().isEmpty() && !mFilteredList.get(position).getD1_1_on_or_off().isEmpty()) {
                Log.d(TAG, "Vehicle=" + mFilteredList.get(position).getVehicleName() + ",type=" + mFilteredList.get(position).getDeviceType() + ", d1_name=" + mFilteredList.get(position).getD1_name() + ", d1_1_on_or_off=" + mFilteredList.get(position).getD1_1_on_or_off());
                viewHolder.tv_d1_status.setVisibility(View.VISIBLE);
                viewHolder.d1_todays_on_odo.setVisibility(View.VISIBLE);
                String d1_odo=mFilteredList.get(position).getD1_todays_on_odo()+" Kms";
                viewHolder.d1_todays_on_odo.setText(d1_odo);
                int padding = viewHolder.tv_status.getPaddingLeft();
                // When the current D1 state's flag reads "of" (any case), that state's description
                // is shown; D1 status 0 uses the d1_0 fields and 1 the d1_1 fields.
                if (mFilteredList.get(position).getD1_status() == 0 && mFilteredList.get(position).getD1_0_on_or_off().equalsIgnoreCase("of")) {
                    viewHolder.tv_d1_status.setText(mFilteredList.get(position).getD1_0_description());
                } else if (mFilteredList.get(position).getD1_status() == 1 && mFilteredList.get(position).getD1_1_on_or_off().equalsIgnoreCase("of")) {
                    viewHolder.tv_d1_status.setText(mFilteredList.get(position).getD1_1_description());
                }

                // Same choice for a flag reading "on"; together with the pair above, the
                // description of the current state is shown whenever its flag is "on" or "of", and
                // otherwise the text stays unchanged.
                if(mFilteredList.get(position).getD1_status() ==1 && mFilteredList.get(position).getD1_1_on_or_off().equalsIgnoreCase("on")) {
                    viewHolder.tv_d1_status.setText(mFilteredList.get(position).getD1_1_description());
                }else if(mFilteredList.get(position).getD1_status() ==0 && mFilteredList.get(position).getD1_0_on_or_off().equalsIgnoreCase("on")) {
                    viewHolder.tv_d1_status.setText(mFilteredList.get(position).getD1_0_description());
                }
            }

        // Status text colour by status_idx: 1 green, 2 red, 3 orange, 5 blue; 4 and any other
        // value keep the colour the recycled view already had.
        if(mFilteredList.get(position).getStatus_idx() ==1) {
            viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.accent_green));
        }else if(mFilteredList.get(position).getStatus_idx() ==2) {
            viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.accent_red));
        }else if (mFilteredList.get(position).getStatus_idx()==3) {
            viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.accent_orange));
        }else if (mFilteredList.get(position).getStatus_idx()==5) {
            viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.accent_blue));
        }


        // set Equipment Type
        viewHolder.equipmentType.setImageResource( Utils.getResourceIdFromEquipmentType(
                mFilteredList.get(position).getEquipmentType(),
                mFilteredList.get(position).isIgnitionOn(),
                mFilteredList.get(position).getStatus_idx()));


        // timestamp ago
        if(mFilteredList.get(position).getUnix_timestamp()>0) {
            // A positive Unix timestamp in seconds becomes a relative check-in text; zero or
            // negative blanks the field so a recycled card shows nothing stale.
            viewHolder.timestamp.setText(Utils.lastCheckInTime(mFilteredList.get(position).getUnix_timestamp(), 0));
        }else{
            viewHolder.timestamp.setText("");
        }
        viewHolder.address.setText(mFilteredList.get(position).getAddress());
        // Whole days until expiry, left at 0 when no expiry is set.
        long daysToExpiry =0;
        if(mFilteredList.get(position).getExpired_at()>0){
            long sdate = System.currentTimeMillis()/ 1000L;//in seconds
            long edate =mFilteredList.get(position).getExpired_at();
            // Both values are in seconds and long division truncates toward zero: an expiry 3.6
            // days ahead gives 3, one 0.5 days past gives 0, one 7.9 days past gives -7.
            daysToExpiry = (edate-sdate)/(24*60*60);
        }
        Log.d(TAG, "Renewal Vehicle=" + mFilteredList.get(position).getVehicleName()+ ", days="+daysToExpiry);
        // The banner shows for day counts from -6 to 7, so from about a week before expiry until
        // just under a week after it; -7 fails the strict > -7 test.
        if(mFilteredList.get(position).getExpired_at()>0 && (daysToExpiry>-7 && daysToExpiry<=7)) {
            viewHolder.tv_renewal_status.setVisibility(View.VISIBLE);
            int padding = viewHolder.tv_renewal_status.getPaddingLeft();

                viewHolder.tv_renewal_status.setBackgroundResource(R.drawable.rounded_corner_red);



            // The padding read before the background change is written back, because setting a
            // background drawable can replace the view's padding with the drawable's own.
            viewHolder.tv_renewal_status.setPadding(padding, padding, padding, padding);
            Calendar calendar = Calendar.getInstance();
            // Expiry is stored in seconds while Calendar needs milliseconds, hence the factor
            // 1000.
            calendar.setTimeInMillis(mFilteredList.get(position).getExpired_at() * 1000L);
            String date = DateFormat.format("dd-MMM-yyyy", calendar).toString();
            // Produces, for example, "Service Expiring On: 05-Mar-2025\n(3 days remaining)"; past
            // expiries show a negative count.
            viewHolder.tv_renewal_status.setText("Service Expiring On: " + date + "\n(" + daysToExpiry + " days remaining)");

            // Blinks the banner between 30% and full opacity every 400 ms, reversing direction
            // each time and repeating until the view is cleared.
            Animation anim = new AlphaAnimation(0.3f, 1.0f);
            anim.setDuration(400); //You can manage the blinking time with this parameter
            anim.setStartOffset(80);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            viewHolder.tv_renewal_status.startAnimation(anim);
        }else{
            viewHolder.tv_renewal_status.setVisibility(View.GONE);
        }

        // Fuel text is shown only when non-empty and hidden otherwise, which also clears it from
        // recycled cards.
        if(!TextUtils.isEmpty(mFilteredList.get(position).getFuel_status())) {
            viewHolder.tv_fuel_status.setVisibility(View.VISIBLE);
            viewHolder.tv_fuel_status.setText(mFilteredList.get(position).getFuel_status());
        }else {
            viewHolder.tv_fuel_status.setVisibility(View.GONE);
        }
        // Only devices with a licence key get a tappable address; a recycled holder that got this
        // listener earlier keeps it.
        if (mFilteredList.get(position).getLicenseKey() != null) {

            viewHolder.address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // live map feature of the logged in user
                    if(Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getFeaturesAllowed(), Constants.ENABLE_LIVE_TRACKING_MENU)) {
                        // The application context has no activity task, so FLAG_ACTIVITY_NEW_TASK
                        // is set before starting from it.
                        Intent i = new Intent(mContext.getApplicationContext(), LiveMapActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Reads the holder's current adapter position at tap time rather than the
                        // bound position.
                        i.putExtra("imei", mFilteredList.get(viewHolder.getAdapterPosition()).getImei());
                        i.putExtra("vehicleName", mFilteredList.get(viewHolder.getAdapterPosition()).getVehicleName());
                        i.putExtra("featuresAllowed", mFilteredList.get(viewHolder.getAdapterPosition()).getFeaturesAllowed());
                        mContext.startActivity(i);
                    }
                }
            });
        }

        // Card, icon, status, name, menu and timestamp all open the same vehicle menu; each stores
        // the card's position and lock icon so a later lock toggle can update this card.
        viewHolder.equipmentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows asynchronously, so recording selectedIdx and selectedlockIcon
                // right after this call still happens before any menu choice.
                generateVehicleMenuDialog(viewHolder.itemView, mFilteredList.get(position));
                selectedIdx=position;
                selectedlockIcon=viewHolder.lockIcon;
            }
        });
        viewHolder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateVehicleMenuDialog(viewHolder.itemView, mFilteredList.get(position));
                selectedIdx=position;
                selectedlockIcon=viewHolder.lockIcon;
            }
        });
        viewHolder.tv_vehicleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateVehicleMenuDialog(viewHolder.itemView, mFilteredList.get(position));
                selectedIdx=position;
                selectedlockIcon=viewHolder.lockIcon;
            }
        });
        // Tapping anywhere on the card outside a view with its own listener opens the same menu.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateVehicleMenuDialog(viewHolder.itemView, mFilteredList.get(position));
                selectedIdx=position;
                selectedlockIcon=viewHolder.lockIcon;
            }
        });
        viewHolder.moreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateVehicleMenuDialog(viewHolder.itemView, mFilteredList.get(position));
                selectedIdx=position;
                selectedlockIcon=viewHolder.lockIcon;
            }
        });
        viewHolder.timestamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateVehicleMenuDialog(viewHolder.itemView, mFilteredList.get(position));
                selectedIdx=position;
                selectedlockIcon=viewHolder.lockIcon;
            }
        });
        // The model line is hidden when empty and re-shown with text otherwise, so recycled cards
        // never keep an old model.
        if(TextUtils.isEmpty(mFilteredList.get(position).getVehicleModel())) {
            viewHolder.tv_car_name.setVisibility(View.GONE);
        }else{
            viewHolder.tv_car_name.setVisibility(View.VISIBLE);
            viewHolder.tv_car_name.setText(mFilteredList.get(position).getVehicleModel());
        }

        // Maintenance button is shown only when device flag 8192 is set.
        if(Utils.isFeatureEnabled(mFilteredList.get(position).getFeaturesAllowed(), Constants.ENABLE_VEHICLE_MAINTENANCE_MENU)) {
            viewHolder.maintenancebutton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.maintenancebutton.setVisibility(View.GONE);
        }
        viewHolder.maintenancebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the menu intents, this one carries no NEW_TASK flag and starts from
                // mContext directly, passing the whole Device as the extra.
                Intent intent = new Intent(mContext, MaintenanceActivity.class);
                intent.putExtra("device",mFilteredList.get(position));
                mContext.startActivity(intent);
            }
        });

        // parking mode (locked) flag of the device
        if(Utils.isFeatureEnabled(mFilteredList.get(position).getFeaturesAllowed(), Constants.ENBLE_LOCK_VEHICLE)){
            // The lock icon mirrors device flag 2048 on each bind; the lock toggle also flips it
            // directly after a successful response.
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.lockIcon.setVisibility(View.GONE);
        }
        // With device flag 131072 the fuel indicator is red when no trip id is set and green while
        // a trip is open; flag 32768 alone gives a red indicator; with neither it is hidden.
        if(Utils.isFeatureEnabled(mFilteredList.get(position).getFeaturesAllowed(), Constants.ENABLE_FUEL_TRIP)) {
            viewHolder.img_Fuel.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(mFilteredList.get((position)).getTripId())){
                viewHolder.img_Fuel.setVisibility(View.VISIBLE);
                viewHolder.img_Fuel.setBackgroundResource(R.drawable.button_red);
            }else{
                viewHolder.img_Fuel.setVisibility(View.VISIBLE);
                viewHolder.img_Fuel.setBackgroundResource(R.drawable.green_circle);
            }
        }else  if (Utils.isFeatureEnabled(mFilteredList.get(position).getFeaturesAllowed(), Constants.ENABLE_FUEL_SENSOR_CALIBRATION_BITVAL)) {
            // Red here only marks the button; tapping it opens the fuel chart because the trip id
            // is empty.
            viewHolder.img_Fuel.setVisibility(View.VISIBLE);
            viewHolder.img_Fuel.setBackgroundResource(R.drawable.button_red);
        } else {
            viewHolder.img_Fuel.setVisibility(View.GONE);
        }

        viewHolder.img_Fuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // No open trip: flag 32768 opens the chart screen with IMEI and name,
                    // otherwise the fuel-trip start screen gets the Device; with an open trip the
                    // tap asks to stop it.
                    if(TextUtils.isEmpty( mFilteredList.get(position).getTripId())){
                        if(Utils.isFeatureEnabled(mFilteredList.get(position).getFeaturesAllowed(), Constants.ENABLE_FUEL_SENSOR_CALIBRATION_BITVAL)){
                            Intent intent = new Intent(mContext, LineChartActivity1.class);
                            intent.putExtra("imei", mFilteredList.get(position).getImei());
                            intent.putExtra("vehicleName", mFilteredList.get(viewHolder.getAdapterPosition()).getVehicleName());
                            mContext.startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, FuelTripActivity.class);
                            intent.putExtra("object", mFilteredList.get(position));
                            mContext.startActivity(intent);
                        }
                    }else {
                        // Confirmation comes first; the stop request is sent only on "Yes".
                        open(position);
                    }
            }
        });

    }

    /**
     * Looks up a device by IMEI in the stored JSON rather than the lists on screen, so it returns
     * the last saved copy.
     */
    private Device getDevice(String imei) {
        String jsonStringDevices = userLocalStore.getJsonStringDevices();
        Gson gson = new Gson();
        Type type = new TypeToken<List<Device>>(){}.getType();
        // Parses into a local list, so the cards' lists stay as they are; Gson yields null for
        // null JSON, which the check below covers.
        ArrayList<Device> storedDevices = gson.fromJson(jsonStringDevices, type);
        if(null != storedDevices && storedDevices.size()>0) {
            for (int i = 0; i < storedDevices.size(); i++) {
                // Linear scan returning the first IMEI match; every stored entry must have a
                // non-null IMEI or equals is called on null.
                if (storedDevices.get(i).getImei().equals(imei)){
                    return storedDevices.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Reports zero before a list exists instead of failing.
        return mFilteredList != null ? mFilteredList.size() : 0;
    }


    @Override
    public Filter getFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the main thread;
        // a new Filter is created on every call.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint must be non-null; lower-casing both sides makes the match
                // case-insensitive.
                String charString = constraint.toString().toLowerCase();
                ArrayList<Device> filteredList = new ArrayList<>();
                if (charString.isEmpty()) {
                    // An empty query shows the full list again, sharing the same reference.
                    filteredList = mDeviceList;
                } else {
                    for (Device row : mDeviceList) {
                        // search for vehicle name or address match
                        if (row.getVehicleName().toLowerCase().contains(charString)
                                || row.getAddress().toLowerCase().contains(charString)) {
                            // Keeps devices whose name or address contains the query, e.g. "tru"
                            // matches "Truck 7"; name and address must be non-null.
                            filteredList.add(row);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                // mFilteredList is left alone on the worker thread; publishResults assigns this
                // list on the main thread.
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering only ever stores an ArrayList
                // of Device.
                mFilteredList = (ArrayList<Device>) results.values;
                // A full refresh because the filtered set can change in any way, not just by
                // single insertions.
                notifyDataSetChanged();
            }
        };
    }

    /*    VEHICLE MENU ITEM CLICK HANDLER
    ----------------------------------------
     */
    private void onClickVehicleMenuItem(int itemId, String imei, String vehicleName, TextView vehicleNameView, double oldLat, double oldLon, long featuresAllowed, Device device, View view) {
        // Routes a menu id from generateVehicleMenuDialog to its action; oldLat and oldLon are the
        // device's last coordinates, and device is the card's copy while some cases reload a copy
        // from the store.
        Intent intent;
        // Ids must match the MenuItemModel ids built in generateVehicleMenuDialog; an id added
        // there without a case here does nothing.
        switch (itemId) {
            case 1: // live map
                Log.d("VehicleAd", "On Card Menu click: featuresAllowed" + featuresAllowed);
                intent = new Intent(mContext.getApplicationContext(), LiveMapActivity.class);
                // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK; the
                // same pattern repeats for the other screen cases.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                intent.putExtra("featuresAllowed", featuresAllowed);
                mContext.startActivity(intent);
                break;

            case 2: // history map

                intent = new Intent(mContext.getApplicationContext(), MapHistoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                mContext.startActivity(intent);
                break;

            case 3: // todays events
                intent = new Intent(mContext.getApplicationContext(), TodaysEventsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                mContext.startActivity(intent);
                break;

            case 4: // alert settings

                intent = new Intent(mContext.getApplicationContext(), AlertsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                mContext.startActivity(intent);
                break;

            case 5: // edit

                intent = new Intent(mContext.getApplicationContext(), EditVehicle.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                mContext.startActivity(intent);
                break;

            case 6: // reports

                intent = new Intent(mContext.getApplicationContext(), DailyReportActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                mContext.startActivity(intent);
                break;

            case 7: // trip summary

                intent = new Intent(mContext.getApplicationContext(), TripSummaryReportActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                mContext.startActivity(intent);
                break;

            case 8: // share location

                // The share text joins the map URL prefix with coordinates and names the company
                // from resources unless the user has a brand website.
                String location_url = mContext.getResources().getString(R.string.google_map_url);
                String company_name = mContext.getResources().getString(R.string.company_site);
                String brand_website = userLocalStore.getLoggedInUser().brandWebsite;
                // A brand website longer than one character replaces the company name from
                // resources.
                if(brand_website != null && brand_website.length()>1) {
                    Log.d(TAG, "brandWebsite = " + brand_website);
                    company_name = brand_website;
                }
                // The vehicle name, speed, status, moving time and fallback coordinates come from
                // the stored copy, which must exist for this IMEI; timestamp and fuel come from
                // the card's device.
                Device storedDevice=getDevice(imei);
                // Unix seconds become milliseconds for Date.
                Date date =new Date(device.getUnix_timestamp()*1000L);
                String message ="Welcome to "+company_name+"\nDetails for Vehicle: ";
                message = message + storedDevice.getVehicleName() + "\n";
                message = message + String.format("• Speed: %s  Km/hr\n", storedDevice.getSpeed());

                message = message + String.format("• Status: %s\n", storedDevice.getStatus());

                message = message + String.format("• Moving: %s\n", Utils.secondsToHHMMSS(storedDevice.getTodaysMovingTimeSeconds()));

                // Formats in the device's default locale and time zone, e.g. "05 Mar 2025 14:20".
                String dateString = new SimpleDateFormat("dd MMM yyyy HH:mm").format(date);
                message = message + String.format("• Updated On: %s\n", dateString);
                if(!TextUtils.isEmpty(device.getFuel_status())) {
                    String fuel_status=device.getFuel_status();
                    // Fuel text may hold line breaks for the card; they become spaces so each
                    // bullet stays on one line.
                    message = message + String.format("• Fuel Level: %s\n", fuel_status.replace("\n"," "));
                }
                // The card's last coordinates are used unless either is exactly 0.0, e.g. 12.97
                // and 77.59 give the prefix followed by "12.97,77.59"; otherwise the stored copy's
                // lat and lng are used.
                if (oldLat != 0.0 && oldLon != 0.0) {
                    message = message + String.format("• Location URL: %s", location_url + oldLat + "," + oldLon);
                } else {
                    message = message + String.format("• Location URL: %s", location_url + storedDevice.getLat() + "," + storedDevice.getLng());
                }

                // Plain-text send through a chooser titled from resources, so the user picks the
                // app that shares it.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing Vehicle Location ");
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                mContext.startActivity(Intent.createChooser(shareIntent,
                        mContext.getResources().getString(R.string.share_location_title)));
                break;

            case 9: // call to driver

                String aDriverMobileNumber;
                // From API 23 CALL_PHONE is a runtime permission and must be checked before
                // ACTION_CALL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // permission check
                    int permissionCheck = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(mContext, "Set calling permission for app!", Toast.LENGTH_SHORT).show();
                        // Without the permission the user only sees a toast; no permission request
                        // is made and nothing is dialled.
                        return;
                    }
                    aDriverMobileNumber = getDriverMobileNumber(imei);
                    if (aDriverMobileNumber != null && aDriverMobileNumber.length() > 0) {
                        Intent i = new Intent(Intent.ACTION_CALL);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The number is URI-encoded after "tel:" so characters like '#' or spaces
                        // do not break the URI.
                        Uri uri = Uri.parse("tel:" + Uri.encode(aDriverMobileNumber));
                        i.setData(uri);
                        mContext.startActivity(i);
                    } else {
                        Toast.makeText(mContext, "Empty Driver Phone number! ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Below API 23 the permission is granted at install, so the call goes straight
                    // ahead.
                    aDriverMobileNumber = getDriverMobileNumber(imei);
                    if (aDriverMobileNumber != null && aDriverMobileNumber.length() > 0) {
                        Intent i = new Intent(Intent.ACTION_CALL);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.parse("tel:" + Uri.encode(aDriverMobileNumber));
                        i.setData(uri);
                        mContext.startActivity(i);
                    } else {
                        Toast.makeText(mContext, "Empty Driver Phone number! ", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 10:
                // Maintenance reminder
                intent=new Intent(mContext, MaintenanceActivity.class);
                intent.putExtra("device", device);
                mContext.startActivity(intent);
                break;
            case 11:
                // Fuel trip report
                intent = new Intent(mContext.getApplicationContext(), FuelTripReport.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                mContext.startActivity(intent);
                break;
            // Reuses the trip summary screen; the reportType extra "actripreport" switches it to
            // the AC trip report.
            case 12: // ac trip summary
                intent = new Intent(mContext.getApplicationContext(), TripSummaryReportActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                intent.putExtra("reportType", "actripreport"); // actripreport: ac trip report
                mContext.startActivity(intent);
                break;

            case 13: // Fuel Sensor Refill report
                intent = new Intent(mContext.getApplicationContext(), FuelSensorRefillActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                mContext.startActivity(intent);
                break;
            case 14: // Fuel mileage report
                intent = new Intent(mContext.getApplicationContext(), FuelMileageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                mContext.startActivity(intent);
                break;
            case 15:
                // Opens the summary dialog for the card's device, using the clicked grid cell only
                // for its context and display size.
                generateSummaryDialog(view, device);
                break;
            case 16:
                intent = new Intent(mContext.getApplicationContext(), GeofenceAlertsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                mContext.startActivity(intent);
                break;
            case 17:
                intent = new Intent(mContext.getApplicationContext(), StoppageReportActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("imei", imei);
                intent.putExtra("vehicleName", vehicleName);
                mContext.startActivity(intent);
                break;
            case 18:
                // Toggles the card's own device, whose flags the success handler keeps current,
                // then sends the lock or unlock request.
                lockUnlockVehicle(device);
                break;
            case 19:
                intent=new Intent(mContext, MaintenanceActivity.class);
                intent.putExtra("device", device);
                // Same screen as id 10, with "From" set to true.
                intent.putExtra("From", true);
                mContext.startActivity(intent);
                break;
            default:
        }
    }


    /*    GET DRIVER MOBILE NUMBER BY IMEI FROM THE LOCALLY STORED DEVICE LIST
  - used by call button to call to carDriver
  ----------------------------------------*/
    public String getDriverMobileNumber(String imei) {
        // Finds the driver number for an IMEI by reparsing the stored devices JSON; returns null
        // when no entry matches.
        String aDriverNumber = null;
        String aDriverImei = null;
        String jsonStringDevices = userLocalStore.getJsonStringDevices();
        Gson gson = new Gson();
        Type type = new TypeToken<List<Device>>(){}.getType();
        // Parses into a local list as getDevice does; the store must hold a device array, since a
        // null result would fail on size().
        ArrayList<Device> storedDevices = gson.fromJson(jsonStringDevices, type);
        Device device=null;
        for (int i = 0; i < storedDevices.size(); i++) {
            device = storedDevices.get(i);
            // For a null entry the previous IMEI and number stay in the locals, but the device
            // null check below stops them from matching.
            if(device!=null) {
                aDriverImei = device.getImei();
                aDriverNumber = device.getDriverMobile();
            }
            // First entry whose non-empty IMEI equals the argument wins; its number may itself be
            // null or empty, which the caller handles.
            if(device != null && aDriverImei != null && aDriverImei.length()>0 && aDriverImei.equals(imei)) {
                return aDriverNumber;
            }
        }
        return null;
    }

    /*    Generate Summary dialog
  ----------------------------------------*/
    public void generateSummaryDialog(View view, Device device) {
        // Builds a full-screen dialog with today's distance, odometer, moving and idle times, and
        // a pie chart of idle versus moving hours.
        Context context=view.getContext();
        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        int width =displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // custom dialog
        final Dialog dialog=new Dialog(context);
        // Must come before setContentView, since Android refuses window features once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.properties_dialog);
        // set the properties dialog components - text, image and button

        TextView vehicleName = dialog.findViewById(R.id.vehicleName);
        vehicleName.setText(device.getVehicleName());

        TextView address = dialog.findViewById(R.id.address);
        address.setText(device.getAddress());

        Button todaysOdo=dialog.findViewById(R.id.todaysOdo);
        // Shows two lines, e.g. "Today\n42 Kms".
        String todaysOdoVal="Today\n"+device.getTodaysODO()+" Kms";
        todaysOdo.setText(todaysOdoVal);

        Button odometer=dialog.findViewById(R.id.odometer);
        String odometerVal="Odometer\n"+device.getOdometer()+" Kms";
        odometer.setText(odometerVal);

        Button moving=dialog.findViewById(R.id.ignitionOnImgBtn);
        String movingVal=Utils.secondsToHHMMSS(device.getTodaysMovingTimeSeconds());
        moving.setText(movingVal);

        Button idle=dialog.findViewById(R.id.ignitionOffImgBtn);
        String idleVal=Utils.secondsToHHMMSS(device.getTodaysIdleTimeSeconds());
        idle.setText(idleVal);
        // Sizes the window to the full display width and height.
        Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);

        TextView timestamp = dialog.findViewById(R.id.timestamp);
        timestamp.setText(device.getTimestamp());


        PieChart chart;

        chart = dialog.findViewById(R.id.chart);
        // Touch off and entry labels off make the chart display-only, with names shown in the
        // legend instead.
        chart.setTouchEnabled(false);
        chart.setDrawEntryLabels(false);
        chart.setDescription(null);
        chart.setNoDataText(context.getString(R.string.loading));
        // A 180 degree start angle draws the first slice, idle, from the left side.
        chart.setRotationAngle(180);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setCenterTextColor(Color.BLACK);
        Legend legend = chart.getLegend();
        legend.setEnabled(true);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        legend.setTextColor(Color.BLACK);
        chart.animateY(1000);
        String[] labels = new String[] {
                context.getString(R.string.idle),
                context.getString(R.string.moving)
        };
        int[] colors = new int[]{
                Utils.getColor(context, R.color.piechart_red),
                Utils.getColor(context, R.color.piechart_green)
        };
        List<PieEntry> entries = new ArrayList<>();
        // Seconds are divided into whole hours before the float cast, so 5400 s gives 1 and 3599 s
        // gives 0.
        entries.add(new PieEntry((float) (device.getTodaysIdleTimeSeconds()/60/60), labels[0])); // in hours
        entries.add(new PieEntry((float) (device.getTodaysMovingTimeSeconds()/60/60), labels[1]));

        // No label for the data set; slice names come from the PieEntry labels in the legend.
        PieDataSet set = new PieDataSet(entries, null);
        set.setColors(colors);
        set.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        set.setSliceSpace(5f);
        // Slice spacing is switched off automatically when a slice is too small to hold it.
        set.setAutomaticallyDisableSliceSpacing(true);
        set.setValueLinePart2Length(1.05f);
        set.setSelectionShift(0f);

        PieData data = new PieData(set);
        data.setValueTextColor(Color.BLACK);
        // Centre text is fixed and does not depend on the data.
        SpannableString s = new SpannableString("24 \n Hours");
        chart.setCenterText(s);
        chart.setData(data);
        chart.invalidate();
        // The dialog is shown before the OK listener is attached; the listener still works because
        // clicks arrive later on the main thread.
        dialog.show();

        AppCompatButton okButton = dialog.findViewById(R.id.okbutton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /*    VEHICLE MENU DIALOG PREPARATION HANDLER
    ----------------------------------------
     */
    public void generateVehicleMenuDialog(View view, Device device)  {
        // Builds the full-screen vehicle menu; which entries appear depends on the user's feature
        // flags, the user's report flags and the device's own flags.
        Context context=view.getContext();
        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        int width =displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        final Dialog dialog=new Dialog(context);
        // A transparent window background lets the layout's own shape show at full-screen size.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.vehicle_menu);
        TextView vehicleName = dialog.findViewById(R.id.vehicle_menu_vehicle_name);
        vehicleName.setText(device.getVehicleName());

        // Full display width and height, applied after the content is set.
        Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        GridView gridView=dialog.findViewById(R.id.vehicle_menu_grid);


        // List order is grid order, and the grid click handler maps a grid position back to an id
        // through this same list.
        ArrayList<MenuItemModel> menuItemModelArrayList = new ArrayList<>();

        // menu entries depend on the feature/report bits of the user and the device
        if (Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getFeaturesAllowed(), Constants.ENABLE_LIVE_TRACKING_MENU)) {
            // Live tracking also needs a licence key, matching the address tap on the card.
            if(device.getLicenseKey()!=null) {
                menuItemModelArrayList.add(new MenuItemModel(1, mContext.getResources().getString(R.string.popup_menu_live_track), R.drawable.map_live));
            }
        }
        // History map needs user feature flag 262144.
        if (Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getFeaturesAllowed(), Constants.ENABLE_MAP_HISTORY_MENU)) {
            menuItemModelArrayList.add(new MenuItemModel(2, mContext.getResources().getString(R.string.popup_menu_history_map), R.drawable.map_historty));
        }
        // Today's activity needs user feature flag 32768.
        if (Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getFeaturesAllowed(), Constants.ENABLE_TODAYS_ACTIVITY_MENU)) {
            menuItemModelArrayList.add(new MenuItemModel(3, mContext.getResources().getString(R.string.popup_menu_todays_activity), R.drawable.ic_timeline_black_24dp));
        }
        // Alert settings need user feature flag 16384, the same flag that gates parking mode
        // below.
        if (Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getFeaturesAllowed(), Constants.ENABLE_ALERTS_MENU)) {
            menuItemModelArrayList.add(new MenuItemModel(4, mContext.getResources().getString(R.string.popup_menu_alert_settings), R.drawable.ic_edit_notifications_black_24dp));
        }
        // Report entries read the user's report flags, not feature flags: 32768 stoppage, 128
        // daily reports, 16 trip summary.
        if (Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getReportsAllowed(), Constants.EVENT_STOPPAGE_REPORT)) {
            menuItemModelArrayList.add(new MenuItemModel(17, mContext.getResources().getString(R.string.popup_menu_stoppage_reports), R.drawable.ic_summarize_black_24dp));
        }
        if (Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getReportsAllowed(), Constants.DAILY_REPORT)) {
            menuItemModelArrayList.add(new MenuItemModel(6, mContext.getResources().getString(R.string.popup_menu_reports), R.drawable.ic_summarize_black_24dp));
        }
        if (Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getReportsAllowed(), Constants.TRIP_SUMMARY_REPORT)) {
            menuItemModelArrayList.add(new MenuItemModel(7, mContext.getResources().getString(R.string.popup_menu_trip_summary_report), R.drawable.road));
        }
        // Share location and driver call are always offered.
        menuItemModelArrayList.add(new MenuItemModel(8, mContext.getResources().getString(R.string.popup_menu_share_vehicle_location), R.drawable.ic_share_location_black_24dp));
        menuItemModelArrayList.add(new MenuItemModel(9, mContext.getResources().getString(R.string.popup_menu_driver_details), R.drawable.ic_contact_phone_black_24dp));
        if (Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getFeaturesAllowed(), Constants.ACC_FA_ENABLE_VEHICLE_MAINTENANCE)) {
            // Maintenance reminder needs user feature flag 33554432.
            menuItemModelArrayList.add(new MenuItemModel(10, mContext.getResources().getString(R.string.maintenance_menu), R.drawable.ic_notifications_active_black_24dp));

        }
        // Fuel trip report depends on the device's flag 131072, the same one that turns on the
        // card's trip indicator.
        if(Utils.isFeatureEnabled(device.getFeaturesAllowed(),Constants.ENABLE_FUEL_TRIP)) {
            menuItemModelArrayList.add(new MenuItemModel(11, mContext.getResources().getString(R.string.fuel_trip_menu), R.drawable.gas_station));
        }
        if (Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getReportsAllowed(), Constants.AC_TRIP_REPORT_BITVAL)) {
            menuItemModelArrayList.add(new MenuItemModel(12, mContext.getResources().getString(R.string.popup_menu_ac_trip_summary_report), R.drawable.map_marker_distance));
        }

        // Both fuel sensor entries depend on device flag 32768.
        if(Utils.isFeatureEnabled(device.getFeaturesAllowed(), Constants.ENABLE_FUEL_SENSOR_CALIBRATION_BITVAL)){
            menuItemModelArrayList.add(new MenuItemModel(13, mContext.getResources().getString(R.string.popup_fuel_sensor_refill_report), R.drawable.gas_station));
        }
        if(Utils.isFeatureEnabled(device.getFeaturesAllowed(), Constants.ENABLE_FUEL_SENSOR_CALIBRATION_BITVAL)){
            menuItemModelArrayList.add(new MenuItemModel(14, mContext.getResources().getString(R.string.popup_fuel_mileage_report), R.drawable.gas_station));
        }
        // Summary, geofence alerts and edit are always offered, in that order after the gated
        // entries.
        menuItemModelArrayList.add(new MenuItemModel(15, mContext.getResources().getString(R.string.vehicle_summary), R.drawable.assignment_black_24dp));
        menuItemModelArrayList.add(new MenuItemModel(16, mContext.getResources().getString(R.string.popup_menu_geofence_alert), R.drawable.ic_edit_notifications_black_24dp));
        menuItemModelArrayList.add(new MenuItemModel(5, mContext.getResources().getString(R.string.popup_menu_edit), R.drawable.car));
        // Parking mode, which sends the lock toggle, needs user feature flag 16384.
        if (Utils.isFeatureEnabled(userLocalStore.getLoggedInUser().getFeaturesAllowed(), 16384L)) {
            menuItemModelArrayList.add(new MenuItemModel(18, mContext.getResources().getString(R.string.popup_menu_parking_mode), R.drawable.carparking256x256));
        }
        // Start and stop needs device flag 64 and opens the maintenance screen with "From" set.
        if (Utils.isFeatureEnabled(device.getFeaturesAllowed(), Constants.ENABLE_RELAY_START_STOP_SMS)) {
            menuItemModelArrayList.add(new MenuItemModel(19, mContext.getResources().getString(R.string.popup_menu_start_stop), R.drawable.ic_baseline_settings_power_24));
        }


        // The view parameter here is the clicked grid cell and hides the method's view parameter,
        // so the summary dialog gets the cell.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("vehicleMenuGrid", "Ok this is position "+position+" ItemId = "+ menuItemModelArrayList.get(position).getId());
                // The menu closes before the action runs, so a new dialog or screen does not open
                // over it.
                dialog.dismiss();
                // The card's TextView argument is the dialog's name label; the coordinates are the
                // device's last latitude and longitude.
                onClickVehicleMenuItem(menuItemModelArrayList.get(position).getId(),device.getImei(),device.getVehicleName(),vehicleName,
                        device.getLastLat(), device.getLastLng() ,device.getFeaturesAllowed(),device, view);
            }
        });
        // The same list given to the grid adapter, which keeps positions and ids in step.
        VehicleMenuAdapter adapter = new VehicleMenuAdapter(mContext, menuItemModelArrayList);
        gridView.setAdapter(adapter);

        dialog.show();
        // The close button is found after show; it only dismisses the dialog.
        AppCompatButton closeButton= dialog.findViewById(R.id.vehicle_menu_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }
    // Call to Vehicle Park, Unpark
    public void lockUnlockVehicle(Device device) {
        // Sends a request to flip device flag 2048; the server result decides whether the card's
        // icon and stored flag change.
        UserLocalStore userLocalStore = new UserLocalStore(mContext);
        // 2048 is the parking mode (locked) flag; request the opposite state
        int isLocked=Utils.isFeatureEnabled(device.getFeaturesAllowed(), Constants.ENBLE_LOCK_VEHICLE)?0:1;

        // The JSON body carries the current flags, the IMEI and the requested lock state.
        JSONObject obj = new JSONObject();
        try {
            obj.put("featuresAllowed", ""+device.getFeaturesAllowed());
            obj.put("imei", device.getImei());
            // The flag mask and lock state are sent as strings, e.g. "1" to lock.
            obj.put("islocked", ""+isLocked);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback may run off the main thread, so UI and list updates are posted through
        // VehicleActivity.runOnUiThread.
        ApiRepository<ApiResponse<String>> apiRepository = new ApiRepository<>(userLocalStore, "https://gps-tracker.example/app_api/api/auth/lockUnlock", TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(ApiResponse<String> returnedObject) {
                Log.d(TAG, "POST_START_STOP_API HitStatus:" + returnedObject.getStatus());
                ((VehicleActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The success toast shows the server's last message as stored by
                        // UserLocalStore.
                        if (Constants.API_SUCCESS == returnedObject.getStatus()) {
                            Toast.makeText(mContext, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                            // The device captured at send time still holds the old flags, so this
                            // branch reflects the state before the toggle.
                            if (Utils.isFeatureEnabled(device.getFeaturesAllowed(), Constants.ENBLE_LOCK_VEHICLE)) {
                                selectedlockIcon.setVisibility(View.GONE);
                                // Clearing the flag by subtraction, e.g. 6144 becomes 4096; the
                                // set branch adds 2048, so 4096 becomes 6144.
                                long featuresAllowed= device.getFeaturesAllowed()-Constants.ENBLE_LOCK_VEHICLE;
                                // The new mask is written into the card's own device, and the icon
                                // on that card changes at once.
                                device.setFeaturesAllowed(featuresAllowed);
                            }else{
                                selectedlockIcon.setVisibility(View.VISIBLE);
                                long featuresAllowed= device.getFeaturesAllowed()+Constants.ENBLE_LOCK_VEHICLE;
                                device.setFeaturesAllowed(featuresAllowed);
                            }
                        } else {
                            Toast.makeText(mContext, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                            // On failure the server message is shown once and then cleared in the
                            // store.
                            userLocalStore.setLastApiMessage("");
                        }

                    }
                });

            }
        });
        MyUrlRequestCallback.OnFinishRequest callback = apiRepository.createNetworkRequestCallbackActions();
        // Wraps the repository's finish actions in the request callback, then posts the JSON to
        // the lock endpoint.
        MyUrlRequestCallback myUrlRequestCallback = new MyUrlRequestCallback(callback);
        // post
        NetworkRequest.post("https://gps-tracker.example/app_api/api/auth/lockUnlock", obj.toString(), myUrlRequestCallback, userLocalStore);

    }

    /**
     * Caches the card's views once per holder so binding does not search the layout again.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder {
        private final TextView tv_vehicleName;
        private final TextView tv_driverName;
        private final TextView timestamp;
        private final TextView d1_todays_on_odo;
        private final TextView tv_status;
        private final TextView address;
        public TextView tv_car_name;
        public ImageView equipmentType;
        public ImageView moreMenu;
        private final TextView tv_todaysodo;
        private final TextView tv_d1_status;
        public Button ignitionBtn;
        public Button gpsBtn;
        public Button powerCutBtn;
        public Button gsmSignalBtn;
        public Button btn_low_battery;
        public Button maintenancebutton;
        public ImageView lockIcon;
        private final ImageView img_Fuel;
        private final TextView tv_renewal_status;
        private final TextView tv_fuel_status;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_vehicleName = itemView.findViewById(R.id.tv_vehicleName);
            tv_driverName = itemView.findViewById(R.id.tv_driver_name);
            timestamp = itemView.findViewById(R.id.tv_report_date);
            d1_todays_on_odo = itemView.findViewById(R.id.d1_todays_on_odo);
            tv_status = itemView.findViewById(R.id.tv_status);
            Button iB_addtocart = itemView.findViewById(R.id.iB_addtocart);
            address = itemView.findViewById(R.id.address);
            equipmentType = itemView.findViewById(R.id.equipmentType);
            moreMenu = itemView.findViewById(R.id.more_menu);
            tv_todaysodo = itemView.findViewById(R.id.tv_todaysodo);
            tv_d1_status = itemView.findViewById(R.id.tv_d1_status);
            // D1 status starts hidden; onBindViewHolder shows it only for devices with a complete
            // D1 setup.
            tv_d1_status.setVisibility(View.GONE);
            powerCutBtn = itemView.findViewById(R.id.powerBtn);
            ignitionBtn = itemView.findViewById(R.id.ignitionBtn);
            gpsBtn = itemView.findViewById(R.id.gpsImgBtn);
            gsmSignalBtn = itemView.findViewById(R.id.gsmSignalBtn);
            btn_low_battery = itemView.findViewById(R.id.btn_low_battery);
            tv_car_name = itemView.findViewById(R.id.tv_car_name);
            maintenancebutton = itemView.findViewById(R.id.maintenance_button);
            lockIcon = itemView.findViewById(R.id.lockIcon);
            img_Fuel =itemView.findViewById(R.id.img_Fuel);
            tv_renewal_status=itemView.findViewById(R.id.tv_renewal_status);
            tv_fuel_status=itemView.findViewById(R.id.tv_fuel_status);
        }
    }

    /**
     * Asks for confirmation before stopping the open fuel trip of the device at this position in
     * mFilteredList.
     */
    public void open(int position){
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setMessage("Would you like to stop the Fuel Trip?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the device from mFilteredList when "Yes" is tapped, not when the dialog
                // was built.
                onCallEnd(mFilteredList.get(position), position);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Sends the end of a fuel trip with the device's last coordinates, odometer and trip id; on
     * success the card's trip id is cleared.
     */
    private void onCallEnd(Device device,int position) {
        // Without a network only a toast is shown and no request is built.
        if (Utils.isNetworkAvailable(mContext)) {
            try {
                // Current time in Unix seconds, matching the other timestamps used here.
                Long tsLong = System.currentTimeMillis() / 1000;
                UserLocalStore userLocalStore = new UserLocalStore(mContext);
                JSONObject obj = new JSONObject();
                obj.put("email", userLocalStore.getLoggedInUser().getEmail());
                obj.put("account_id", userLocalStore.getLoggedInUser().getId());
                // The user's stored credentials go into the body alongside email and account id.
                obj.put("password_token", userLocalStore.getLoggedInUser().getPassword());
                obj.put("imei", device.getImei());
                obj.put("endLat", device.getLastLat());
                obj.put("endLng", device.getLastLng());
                obj.put("timestamp", tsLong);
                obj.put("endOdometer",device.getOdometer());
                // type "1" is sent with the end-of-trip data, along with the tripId from the
                // device.
                obj.put("type", "1");
                obj.put("tripId", device.getTripId());
                // The callback reads status from the ApiResponse; the list update and toasts are
                // posted to the main thread.
                ApiRepository<ApiResponse<String>> apiRepository = new ApiRepository<>(userLocalStore, "https://gps-tracker.example/app_api/api/auth/fuelTrip", TAG, new CallBack<ApiResponse<String>>() {
                    @Override
                    public void done(ApiResponse<String> returnedObject) {
                        Log.d(TAG, "Fuel Trip response "+returnedObject.getStatus());
                        ((VehicleActivity) mContext).runOnUiThread(() -> {
                        if (returnedObject.getStatus() == Constants.API_SUCCESS) {
                            // Clearing the trip id makes the next bind show the red indicator and
                            // makes the next tap open the chart or start screen instead of this
                            // dialog.
                            mFilteredList.get((position)).setTripId("");
                            // Rebinds all cards so the indicator colour updates.
                            notifyDataSetChanged();
                            Toast.makeText(mContext, "Trip Stop Successfully ", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext,  "Error to Save", Toast.LENGTH_SHORT).show();

                        }
                        });
                    }
                });
                MyUrlRequestCallback.OnFinishRequest callback = apiRepository.createNetworkRequestCallbackActions();
                MyUrlRequestCallback myUrlRequestCallback = new MyUrlRequestCallback(callback);
                // post
                NetworkRequest.post("https://gps-tracker.example/app_api/api/auth/fuelTrip", obj.toString(), myUrlRequestCallback, userLocalStore);
            } catch (Exception e) {
                // Any failure while building or sending the request is only printed; no toast
                // appears.
                e.printStackTrace();
            }
        } else {
            // Shown when Utils.isNetworkAvailable reports no connection.
            Toast.makeText(mContext, "Please Check Internet ", Toast.LENGTH_SHORT).show();

        }
    }
}
