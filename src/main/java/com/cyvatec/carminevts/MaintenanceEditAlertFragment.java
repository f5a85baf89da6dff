/*
 * Shows a form for creating or editing one vehicle maintenance alert and posts it to the server.
 * When the view is created it decodes the cached device list, reads the fragment arguments to
 * choose between add and edit, starts GET requests for the state and insurance-company lists, and
 * then wires the form in init. Each bottom-sheet picker, date picker and text box writes the
 * user's choice to its view, and every picker and date picker also writes it to a matching str
 * field. Save reads those fields, checks them in a fixed order and posts one JSON object. Each
 * server reply is moved onto the UI thread with runOnUiThread, and a reply with a success status
 * and no error flag closes the screen through a back press.
 */
package com.cyvatec.carminevts;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.BottomSheetItem;
import com.cyvatec.carminevts.models.Device;
import com.cyvatec.carminevts.models.VehicleMaintenanceItem;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, so one onClick switch handles every tappable view that
 * init registers. Rows inside the bottom sheets use their own listeners instead.
 */
public class MaintenanceEditAlertFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "Maintenance";
    private MaintenanceActivity mainActivity;

    private static final String subTitle = "Maintenance ";
    /**
     * These views only display the choices. What Save sends comes from the str fields that are set
     * alongside them, except for the title and mobile boxes, which Save reads directly.
     */
    private EditText tv_TitleValue;
    private TextView tv_SelectStateValue;
    private TextView tv_SelectInCompny;
    private TextView tv_MaintenaceValue;
    private TextView tv_SelectVehicleValue;
    private TextView tv_StartDateValue;
    private TextView tv_EndValue;
    private TextView tv_SelectInLabel;

    // UI references
    private EditText et_MobileNumber;


    private TextView tv_SelectRunningHours;
    private TextView tv_AfterKm;


    /**
     * True when Save should create an item (onDataAdd) and false when it should update
     * vehicleMaintenanceItem (onSendData). onViewCreated sets it when the arguments carry an
     * "isAdd" key or when there are no arguments; in every other case it stays false.
     */
    private boolean isFromAdd;
    /**
     * Shared by both picker methods. Each opening replaces it with a new dialog, and the row
     * listener dismisses whichever dialog is current.
     */
    private BottomSheetDialog  bottomSheetDialog;
    private BottomSheetMenuDialog mBottomSheetDialog;

    /**
     * Supplies the cached devices JSON, is passed to every request, and holds the last API message
     * that failed replies show.
     */
    UserLocalStore userLocalStore = null;

    /**
     * Maintenance types as plain strings. The chosen one is sent as "title", and a "Insurance"
     * substring in it decides whether the company picker is shown.
     */
    private ArrayList<String> list_Maintance;
    /**
     * Vehicle picker rows built by addDevice. Each row's name is the vehicle name and its code is
     * the device IMEI.
     */
    private ArrayList<BottomSheetItem> DeviceList;
    private ArrayList<BottomSheetItem> mStateList;
    private ArrayList<BottomSheetItem> mInsuranceCompanies;
    /**
     * Fixed option lists filled once in init. Their codes, not their labels, are what Save sends.
     */
    private ArrayList<BottomSheetItem> mKilometerList;
    private ArrayList<BottomSheetItem> mRunningHoursList;

    /**
     * Decoded from the JSON in UserLocalStore. It must be non-null before init runs, because
     * addDevice loops over it.
     */
    private ArrayList<Device> mDeviceList = null;
    /**
     * This progress bar belongs to the activity layout. Both list requests can show it at the same
     * time, so whichever reply is handled first hides it.
     */
    private ProgressBar progressBar;
    String reportType = "tripreport";

    /**
     * Values that Save sends. The pickers, the date pickers, or setData when editing fill them in.
     * Until then they are null, which TextUtils.isEmpty counts as empty. strImei, strKmVal and
     * strHour hold the picked row's code, while strState and strCompny hold its display name.
     */
    String strStartDate, strEndDate, strImei, strState, strCompny, strTitle, strKmVal, strHour, strMaintanceType;
    /**
     * The item passed under the "Object" argument. When present, setData copies it into the form,
     * and onSendData sends its id.
     */
    private VehicleMaintenanceItem vehicleMaintenanceItem;

    AlertDialog alertDialog;
    /**
     * Free-text company box, shown when "Other" is picked or when a stored company is not in the
     * list. Save swaps "Other" in strCompny for this box's text.
     */
    private EditText edit_compnyName;
    String vehicleName;
    long featuresAllowed;
    Device device = null;
    private boolean mShowingSimpleDialog = false;

    public MaintenanceEditAlertFragment() {
    }

    /**
     * Only inflates the layout. The widgets are looked up later in init, once onViewCreated has
     * read the arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vehicle_maintenance_alert, container, false);


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The options menu is requested here so that onCreateOptionsMenu is called for this
        // fragment.
        Objects.requireNonNull(getActivity()).setTitle("Maintenance Alerts");
        setHasOptionsMenu(true);

        // The host must be a MaintenanceActivity, or the cast fails. The activity's own progress
        // bar, not one in this layout, shows request progress.
        mainActivity = (MaintenanceActivity) getActivity();
        userLocalStore = new UserLocalStore(mainActivity);
        progressBar = mainActivity.findViewById(R.id.progressBar);

        // Gson turns the cached JSON array into Device objects using a TypeToken. The TypeToken
        // keeps the generic List<Device> type, which a plain class literal would lose.
        String jsonStringDevice = userLocalStore.getJsonStringDevices();
        mDeviceList = new Gson().fromJson(jsonStringDevice, new TypeToken<List<Device>>() {
        }.getType());

        // Any non-empty argument bundle means the screen was opened for a given vehicle or item.
        // Without an "isAdd" key the screen is in edit mode, so the caller must also pass the item
        // under "Object".
        Bundle bundle = getArguments();
        if(bundle != null && bundle.size() > 0)
        {
            bundle.getString("imei", null);
            vehicleName = bundle.getString("vehicleName", null);
            // A missing key leaves featuresAllowed at 0.
            featuresAllowed = bundle.getLong("featuresAllowed", 0);
            vehicleMaintenanceItem = (VehicleMaintenanceItem)bundle.getSerializable("Object");

            if (vehicleName != null)
                this.getActivity().setTitle("Vehicle Maintenance Alert");
            if(bundle.containsKey("isAdd")){
                isFromAdd = true;
            }
        }
        else //No vehicle-name specified then default use 1st
        {
            // Without an item to edit, Save adds a new one.
            isFromAdd = true;
            // The fallback is the first cached device, and only when the list decoded to at least
            // one entry. With no devices, the activity title keeps the value set above.
            if (mDeviceList != null && mDeviceList.size() > 0)
                device = mDeviceList.get(0);
            if(device != null)
            {
                this.getActivity().setTitle(device.getVehicleName());
                device.getImei();
                vehicleName = device.getVehicleName();
                featuresAllowed = device.getFeaturesAllowed();
                Log.d(TAG, "Using default vehicle(0)=" + device.getVehicleName());
            }
        }

        // Both list requests start before init creates mStateList and mInsuranceCompanies. Their
        // success handlers add to those lists on the UI thread, so init must already have run when
        // a reply is handled. The edit form is only filled from the company reply's success path,
        // through setData.
        callStateApi();
        callInsuranceCompaniesApi();
        init(view);

    }

    /**
     * Get state list
     */
    private void callStateApi() {
        if (Utils.isNetworkAvailable(mainActivity)) {
            progressBar.setVisibility(View.VISIBLE);
            // Each request has three parts: ApiRepository wraps the CallBack into a finish
            // handler, MyUrlRequestCallback carries that handler, and NetworkRequest.get issues
            // the call with the same URL.
            MyUrlRequestCallback.OnFinishRequest runnable = new ApiRepository<ApiResponse<String>>(userLocalStore, "https://api.fleet-tracker.example/app_api/api/auth/maintenance_states" , TAG, new CallBack<ApiResponse<String>>() {
                public void done(ApiResponse<String> apiResponse) {
                    Log.d(TAG, "MAINTENANCE_STATE HitStatus:" + apiResponse.getStatus());
                    // A reply that comes back after the fragment has left its activity is dropped,
                    // since there is no UI thread or views left to update.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // On success, getData() holds a JSON array that is parsed into
                            // BottomSheetItem rows and appended to the state picker's list. On any
                            // other status the list stays as it was.
                            if (Constants.API_SUCCESS == apiResponse.getStatus()) {
                                try {
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<List<BottomSheetItem>>() {
                                    }.getType();
                                    List<BottomSheetItem> stateDetails = gson.fromJson(apiResponse.getData(), listType);
                                     mStateList.addAll(stateDetails);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The progress bar is hidden whatever the status, so a failed request
                            // does not leave it spinning.
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }).createNetworkRequestCallbackActions();
            MyUrlRequestCallback callback = new MyUrlRequestCallback(runnable);
            NetworkRequest.get("https://api.fleet-tracker.example/app_api/api/auth/maintenance_states", callback, userLocalStore);
        } else {
            // Without a network nothing is requested and there is no retry. The state picker then
            // stays empty for this view.
            Toast.makeText(mainActivity, "No internet available!", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Get Maintance Company API
     */
    private void callInsuranceCompaniesApi() {
        if (Utils.isNetworkAvailable(mainActivity)) {
            progressBar.setVisibility(View.VISIBLE);
            // Same request pattern as the state list, aimed at the insurance-company endpoint.
            MyUrlRequestCallback.OnFinishRequest runnable = new ApiRepository<ApiResponse<String>>(userLocalStore, "https://api.fleet-tracker.example/app_api/api/auth/maintenance_insurance_companies" , TAG, new CallBack<ApiResponse<String>>() {
                public void done(ApiResponse<String> apiResponse) {
                    Log.d(TAG, "MAINTENANCE_INSURANCE_COMPANIES HitStatus:" + apiResponse.getStatus());
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (Constants.API_SUCCESS == apiResponse.getStatus()) {
                                try {
                                    System.out.println("Company details " +apiResponse.getData());
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<List<BottomSheetItem>>() {
                                    }.getType();
                                    List<BottomSheetItem> insuranceCompanies = gson.fromJson(apiResponse.getData(), listType);
                                    // The rows are appended first and setData runs afterwards.
                                    // setData decides whether the stored company counts as "Other"
                                    // by looking it up in this list.
                                    mInsuranceCompanies.addAll(insuranceCompanies);
                                    // This is the only call to setData, so an edited item appears
                                    // in the form only after this request succeeds and parses.
                                    setData();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Hidden on every status, including a parse failure caught above.
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }).createNetworkRequestCallbackActions();
            MyUrlRequestCallback callback = new MyUrlRequestCallback(runnable);
            NetworkRequest.get("https://api.fleet-tracker.example/app_api/api/auth/maintenance_insurance_companies" , callback, userLocalStore);
        } else {
            Toast.makeText(mainActivity, "No internet available!", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Looks up the form widgets, builds every picker list, and registers the fragment as click
     * listener. It has to run before either list reply is handled, because those replies add to
     * lists created here.
     */
    private void init(View view) {
        edit_compnyName = view.findViewById(R.id.edit_compnyName);
        tv_MaintenaceValue = view.findViewById(R.id.tv_MaintenaceValue);
        tv_SelectVehicleValue = view.findViewById(R.id.tv_SelectVehicleValue);
        tv_TitleValue = view.findViewById(R.id.tv_TitleValue);
        tv_SelectStateValue = view.findViewById(R.id.tv_SelectStateValue);
        tv_SelectInCompny = view.findViewById(R.id.tv_SelectInCompny);
        LinearLayout ll_StartDate = view.findViewById(R.id.ll_startDate);
        tv_StartDateValue = view.findViewById(R.id.tv_StartDateValue);
        LinearLayout ll_EndDate = view.findViewById(R.id.ll_EndDate);
        tv_EndValue = view.findViewById(R.id.tv_EndValue);
        et_MobileNumber = view.findViewById(R.id.et_MobileNumber);
        tv_AfterKm = view.findViewById(R.id.tv_SelectAfterKm);
        tv_SelectRunningHours = view.findViewById(R.id.tv_SelectRunningHours);
        Button btn_Save = view.findViewById(R.id.btn_Save);





        // The order here is the order shown in the type picker. The titles containing "Insurance"
        // are what enable the company section.
        list_Maintance = new ArrayList<>();
        list_Maintance.add("Vehicle Insurance");
        list_Maintance.add("State Tax");
        list_Maintance.add("Vehicle Fitness");
        list_Maintance.add("All India Permit");
        list_Maintance.add("Pollution");
        list_Maintance.add("Vehicle Servicing");
        list_Maintance.add("GPS Expriy");

        // Created empty here and filled later by the two list replies.
        DeviceList = new ArrayList<>();
        mStateList = new ArrayList<>();
        mInsuranceCompanies = new ArrayList<>();
        mKilometerList = new ArrayList<>();
        // The kilometre and running-hour options are fixed and built locally, so those pickers
        // work without any network.
        addKilometer();

        mRunningHoursList = new ArrayList<>();
        addRunningHour();
        tv_SelectInLabel = view.findViewById(R.id.tv_SelectInLabel);

        // The date rows are registered as LinearLayouts, so a tap anywhere on the row opens the
        // date picker.
        tv_MaintenaceValue.setOnClickListener(this);
        tv_SelectVehicleValue.setOnClickListener(this);
        tv_SelectStateValue.setOnClickListener(this);
        tv_SelectInCompny.setOnClickListener(this);
        ll_StartDate.setOnClickListener(this);
        ll_EndDate.setOnClickListener(this);
        tv_AfterKm.setOnClickListener(this);
        tv_SelectRunningHours.setOnClickListener(this);
        btn_Save.setOnClickListener(this);



        // Built from mDeviceList, which onViewCreated has already decoded.
        addDevice();



    }

    /**
     * Copies the item being edited into both the views and the str fields that Save reads. It does
     * nothing when adding, because vehicleMaintenanceItem is then null.
     */
    private void setData()
    {
        if( vehicleMaintenanceItem != null)
        {
            tv_MaintenaceValue.setText(vehicleMaintenanceItem.getTitle());
            strMaintanceType = vehicleMaintenanceItem.getTitle();

            tv_SelectVehicleValue.setText(vehicleMaintenanceItem.getVehicleName());
            // strImei holds the IMEI, not the display name. The picker stores the item code
            // in the same field, and that code is the device IMEI.
            strImei = vehicleMaintenanceItem.getImei();

            tv_TitleValue.setText(vehicleMaintenanceItem.getShortName());
            strTitle  = vehicleMaintenanceItem.getShortName();

            tv_SelectStateValue.setText(vehicleMaintenanceItem.getState());
            strState =   vehicleMaintenanceItem.getState();

            tv_SelectInCompny.setText(vehicleMaintenanceItem.getCompany());
            strCompny = vehicleMaintenanceItem.getCompany();

            // A stored company that matches no name in the loaded list, ignoring case, is shown as
            // "Other", as if picked. Its text goes into the free-text field, which Save reads.
            boolean isOther = true;
            for (int i = 0; i < mInsuranceCompanies.size(); i++) {

                if (strCompny.equalsIgnoreCase(mInsuranceCompanies.get(i).getName())) {
                    isOther = false;
                    break;
                }
            }

            if (isOther) {
                tv_SelectInCompny.setText("Other");
                edit_compnyName.setVisibility(View.VISIBLE);
                edit_compnyName.setText(strCompny);
                strCompny = "Other";
            }

            // Stored dates come in dd-MMM-yyyy and are turned into yyyy-MM-dd, the same format the
            // date pickers produce, so Save always sends one format.
            tv_StartDateValue.setText(dateConvert(vehicleMaintenanceItem.getStartTimeDate()));
            strStartDate = dateConvert(vehicleMaintenanceItem.getStartTimeDate());

            tv_EndValue.setText(dateConvert(vehicleMaintenanceItem.getEndTimeDate()));
            strEndDate = dateConvert(vehicleMaintenanceItem.getEndTimeDate());

            // String concatenation turns the stored numbers into text. The view shows the bare
            // number rather than a picker label such as "500 Kms", and that same text is what Save
            // sends.
            tv_AfterKm.setText(vehicleMaintenanceItem.getAfterKms()+"");
            strKmVal = vehicleMaintenanceItem.getAfterKms()+"";

            tv_SelectRunningHours.setText(vehicleMaintenanceItem.getStartIgnitionHours()+"");
            strHour = vehicleMaintenanceItem.getStartIgnitionHours()+"";

            // Non-insurance types hide the company label, the picker and the free-text box. This
            // runs after the "Other" handling above, so it overrides the box being made visible
            // there.
            if(!vehicleMaintenanceItem.getTitle().contains("Insurance"))
            {
                tv_SelectInLabel.setVisibility(View.GONE);
                tv_SelectInCompny.setVisibility(View.GONE);
                edit_compnyName.setVisibility(View.GONE);
            }

            et_MobileNumber.setText(vehicleMaintenanceItem.getNotifyMobiles());
        }
    }

    /**
     * This converts a "dd-MMM-yyyy" string into "yyyy-MM-dd". The server's month abbreviation is
     * English, whatever the device language. An unparseable input is logged and gives null, which
     * then fails the empty-date check during validation.
     */
    private String dateConvert(String date)
    {
        String commonStr = null;
        try {
            // Both formats use Locale.ENGLISH, so a month field such as "Mar" is read as month 3
            // and written as "03".
            Date date1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(date);
            commonStr = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return commonStr;
    }

    /**
     * Each code is the hour count sent as afterIgnitionHours. The labels count a week as 7 × 24 =
     * 168 hours and a month as 30 × 24 = 720, so n months is n × 720: for example 5 × 720 = 3600,
     * and the year entry is 12 × 720 = 8640.
     */
    private void addRunningHour() {
        BottomSheetItem bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("168 Hour(1 Week) ");
        bottomSheetItem.setCode("168");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("360 Hour(2 Week) ");
        bottomSheetItem.setCode("360");
        mRunningHoursList.add(bottomSheetItem);


        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("720 Hour(1 Month) ");
        bottomSheetItem.setCode("720");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("1440 Hour(2 Month) ");
        bottomSheetItem.setCode("1440");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("2160 Hour(3 Month) ");
        bottomSheetItem.setCode("2160");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("2880 Hour(4 Month) ");
        bottomSheetItem.setCode("2880");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("3600 Hour(5 Month) ");
        bottomSheetItem.setCode("3600");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("4320 Hour(6 Month) ");
        bottomSheetItem.setCode("4320");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("5040 Hour(7 Month) ");
        bottomSheetItem.setCode("5040");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("5760 Hour(8 Month) ");
        bottomSheetItem.setCode("5760");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("6480 Hour(9 Month) ");
        bottomSheetItem.setCode("6480");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("7200 Hour(10 Month) ");
        bottomSheetItem.setCode("7200");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("7920 Hour(11 Month) ");
        bottomSheetItem.setCode("7920");
        mRunningHoursList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("8640 Hour(1 Year) ");
        bottomSheetItem.setCode("8640");
        mRunningHoursList.add(bottomSheetItem);
    }

    /**
     * The codes are the kilometre counts sent as afterKms. The labels only add the unit.
     */
    private void addKilometer() {
        BottomSheetItem bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("500 Kms");
        bottomSheetItem.setCode("500");
        mKilometerList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("1000 Kms");
        bottomSheetItem.setCode("1000");
        mKilometerList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("2000 Kms");
        bottomSheetItem.setCode("2000");
        mKilometerList.add(bottomSheetItem);

        bottomSheetItem = new BottomSheetItem();
        bottomSheetItem.setName("3000 Kms");
        bottomSheetItem.setCode("3000");
        mKilometerList.add(bottomSheetItem);
    }

    /**
     * Each row's code is the device IMEI. Picking a vehicle (type 1 in openBottomSheetCustome)
     * therefore puts the IMEI, not the name, into strImei.
     */
    private void addDevice() {

        for (int p = 0; p < mDeviceList.size(); p++) {
            BottomSheetItem bottomSheetItem = new BottomSheetItem();
            bottomSheetItem.setName(mDeviceList.get(p).getVehicleName());
            bottomSheetItem.setCode(mDeviceList.get(p).getImei());
            DeviceList.add(bottomSheetItem);
        }
    }

    @Override
    public void onClick(View view) {

        // Each case maps a registered view to its action. The number given to
        // openBottomSheetCustome selects which str field the picked row fills.
        switch (view.getId()) {
            case R.id.tv_MaintenaceValue:
                openBottomSheetMenu(list_Maintance, tv_MaintenaceValue);
                break;
            case R.id.tv_SelectVehicleValue:
                openBottomSheetCustome(DeviceList, tv_SelectVehicleValue, 1);
                break;
            case R.id.tv_SelectStateValue:
                openBottomSheetCustome(mStateList, tv_SelectStateValue, 2);
                break;
            case R.id.tv_SelectInCompny:

                openBottomSheetCustome(mInsuranceCompanies, tv_SelectInCompny, 3);
                break;
            case R.id.tv_SelectAfterKm:
                openBottomSheetCustome(mKilometerList, tv_AfterKm, 4);
                break;

            case R.id.tv_SelectRunningHours:
                openBottomSheetCustome(mRunningHoursList, tv_SelectRunningHours, 5);
                break;

            case R.id.btn_Save:
                // The same button adds or updates depending on isFromAdd, which is fixed in
                // onViewCreated.
                if (isFromAdd)
            {
                onDataAdd();
            }
            else
            {
                onSendData();
            }

                break;
            case R.id.ll_startDate:
                showStartDatePicker();
                break;
            case R.id.ll_EndDate:
                showEndDatePicker();
                break;
        }
    }

    /**
     * Creates a new item. It resolves "Other" to the typed company, validates, posts the JSON
     * without an id to the add endpoint, and closes the screen on a clean reply.
     */
    private void onDataAdd()
    {
        if (Utils.isNetworkAvailable(mainActivity))

        {
            // This runs before validation. If "Other" was picked and the box is empty, strCompny
            // becomes empty, and for an insurance type CheckMaintanceTye then fails with "Please
            // select company".
            if (!TextUtils.isEmpty(strCompny) && strCompny.equalsIgnoreCase("Other")) {
                strCompny = edit_compnyName.getText().toString();
            }

            if (onAddValidation())
            {
                progressBar.setVisibility(View.VISIBLE);
                JSONObject jsonData = new JSONObject();

                try {
                    jsonData.put("imei", strImei);
                    jsonData.put("startdate", strStartDate);
                    jsonData.put("enddate", strEndDate);
                    jsonData.put("state", strState);

                    // An empty or null company is sent as an empty string, so the key is always
                    // present.
                    if (TextUtils.isEmpty(strCompny)) {
                        jsonData.put("company", "");
                    } else {
                        jsonData.put("company", strCompny);
                    }
                    // The title and mobile values are read straight from their boxes, so whatever
                    // the user typed last is what gets sent.
                    jsonData.put("shortName", tv_TitleValue.getText().toString());
                    jsonData.put("afterKms", strKmVal);
                    jsonData.put("afterIgnitionHours", strHour);
                    jsonData.put("mobileList", et_MobileNumber.getText().toString());

                    jsonData.put("title", strMaintanceType);
                    // No email entry exists in this form, so an empty list is sent.
                    jsonData.put("emailList", "");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                MyUrlRequestCallback.OnFinishRequest runnable = new ApiRepository<ApiResponse<String>>(userLocalStore, "https://api.fleet-tracker.example/app_api/api/auth/maintenance_item_add", TAG, new CallBack<ApiResponse<String>>() {
                    public void done(ApiResponse<String> apiResponse) {
                        Log.d(TAG, "POST_START_STOP_API HitStatus:" + apiResponse.getStatus());
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // There are two checks. A success status shows the server's
                                // message, but only a reply whose error flag is false closes the
                                // form. Otherwise the user stays on it to correct the entry.
                                if (apiResponse.getStatus() == Constants.API_SUCCESS) {
                                    Toast.makeText(getActivity(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    if (!apiResponse.getError()) {
                                        getActivity().onBackPressed();
                                    }
                                } else {
                                    // A non-success status shows the last API message kept in
                                    // UserLocalStore and then clears it, so the same message is
                                    // not shown again later.
                                    Toast.makeText(mainActivity, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                    userLocalStore.setLastApiMessage("");
                                }
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                }).createNetworkRequestCallbackActions();
                MyUrlRequestCallback callback = new MyUrlRequestCallback(runnable);
                NetworkRequest.post("https://api.fleet-tracker.example/app_api/api/auth/maintenance_item_add", jsonData.toString(), callback, userLocalStore);
            }
        }
        else
        {
            Toast.makeText(mainActivity, "No internet available!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Runs the checks in a fixed order and stops at the first one that fails, showing its toast.
     * For example, an insurance type with a state but no company stops at "Please select company"
     * before the kilometre and hour checks are reached.
     */
    private boolean onAddValidation()
    {
        if(!TextUtils.isEmpty(strImei))
        {
            if(!TextUtils.isEmpty(strStartDate))
            {
                if(!TextUtils.isEmpty(strEndDate))
                {
                    if(!TextUtils.isEmpty(strState))
                    {
                        if (CheckMaintanceTye())
                        {
                            if(!TextUtils.isEmpty(strMaintanceType))
                            {
                                if(!TextUtils.isEmpty(strKmVal))
                                {
                                    if(!TextUtils.isEmpty(strHour))
                                    {
                                        if(!TextUtils.isEmpty(et_MobileNumber.getText().toString()))
                                        {
                                            if(!TextUtils.isEmpty(tv_TitleValue.getText().toString()))
                                            {
                                                return true;
                                            }else
                                            {
                                                Toast.makeText(getActivity(),"Please Enter Title",Toast.LENGTH_SHORT).show();
                                                return false;
                                            }
                                        }
                                        else {
                                            Toast.makeText(getActivity(),"Please Enter Mobile Number",Toast.LENGTH_SHORT).show();
                                            return false;
                                        }
                                    }else {
                                        Toast.makeText(getActivity(),"Please select alert me after running hours",Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                }
                                else {
                                    Toast.makeText(getActivity(),"Please select alert me after Kms type",Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            }else {
                                Toast.makeText(getActivity(),"Please select maintenance alert type",Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }else {
                            Toast.makeText(getActivity(),"Please select company ",Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                    else {
                        Toast.makeText(getActivity(),"Please select state  ",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                else {
                    Toast.makeText(getActivity(),"Please select end date ",Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            else {
                Toast.makeText(getActivity(),"Please select start date ",Toast.LENGTH_SHORT).show();
                return false;
            }
        }else {
            Toast.makeText(getActivity(),"Please select vehicle ",Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    /**
     * Used by onSendData. It has the same checks, order and messages as onAddValidation, apart
     * from spacing in the company message, so a rule changed in one should be changed in the
     * other.
     */
    private boolean onEditValidation()
    {
        if(!TextUtils.isEmpty(strImei))
        {
            if(!TextUtils.isEmpty(strStartDate))
            {
                if(!TextUtils.isEmpty(strEndDate))
                {
                    if(!TextUtils.isEmpty(strState))
                    {
                        if (CheckMaintanceTye())
                        {
                            if(!TextUtils.isEmpty(strMaintanceType))
                            {
                                if(!TextUtils.isEmpty(strKmVal))
                                {
                                    if(!TextUtils.isEmpty(strHour))
                                    {
                                        if(!TextUtils.isEmpty(et_MobileNumber.getText().toString()))
                                        {
                                            if(!TextUtils.isEmpty(tv_TitleValue.getText().toString()))
                                            {
                                                return true;
                                            }else
                                            {
                                                Toast.makeText(getActivity(),"Please Enter Title",Toast.LENGTH_SHORT).show();
                                                return false;
                                            }
                                        }
                                        else {
                                            Toast.makeText(getActivity(),"Please Enter Mobile Number",Toast.LENGTH_SHORT).show();
                                            return false;
                                        }
                                    }else {
                                        Toast.makeText(getActivity(),"Please select alert me after running hours",Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                }
                                else {
                                    Toast.makeText(getActivity(),"Please select alert me after Kms type",Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            }else {
                                Toast.makeText(getActivity(),"Please select maintenance alert type",Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }else {
                            Toast.makeText(getActivity(),"Please select company  ",Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                    else {
                        Toast.makeText(getActivity(),"Please select state  ",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                else {
                    Toast.makeText(getActivity(),"Please select end date ",Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            else {
                Toast.makeText(getActivity(),"Please select start date ",Toast.LENGTH_SHORT).show();
                return false;
            }
        }else {
            Toast.makeText(getActivity(),"Please select vehicle ",Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Returns false only when the type contains "Insurance" (case-sensitive) and the company is
     * null or empty. "Vehicle Insurance" with no company fails, while "Pollution" passes whatever
     * the company is.
     */
    private boolean CheckMaintanceTye() {
        // an unselected type is reported by the maintenance-type check that follows
        if(strMaintanceType != null && strMaintanceType.contains("Insurance")&& TextUtils.isEmpty(strCompny))
        {
            return false;
        }else {
            return true;
        }


    }

    /**
     * Updates the edited item. The JSON matches onDataAdd's plus "id" and "enabled" set to "1",
     * and it is posted to the same add endpoint. It calls getId on vehicleMaintenanceItem, so it
     * requires that item to be present.
     */
    private void onSendData()
    {
        if (Utils.isNetworkAvailable(mainActivity))
        {
            // This is the same "Other" swap as in onDataAdd, done before validation so that an
            // empty free-text company fails the company check.
            if(!TextUtils.isEmpty(strCompny) && strCompny.equalsIgnoreCase("Other"))
            {
                strCompny = edit_compnyName.getText().toString();
            }

            if (onEditValidation())
            {
                progressBar.setVisibility(View.VISIBLE);
                JSONObject jsonData = new JSONObject();

                try {
                    // The id is sent as a string, like every other value in this object.
                    jsonData.put("id", String.valueOf(vehicleMaintenanceItem.getId()));
                    jsonData.put("imei", strImei);
                    jsonData.put("enabled", "1");
                    jsonData.put("startdate", strStartDate);
                    jsonData.put("enddate", strEndDate);
                    jsonData.put("state", strState);

                    if(TextUtils.isEmpty(strCompny))
                    {
                        jsonData.put("company","");
                    }else {
                        jsonData.put("company", strCompny);
                    }
                    jsonData.put("shortName", tv_TitleValue.getText().toString());
                    jsonData.put("afterKms", strKmVal);
                    jsonData.put("afterIgnitionHours", strHour);
                    jsonData.put("mobileList", et_MobileNumber.getText().toString());

                    jsonData.put("title", strMaintanceType);
                    jsonData.put("emailList", "");


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                MyUrlRequestCallback.OnFinishRequest runnable = new ApiRepository<ApiResponse<String>>(userLocalStore,"https://api.fleet-tracker.example/app_api/api/auth/maintenance_item_add", TAG, new CallBack<ApiResponse<String>>() {
                    public void done(ApiResponse<String> apiResponse) {
                        Log.d(TAG, "MAINTENANCE_ITEM_ADD HitStatus:" + apiResponse.getStatus());
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                 // On the same status and error-flag rules as onDataAdd, a clean
                                 // reply leaves the screen and a failed status shows, then clears,
                                 // the stored message.
                                 if (apiResponse.getStatus() == Constants.API_SUCCESS) {
                                     Toast.makeText(getActivity(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                     if (!apiResponse.getError()) {
                                         getActivity().onBackPressed();
                                     }
                                } else {
                                     Toast.makeText(mainActivity, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                     userLocalStore.setLastApiMessage("");
                                }
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                }).createNetworkRequestCallbackActions();
                MyUrlRequestCallback callback = new MyUrlRequestCallback(runnable);
                NetworkRequest.post("https://api.fleet-tracker.example/app_api/api/auth/maintenance_item_add", jsonData.toString(), callback, userLocalStore);
            }
        }
        else
        {
            Toast.makeText(mainActivity, "No internet available!", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Used only for the maintenance-type list. Picking a row sets strMaintanceType and shows the
     * company label and picker only when the type contains "Insurance"; the free-text box is not
     * changed here.
     */
    public void openBottomSheetMenu(ArrayList<String> list_data,  TextView textView) {
        bottomSheetDialog = new BottomSheetDialog(getActivity());

        // android.R.id.text1 names the TextView inside the stock simple_list_item_1 row that
        // receives each string.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),android.R.layout.simple_list_item_1, android.R.id.text1, list_data);

        View view =   getLayoutInflater().inflate(R.layout.layout_bottom_sheet, null);
        ListView listView =  view.findViewById(R.id.lv_languages);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                textView.setText(list_data.get(i));
                strMaintanceType = list_data.get(i);
                bottomSheetDialog.dismiss();

                if(list_data.get(i).contains("Insurance"))
                {
                    tv_SelectInLabel.setVisibility(View.VISIBLE);
                    tv_SelectInCompny.setVisibility(View.VISIBLE);

                }else {
                    tv_SelectInLabel.setVisibility(View.GONE);
                    tv_SelectInCompny.setVisibility(View.GONE);
                }

            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Opens a bottom sheet over any BottomSheetItem list. The type number (1 vehicle, 2 state, 3
     * company, 4 kilometres, 5 hours) is handed to BottomSheetAdaptor, and the switch below uses
     * the type value the callback receives to choose the field it fills.
     */
    public void openBottomSheetCustome(final ArrayList<BottomSheetItem> list_Data, TextView textView, int type) {

        // Only prints the row names to standard output; it has no effect on the picker.
        for (int p = 0; p < list_Data.size(); p++) {
            System.out.println("Name is the " + list_Data.get(p).getName());
        }
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        BottomSheetAdaptor adapter = new BottomSheetAdaptor(list_Data, getActivity(),
                new BottomSheetAdaptor.onClickItem() {
                    @Override
                    public void setOnclickItem(int i, int type) {
                        textView.setText(list_Data.get(i).getName());
                        // The code is read before the dialog is dismissed. Vehicles, kilometres
                        // and hours store this code, while state and company store the row's
                        // display name.
                        String code = list_Data.get(i).getCode();
                        bottomSheetDialog.dismiss();
                        switch (type) {
                            case 1:
                                strImei = code;
                                break;
                            case 2:
                                strState =  list_Data.get(i).getName();
                                break;
                            case 3:
                                strCompny =  list_Data.get(i).getName();
                                // The match ignores case, so any spelling of "other" reveals the
                                // free-text box, and picking a listed company hides it again.
                                if(strCompny.equalsIgnoreCase("other"))
                                {
                                    edit_compnyName.setVisibility(View.VISIBLE);
                                }else {
                                    edit_compnyName.setVisibility(View.GONE);
                                }


                                break;
                            case 4:
                                strKmVal = code;
                                break;

                            case 5:
                                strHour = code;
                                break;
                        }
                    }
                }, type);
        View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet, null);
        ListView listView = view.findViewById(R.id.lv_languages);

        listView.setAdapter(adapter);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }


    /**
     * Opens on today's date and writes yyyy-MM-dd to both the view and strStartDate. DatePicker
     * months start at 0, so month index 2 with day 7 becomes "-03-07". The year padding only
     * changes years below 10.
     */
    public void showStartDatePicker() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(mainActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int yr, int mon, int d) {
                mon = mon + 1;
                String date;
                if (yr < 10) {
                    date = "0" + yr;
                } else {
                    date = "" + yr;
                }
                if (mon < 10) {
                    date = date + "-0" + mon;
                } else {
                    date = date + "-" + mon;
                }
                if (d < 10) {
                    date = date + "-0" + d;
                } else {
                    date = date + "-" + d;
                }


                tv_StartDateValue.setText(date);
                strStartDate = date;
            }
        }, year, month, day);
        datePickerDialog.setTitle("Start Date");
        datePickerDialog.show();
    }

    /**
     * Works the same way as showStartDatePicker but fills the end-date view and strEndDate. The
     * two pickers are independent of each other.
     */
    public void showEndDatePicker() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(mainActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int yr, int mon, int d) {
                mon = mon + 1;
                String date;
                if (yr < 10) {
                    date = "0" + yr;
                } else {
                    date = "" + yr;
                }
                if (mon < 10) {
                    date = date + "-0" + mon;
                } else {
                    date = date + "-" + mon;
                }
                if (d < 10) {
                    date = date + "-0" + d;
                } else {
                    date = date + "-" + d;
                }

                tv_EndValue.setText(date);
                strEndDate = date;
            }
        }, year, month, day);
        datePickerDialog.setTitle("End Date");
        datePickerDialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated through the activity's inflater. It appears only because
        // onViewCreated called setHasOptionsMenu(true).
        mainActivity.getMenuInflater().inflate(R.menu.app_version, menu);
    }



}
