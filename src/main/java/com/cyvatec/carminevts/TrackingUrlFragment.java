/*
 * Lets the user pick a vehicle, a start date and time, a tracking duration and recipient mobile
 * numbers or emails, then posts them to a server that returns a shareable live-tracking link and
 * offers that link through a share chooser. The vehicle comes from the fragment arguments,
 * otherwise from the first device in the locally cached device list, and the search menu can
 * switch it later; imei, vehicleName and featuresAllowed hold the current choice. The date picker
 * feeds the time picker, which sets start_date_time, and generation refuses to run without it. The
 * server reply is kept in UserLocalStore and the share button reads the link back from there, so a
 * successful generation must come before sharing.
 */
package com.cyvatec.carminevts;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.Device;
import com.cyvatec.carminevts.models.DeviceReport;
import com.cyvatec.carminevts.models.TrackingUrl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingUrlFragment extends  Fragment implements View.OnKeyListener {
    private static final String TAG = "TrackingUrl";
    private TrakingUrlActivity mainActivity;

    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    private View mProgressView;
    private ArrayList<DeviceReport> mDailyReportList;
    private ArrayList<DeviceReport> mDailyEventUpdatedList = new ArrayList<>();
    UserLocalStore userLocalStore = null;
    private String imei = "";
    private ArrayList<Device> mDeviceList = null;
    Spinner trackingDays = null;
    TextView startdateLabel = null;
    ImageButton startDateButton = null;
    Button generateButton = null;
    ImageButton shareURL = null;
    String timeStr = "";
    String start_date_time = "";
    String dateStr = "";
    Device device = null;
    EditText title = null;
    EditText mobileList = null;
    EditText emailList = null;
    String shareUrlLink = null;
    long featuresAllowed;
    String vehicleName;

    /**
     * Tracking durations in seconds, indexed by the duration spinner's selected id, so the
     * spinner's entries must be listed in this same order; for example the third entry, 2*60*60,
     * is 7200 seconds (two hours), and the last is 31 days.
     */
    long[] trackingSecondsArray = {30*60,
            60*60,
            2*60*60,
            3*60*60,
            5*60*60,
            8*60*60,
            24*60*60,
            24*2*60*60,
            24*3*60*60,
            24*4*60*60,
            24*5*60*60,
            24*6*60*60,
            24*7*60*60,
            24*15*60*60,
            24*21*60*60,
            24*31*60*60
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tracking_url, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the search item appears in the action
        // bar.
        setHasOptionsMenu(true);
        // The cast ties this fragment to TrakingUrlActivity; any other host would throw
        // ClassCastException here.
        mainActivity = (TrakingUrlActivity) getActivity();
        // A null subtitle clears whatever subtitle the action bar was showing.
        updateSubTitle(null);
        initViews(view);
        userLocalStore = new UserLocalStore(mainActivity);

        // The form widgets are looked up through the host activity rather than the fragment's
        // view, and the listeners set below use these fields, so the lookups must happen first.
        progressBar = mainActivity.findViewById(R.id.progressBar);
        trackingDays = mainActivity.findViewById(R.id.trackingDays);
        startdateLabel = mainActivity.findViewById(R.id.startDateLabel);
        startDateButton = mainActivity.findViewById(R.id.startDateButton);
        generateButton = mainActivity.findViewById(R.id.generateButton);

        mobileList = mainActivity.findViewById(R.id.mobileList);
        emailList = mainActivity.findViewById(R.id.emailList);
        title = mainActivity.findViewById(R.id.title);
        shareURL = mainActivity.findViewById(R.id.shareURL);

        startDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDatePicker();
            }
        });
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected id is used below as the index into trackingSecondsArray.
                long daysPosition = trackingDays.getSelectedItemId();
                // Checks run in order and the first failure shows a toast and sends nothing;
                // either a mobile list or an email list is enough.
                if(start_date_time.length() < 1){
                    Toast.makeText(getActivity(), "Please Start Date!", Toast.LENGTH_SHORT).show();
                }else if(title.length()< 1) {
                    Toast.makeText(getActivity(), "Please input Title!", Toast.LENGTH_SHORT).show();
                }else if((mobileList.length()< 1) && (emailList.length()< 1)){
                    Toast.makeText(getActivity(), "Please input Mobile/Email Ids!", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity(), "Generating URL for "+vehicleName, Toast.LENGTH_SHORT).show();
                    TrackingUrl trackingUrl = new TrackingUrl();
                    trackingUrl.imei = imei;
                    trackingUrl.vehicleName = vehicleName;
                    trackingUrl.starttime = start_date_time;
                    trackingUrl.trackingSeconds = trackingSecondsArray[(int)daysPosition];
                    trackingUrl.trackingSecondsDesc = trackingDays.getSelectedItem().toString();
                    trackingUrl.mobileList = mobileList.getText().toString();
                    trackingUrl.emailList = emailList.getText().toString();
                    trackingUrl.title = title.getText().toString();
                    progressBar.setVisibility(View.VISIBLE);
                    shareURL.setVisibility(View.GONE);
                    // Clearing the stored reply means a share tap during or after a failed request
                    // finds no link: parsing an empty string throws JSONException, which leaves
                    // shareUrlLink null.
                    userLocalStore.setSharingUrlResponse("");
                    JSONObject jsonRequestParams = new JSONObject();
                    try {
                        jsonRequestParams.put("imei", trackingUrl.imei);
                        jsonRequestParams.put("vehicleName", trackingUrl.vehicleName);
                        jsonRequestParams.put("starttime", trackingUrl.starttime);
                        // The duration is sent as text, for example "7200" for two hours.
                        jsonRequestParams.put("trackingSeconds", String.valueOf(trackingUrl.trackingSeconds));
                        jsonRequestParams.put("trackingSecondsDesc", trackingUrl.trackingSecondsDesc);
                        jsonRequestParams.put("title", trackingUrl.title);
                        jsonRequestParams.put("mobileList", trackingUrl.mobileList);
                        jsonRequestParams.put("emailList", trackingUrl.emailList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This handler is wrapped in the MyUrlRequestCallback used by the POST below;
                    // done receives the reply as an ApiResponse whose data string carries the
                    // generated link.
                    MyUrlRequestCallback.OnFinishRequest onFinishThreadRequest = new ApiRepository<ApiResponse<String>>(userLocalStore,
                            "https://tracking.example/app_api/api/auth/getTrackingUrl",
                            "TrackingUrl",
                            new CallBack<ApiResponse<String>>() {
                                @Override
                                public void done(final ApiResponse<String> apiResponse) {
                                    // getActivity() returns null if the fragment has been
                                    // detached by then: the reply is dropped.
                                    if (getActivity() == null) return;
                                    Log.d(TAG, "POST_TRACKING_URL_API HitStatus:" + apiResponse.getStatus());
                                    // The callback may arrive off the main thread, so all view
                                    // changes are posted to the UI thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            // Only on success is the reply stored and the share
                                            // button shown again; on failure the button stays
                                            // hidden and the store's last API message is shown.
                                            if (apiResponse.getStatus() == Constants.API_SUCCESS) {
                                                userLocalStore.setSharingUrlResponse(apiResponse.getData());
                                                Toast.makeText(getActivity(), vehicleName+"- URL generated!", Toast.LENGTH_SHORT).show();
                                                shareURL.setVisibility(View.VISIBLE);
                                            }else {
                                                Toast.makeText(getActivity(), "Error: "+ userLocalStore.getLastApiMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }).createNetworkRequestCallbackActions();
                    MyUrlRequestCallback callback = new MyUrlRequestCallback(onFinishThreadRequest);
                    // The body is the JSON text built above, posted to the same endpoint given to
                    // ApiRepository.
                    NetworkRequest.post("https://tracking.example/app_api/api/auth/getTrackingUrl",
                            jsonRequestParams.toString(), callback, userLocalStore);
                }

            }
        });

        shareURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sender name defaults to the company_site string; a brandWebsite of at least
                // two characters replaces it.
                String companySite = getResources().getString(R.string.company_site);
                String brandWebsite = userLocalStore.getLoggedInUser().brandWebsite;
                if(brandWebsite != null && brandWebsite.length() > 1){
                    Log.d(TAG, "brandWebsite = " + brandWebsite);
                    companySite = brandWebsite;
                }

                try {
                    // The stored reply is expected to be a JSON object with a "url" field.
                    JSONObject object = new JSONObject(userLocalStore.getSharingUrlResponse());
                    // If parsing fails, no link is left from an earlier generation.
                    shareUrlLink = object.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                    shareUrlLink = null;
                }

                Log.d(TAG, "shareUrlLink = " + shareUrlLink);

                // The message is built even when no link was found, but it is only sent when the
                // link has more than one character.
                String messageBody = "Welcome to " + companySite + "\n";
                messageBody +=  "Share Vehicle URL\n";
                messageBody +=  " Vehicle : " + vehicleName + "\n";
                messageBody +=  "\nClick Below URL\n";
                messageBody +=  " " + shareUrlLink + "\n";


                if(shareUrlLink != null && shareUrlLink.length() > 1) {
                    // A plain-text ACTION_SEND through a chooser lets the user pick any app that
                    // accepts shared text.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing Live Vehicle Location ");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_location_title)));
                }else {
                    Toast.makeText(mainActivity, "Please generate URL and share it again.", Toast.LENGTH_LONG).show();
                }
            }
        });



        String jsonStringDevices = userLocalStore.getJsonStringDevices();
        mDeviceList = new Gson().fromJson(jsonStringDevices, new TypeToken<List<Device>>() {
        }.getType());
        // An empty or missing cache parses to null: the search then offers no vehicle.
        if (mDeviceList == null) mDeviceList = new ArrayList<>();


        // Arguments take priority: any non-empty bundle is used even if a key is missing, which
        // leaves imei or vehicleName null and featuresAllowed 0.
        Bundle bundleObj = getArguments();
        if (bundleObj != null && bundleObj.size() > 0) {
            imei = bundleObj.getString("imei", null);
            vehicleName = bundleObj.getString("vehicleName", null);
            featuresAllowed = bundleObj.getLong("featuresAllowed", 0l);
            if (vehicleName != null) {
                getActivity().setTitle(vehicleName);
            }
        } else {
            // Without arguments the first cached device is used; an empty cache leaves imei empty
            // and vehicleName null.
            if (mDeviceList != null && mDeviceList.size() > 0) {
                device = mDeviceList.get(0);
            }
            if (device != null) {
                getActivity().setTitle(device.getVehicleName());
                imei = device.getImei();
                vehicleName = device.getVehicleName();
                featuresAllowed = device.getFeaturesAllowed();
            }
        }
    }


    private void initViews(View view) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated with the activity's inflater into the menu passed in.
        mainActivity.getMenuInflater().inflate(R.menu.tracking_url_menu, menu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Retaining the instance keeps this fragment object, and so the chosen vehicle, date and
        // form state fields, across configuration changes such as rotation.
        setRetainInstance(true);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The search view is set up again each time the item is selected; the dropdown names are
        // built from mDeviceList in list order, so an index into array_vehicles is also an index
        // into mDeviceList.
        if (item.getItemId()== R.id.action_search) {
            Log.d(TAG,"daily report option search");
            final SearchView  searchView= ((SearchView) item.getActionView());
            final SearchView.SearchAutoComplete searchAutoComplete= searchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setHint("Search Vehicle");
            searchAutoComplete.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            searchAutoComplete.setTextColor(Color.GREEN);
            searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);
            String array_vehicles[] = new String[mDeviceList.size()];
            for(int i = 0;i<mDeviceList.size();i++){
                array_vehicles[i] = mDeviceList.get(i).getVehicleName();
            }
            ArrayAdapter adapter = new ArrayAdapter(mainActivity,android.R.layout.simple_dropdown_item_1line, array_vehicles);
            searchAutoComplete.setAdapter(adapter);
            searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String selectedItem = (String) parent.getItemAtPosition(position);
                    searchAutoComplete.setText("" + selectedItem);
                    // The clicked position is an index into the dropdown's current, possibly
                    // filtered, entries, so it is remapped to the full list by a case-insensitive
                    // name match; with duplicate names the last match wins.
                    for(int i=0; i<array_vehicles.length; i++){
                        if(selectedItem.equalsIgnoreCase(array_vehicles[i])){
                            position = i;
                        }
                    }
                    Device selDevice = mDeviceList.get(position);
                    imei = selDevice.getImei();
                    vehicleName = selDevice.getVehicleName();
                    featuresAllowed = selDevice.getFeaturesAllowed();
                    mainActivity.setTitle(vehicleName);
                    // Collapsing closes the search once a vehicle is chosen; the date, duration
                    // and recipients already entered are kept.
                    item.collapseActionView();
                }
            });
            searchAutoComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the field opens the full vehicle list, but only when at least one
                    // device is cached.
                    if(mDeviceList.size() > 0){
                        searchAutoComplete.showDropDown();
                    }
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.i(TAG, "keyCode: " + keyCode);
        // Back is handled on key release only, popping the whole back stack (null name with the
        // inclusive flag); key-down and other keys return false so default handling applies.
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
            if(event.getAction() == KeyEvent. ACTION_UP ) {
                Log.i(TAG, "onKey Back listener is working!!!");
                getFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true ;
            }
        }
        return false;
    }

    public void showStartDatePicker() {
        Calendar mcurrentTime = Calendar.getInstance();
        int year = mcurrentTime.get(Calendar.YEAR);
        int month = mcurrentTime.get(Calendar.MONTH);
        int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        Toast.makeText(mainActivity, "Select Start Date", Toast.LENGTH_SHORT).show();
        DatePickerDialog datePickerDialog = new DatePickerDialog(mainActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so 1 is added; month 2 with dayOfMonth 7 gives
                // "-03-07". Each part is zero-padded to two digits.
                int m = month + 1;
                if (year < 10) {
                    dateStr = "0" + year;
                } else {
                    dateStr = year + "";
                }
                if (m < 10) {
                    dateStr += "-0" + m;
                } else {
                    dateStr += "-" + m;
                }

                if (dayOfMonth < 10) {
                    dateStr += "-0" + dayOfMonth;
                } else {
                    dateStr += "-" + dayOfMonth;
                }
                // The time picker opens only after a date is set, and start_date_time changes only
                // when a time is set too, so cancelling the time keeps the previous value.
                showStartTimePicker();
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    public void showStartTimePicker() {
        Calendar mcurrentTime = Calendar.getInstance();
        int year = mcurrentTime.get(Calendar.YEAR);
        int month = mcurrentTime.get(Calendar.MONTH);
        int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);
        TimePickerDialog mTimePicker;
        // The dialog starts at 0:00 in 12-hour display (the false flag), but hourOfDay still
        // arrives in the 0–23 range.
        mTimePicker = new TimePickerDialog(mainActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                // Hour and minute are zero-padded: 9 and 5 give "09:05", 14 and 30 give "14:30".
                if (hourOfDay < 10) {
                    timeStr = "0" + hourOfDay;
                } else {
                    timeStr = hourOfDay + "";
                }
                if (minute < 10) {
                    timeStr += ":0" + minute;
                } else {
                    timeStr +=  ":" + minute;
                }

                // The combined value has the form date, space, HH:mm, and it is sent as starttime.
                start_date_time = dateStr + " " + timeStr;
                startdateLabel.setText("Start Date: " + start_date_time);
                Log.d(TAG,"start_date=" + start_date_time);
            }
        }, 0, 0, false);
        mTimePicker.show();
    }


    public void updateSubTitle(String subtitle) {
        // The action bar can be null when the activity's theme provides none, so the subtitle is
        // then skipped.
        ActionBar actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null)
            actionBar.setSubtitle(subtitle);
    }


}
