/*
 * Edits a vehicle's name, model, mileage, type and brand, and posts the changes to the server.
 * onCreate loads the stored device list from userLocalStore, finds the entry whose imei matches
 * the intent, and fills the text fields and both spinners from it. Spinner listeners keep
 * equipment_type and vehicle_brand in step with what the user picks. updateVehicleData checks the
 * name, builds the JSON body and posts it, and closes the screen on a success status.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvatec.carminevts.models.Device;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditVehicle extends AppCompatActivity {
    private static final String TAG = "EditVehicle";
    private EditText et_vehicle_name, et_vehicle_model, et_vehicle_mileage;
    private Context mContext;
    private UserLocalStore userLocalStore;
    private String imei, vehicleName, vehicle_brand, equipment_type;

    /**
     * Each flag makes its spinner's listener skip the first onItemSelected call, which Android
     * delivers for the initial selection. This keeps the value taken from the device until the
     * user actually picks something.
     */
    private boolean msp_equipment_typeInitialized = false;
    private boolean msp_vehicle_brandInitialized = false;
    private Spinner sp_equipment_type, sp_vehicle_brand;
    /**
     * Both adapters come from string-array resources and are also used to turn device values into
     * spinner positions.
     */
    private ArrayAdapter<CharSequence> equipment_type_adapter, vehicle_brand_adapter;


    /**
     * Stays null when no stored device has this imei, and in that case the fields start empty.
     */
    private Device device = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_vehicle);

        mContext = this;
        userLocalStore = new UserLocalStore(mContext);
        // The title is "Edit " followed by the vehicle name from the intent.
        setTitle("Edit "+getIntent().getStringExtra("vehicleName"));
        imei = getIntent().getStringExtra("imei");
        vehicleName = getIntent().getStringExtra("vehicleName");

        // Spinner For Vehicle Type
        sp_equipment_type = findViewById(R.id.equipment_type);
        equipment_type_adapter = ArrayAdapter.createFromResource(this,
                R.array.equipment_type, android.R.layout.simple_spinner_item);
        equipment_type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_equipment_type.setAdapter(equipment_type_adapter);
        sp_equipment_type.setPrompt("Vehicle Type");

        // Spinner For Vehicle Brand
        sp_vehicle_brand = findViewById(R.id.vehicle_brand);
        vehicle_brand_adapter = ArrayAdapter.createFromResource(this,
                R.array.vehicle_brand, android.R.layout.simple_spinner_item);
        vehicle_brand_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_vehicle_brand.setAdapter(vehicle_brand_adapter);
        sp_vehicle_brand.setPrompt("Vehicle Brand");

        et_vehicle_name = findViewById(R.id.et_vehicle_name);
        et_vehicle_model = findViewById(R.id.et_vehicle_model);
        et_vehicle_mileage = findViewById(R.id.et_vehicle_mileage);

        // Find the stored device matching this imei
        String json = userLocalStore.getJsonStringDevices();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Device>>() {
        }.getType();
        List<Device> devicesList = gson.fromJson(json, listType);
        ArrayList<Device> devices = (ArrayList<Device>) devicesList;
        // Linear search: the first device whose imei matches is used, and any later duplicates are
        // ignored.
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getImei().equals(imei)) {
                device = devices.get(i);
                break;
            }
        }

        if (device != null) {
            et_vehicle_name.setText(device.getVehicleName());
            et_vehicle_model.setText(device.getVehicleModel());
            // Mileage is numeric on the device, so it is converted to text for the field.
            et_vehicle_mileage.setText(String.valueOf(device.getMileage()));

            //Set Values to equipment_type spinner
            sp_equipment_type.setSelection(equipment_type_adapter.getPosition(device.getEquipmentType()));
            // A null value is stored as an empty string, so the request sends "" rather than
            // org.json dropping the key for null.
            equipment_type = device.getEquipmentType() == null ? "" : device.getEquipmentType();

            //Set Values to vehicle_brand spinner
            sp_vehicle_brand.setSelection(vehicle_brand_adapter.getPosition(device.getVehicleMake()));
            vehicle_brand = device.getVehicleMake() == null ? "" : device.getVehicleMake();
        }

        // Spinner For Vehicle Type set listener
        sp_equipment_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!msp_equipment_typeInitialized) {
                    msp_equipment_typeInitialized = true;
                } else {
                    // Reads the item at the spinner's current position, which is the user's new
                    // choice.
                    equipment_type = equipment_type_adapter.getItem(sp_equipment_type.getSelectedItemPosition()).toString();
                    Toast.makeText(mContext, "Selected equipment_type" + equipment_type_adapter.getItem(sp_equipment_type.getSelectedItemPosition()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Clearing the choice means the request sends an empty vehicle type.
                equipment_type = "";
                Toast.makeText(mContext, "Nothing Selected equipment_type = " + equipment_type, Toast.LENGTH_SHORT).show();
            }
        });

        // Spinner For Vehicle Brand set listener
        sp_vehicle_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!msp_vehicle_brandInitialized) {
                    msp_vehicle_brandInitialized = true;
                } else {
                    // Same rule as the type spinner: the first call is skipped, and later calls
                    // copy the chosen brand text.
                    vehicle_brand = vehicle_brand_adapter.getItem(sp_vehicle_brand.getSelectedItemPosition()).toString();
                    Toast.makeText(mContext, "Selected vehicle_brand" + vehicle_brand_adapter.getItem(sp_vehicle_brand.getSelectedItemPosition()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Clearing the choice means the request sends an empty brand.
                vehicle_brand = "";
                Toast.makeText(mContext, "Nothing Selected vehicle_brand = " + vehicle_brand, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Checks the input, fills in defaults, then posts; the View argument is not used.
     */
    public void updateVehicleData(View view) {
        // An empty name marks the field with an error and returns without sending any request.
        if (et_vehicle_name.getText().toString().length() == 0) {
            et_vehicle_name.setError("Vehicle name is required!");
            return;
        }

        if(et_vehicle_model.getText().toString().length() == 0)
            et_vehicle_model.setText("");

        // An empty mileage is written back as "0" before it is read into the body.
        if(et_vehicle_mileage.getText().toString().length() == 0)
            et_vehicle_mileage.setText("0");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vehicleName", et_vehicle_name.getText().toString());
            jsonObject.put("vehicleModel", et_vehicle_model.getText().toString());
            jsonObject.put("vehicleType", equipment_type);
            jsonObject.put("vehicleBrand", vehicle_brand);
            // Mileage is sent as the field text, not as a number.
            jsonObject.put("vehicleMileage", et_vehicle_mileage.getText().toString());
            jsonObject.put("imei", imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The status callback shows the server message stored in userLocalStore and clears it. It
        // closes the activity only on success, so a failed save keeps the user's edits on screen.
        MyUrlRequestCallback.OnFinishRequest PostUpdateVehicleRequest = new ApiRepository<>(userLocalStore, "https://fleet-portal.example/app_api/api/auth/updateVehicleName", TAG,
                new CallBack<Integer>() {
                    @Override
                    public void done(final Integer status) {
                        Log.d(TAG, "POST_UPDATE_VEHICLE_NAME_API HitStatus:" + status);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (status == Constants.API_SUCCESS) {
                                    Toast.makeText(mContext, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                    userLocalStore.setLastApiMessage("");
                                    finish();
                                } else {
                                    Toast.makeText(mContext, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                    userLocalStore.setLastApiMessage("");
                                }
                            }
                        });
                    }
                }).createNetworkRequestCallbackActions();

        MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(PostUpdateVehicleRequest);
        // Posts the JSON body; the result arrives through the callback built above.
        NetworkRequest.post("https://fleet-portal.example/app_api/api/auth/updateVehicleName", jsonObject.toString(),
                urlRequestCallback, userLocalStore);
    }
}
