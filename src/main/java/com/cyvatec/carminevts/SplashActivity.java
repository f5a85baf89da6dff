/*
 * Splash screen that decides where a launch goes. onCreate registers the device for FCM when a
 * user is stored, then observes a connectivity LiveData from NetworkBasedView and posts the
 * current state; the observer shows either an offline layout or the splash layout. On the splash
 * layout a logged-in, online user gets a profile request and a device-list request in parallel,
 * and the profile reply either shows one message box (critical message, suspension, payment
 * reminder, rating prompt or blocked account) or opens DashboardActivity. Users who are not logged
 * in go to LoginActivity, and the View-taking click handlers close the screen or move on to the
 * dashboard.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cyvatec.NetworkBasedView;
import com.cyvatec.carminevts.models.ApiResponse;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    public static Context appContext;
    LinearLayout btnGrpRatings;
    RelativeLayout splashPaymentBox;
    TextView tvPaymentTitle,tvPaymentMsg;
    Button WarningBtn;
    Button exitBtn;
    private static final String TAG = "Splash_Activity";
    /**
     * Shared by every request here; it holds login state, device id and details, the FCM key and
     * the last API message that callbacks show and clear.
     */
    UserLocalStore userLocalStore = null;
    private ProgressBar progressBar;
    ImageView imageView;
    private Context mContext;
    /**
     * Created only in getLatestDeviceLocations for a logged-in, online user, so showRateApp relies
     * on that path having run first.
     */
    private ReviewManager manager;
    private ReviewInfo reviewInfo;

    private NetworkBasedView vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context, so the static field keeps no finished activity; it is
        // replaced on every onCreate.
        appContext =  getApplicationContext();
        // The store must exist before fcmSubscribe, which reads it straight away.
        userLocalStore = new UserLocalStore(this);
        fcmSubscribe();
        vm = new ViewModelProvider(this).get(NetworkBasedView.class);
        Log.d(TAG, "connected status :" + vm.getConnected());
        // The observer is registered before the value is posted so that it receives it; each later
        // change of the value runs createAndHandleViews again and resets the content view.
        vm.getConnected().observe(this, this::createAndHandleViews);
        // postValue hands the value to the main thread, so the views are built only after onCreate
        // has returned.
        vm.getConnected().postValue(isNetworkConnectionAvailable());
        Log.d(TAG, "Posted value :" + isNetworkConnectionAvailable() );
    }

    /**
     * If the model already starts with the manufacturer (case-sensitive), only the capitalised
     * model is returned; otherwise manufacturer, model, brand and Android release are joined with
     * spaces. For example, manufacturer "zeta", model "Z1", brand "zeta" and release "12" give
     * "Zeta Z1 zeta 12", while model "zeta Z1" gives just "Zeta Z1".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String version = android.os.Build.VERSION.RELEASE;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model + " " + brand + " " +version;
        }
    }

    /**
     * Returns "" for null or empty input and upper-cases only the first character, leaving the
     * rest unchanged, so "zeta" becomes "Zeta".
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    private void fcmSubscribe() {
        // Nothing is registered when no logged-in user is stored.
        if(userLocalStore!=null && userLocalStore.getLoggedInUser()!=null) {
            // The device id and details are saved only when no id is stored, so later launches
            // keep the first values.
            if(userLocalStore.getDeviceImei().isEmpty()) {
                String androidId = Settings.System.getString(SplashActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                userLocalStore.setDeviceImei(androidId);
                userLocalStore.setDeviceDetails(getDeviceName());
            }
            Log.d(TAG, "Subscribing to weather topic");
            // The token fetch runs after the subscription finishes whether it succeeded or failed;
            // only the logged message differs.
            FirebaseMessaging.getInstance().subscribeToTopic("weather")
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            String msg = getString(R.string.msg_subscribed);
                            if (!task.isSuccessful()) {
                                msg = getString(R.string.msg_subscribe_failed);
                            }
                            Log.d(TAG, msg);
                            fcmRegistration();
                        }
                    });
        }
    }
    /**
     * Fetches the FCM token, stores it and posts it to the server with the device data; a failed
     * fetch is logged and nothing else happens.
     */
    private void fcmRegistration() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        final String token = task.getResult();
                        if(token !=null && !token.isEmpty()) {
                            userLocalStore.setFcmKey(token);
                            System.out.println("FCM Call from Dashboard");
                            // The ApiRepository callback is built first so that the
                            // MyUrlRequestCallback wrapping it exists before the POST is started.
                            MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(userLocalStore,
                                    "https://fleet-server.example/app_api/api/auth/fcm_register", TAG, new CallBack<Integer>() {
                                @Override
                                public void done(Integer status) {
                                    // The Toast is run on the UI thread because this callback may
                                    // arrive on the network thread.
                                    SplashActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d(TAG, "FCM Register HitStatus:"+String.valueOf(status)+ " token\n" + token);
                                            Toast.makeText(SplashActivity.this, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                                            // The message is cleared after being shown so that a
                                            // later Toast does not show it again.
                                            userLocalStore.setLastApiMessage("");
                                        }
                                    });
                                }
                            }).createNetworkRequestCallbackActions();
                            String serverKey = userLocalStore.getServerFcmId();
                            String deviceId = userLocalStore.getDeviceImei();
                            String deviceDetails = userLocalStore.getDeviceDetails();
                            JSONObject jsonBody = new JSONObject();
                            // If building the body throws, the POST is skipped and only the stack
                            // trace is printed.
                            try {
                                jsonBody.put("fcmKey",token);
                                jsonBody.put("phone_type","1");
                                jsonBody.put("unique_phone_id",deviceId);
                                jsonBody.put("device_details", deviceDetails);
                                jsonBody.put("fcm_server_id", serverKey);
                                jsonBody.put("package_name", Constants.PACKAGE_NAME);
                                jsonBody.put("server_ip", "https://fleet-server.example");
                                MyUrlRequestCallback onResponse = new MyUrlRequestCallback(onFinishRequest);
                                NetworkRequest.post("https://fleet-server.example/app_api/api/auth/fcm_register", jsonBody.toString() , onResponse, userLocalStore);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        Log.d(TAG, token);
                    }
                });
    }
    /**
     * With no connection only the offline layout is set. Otherwise the splash layout is inflated
     * and the view fields are bound, and later code that touches progressBar or the message box
     * depends on this branch having run.
     */
    private void createAndHandleViews(Boolean connected) {
        Log.d(TAG, "connection status :"+ connected);
        if (!connected) {
            setContentView(R.layout.internet_not_available);
        } else {
            setContentView(R.layout.activity_splash);
            Log.d(TAG, "Success in refreshUserDataInBackground :appOpen");
            progressBar = findViewById(R.id.progressBar);
            imageView = findViewById(R.id.imageView);
            tvPaymentTitle =  findViewById(R.id.tvPaymentTitle);
            tvPaymentMsg =  findViewById(R.id.tvPaymentMsg);
            WarningBtn =  findViewById(R.id.WarningBtn);
            exitBtn =  findViewById(R.id.exitBtn);
            splashPaymentBox =  findViewById(R.id.splashPaymentBox);
            btnGrpRatings =  findViewById(R.id.btnGrpRatings);
            mContext = this;

            // Stored data from a different app version is discarded
            if (userLocalStore.getAppVersion() == 0) {
                userLocalStore.saveAppVersion(BuildConfig.VERSION_CODE);
                Log.e("AppVersion", "Set Success32");
            }else if(userLocalStore.getAppVersion()!=BuildConfig.VERSION_CODE){
                userLocalStore.clearData();
                Log.e("AppVersion", "Cleared()");
            }
            // Runs after the version check, so it reads the store as that check left it.
            getLatestDeviceLocations();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * There are three outcomes: without login, LoginActivity is opened and the splash is finished;
     * when logged in but offline, the bar is hidden and a Toast is shown; when logged in and
     * online, the profile check, the device request and the logo load all start.
     */
    private void getLatestDeviceLocations() {
        if (userLocalStore.getUserLoggedIn() ) {
            if(isNetworkConnectionAvailable()){
                // The review manager is created here, before any profile reply can show the rating
                // buttons that use it.
                manager = ReviewManagerFactory.create(this);
                // The profile check and the device request below run at the same time; their
                // replies can arrive in either order.
                checkPaymentStatus(userLocalStore);
                progressBar.setVisibility(View.VISIBLE);
                MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(userLocalStore, "https://fleet-server.example/app_api/api/auth/devices", TAG, new CallBack<Integer>() {
                    @Override
                    public void done(Integer status) {
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "DeviceApiRequest HitStatus ->:"+String.valueOf(status));
                                // Only a successful reply hides the bar and records the hit time
                                // in seconds, for example 12345678 ms stored as 12345. On failure
                                // the bar stays visible.
                                if(status ==Constants.API_SUCCESS){
                                    progressBar.setVisibility(View.GONE);
                                    userLocalStore.setLastApiHitTime(System.currentTimeMillis()/1000);
                                }else{
                                    Toast.makeText(SplashActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                                    userLocalStore.setLastApiMessage("");
                                }
                            }
                        });
                    }
                }).createNetworkRequestCallbackActions();
                MyUrlRequestCallback onResponse = new MyUrlRequestCallback(onFinishRequest);
                NetworkRequest.get("https://fleet-server.example/app_api/api/auth/devices", onResponse, userLocalStore);

                // The logo URL is the base URL + "/logos/" + managerId + ".png", so managerId 42
                // loads <base>/logos/42.png into imageView.
                Glide.with(this)
                        .asBitmap()
                        .load(userLocalStore.getBaseUrl()+"/logos/"+userLocalStore.getLoggedInUser().managerId+".png")
                        .into(imageView);
            }else{
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }
    }
    /**
     * Returns false when there is no active network (null) or when it reports not connected.
     */
    private boolean isNetworkConnectionAvailable() {
        ConnectivityManager cm = (ConnectivityManager) SplashActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
    public void exitApp(View view) {
       finish();
    }

    /**
     * Finishing the splash keeps the back button from returning to it.
     */
    public void goToDashBoard(View view) {
        startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
        finish();
    }

    /**
     * Posts "0" as the rating status and then opens the dashboard without waiting for the reply.
     */
    public void notRatedByUser(View view) {
        setAppRating("0");
        goToDashBoard(view);
    }
    /**
     * Posts the rating status ("0" from notRatedByUser, "1" after the review flow). If put throws,
     * the body stays "{}" and is still posted. The reply shows the server message on API_SUCCESS
     * and a generic Toast otherwise.
     */
    private void setAppRating(String status) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("apprating_status",status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<String>>(userLocalStore, "https://fleet-server.example/app_api/api/auth/user/apprating", TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(ApiResponse<String> apiResponse) {
                Log.d(TAG, "POST_APP_RATING HitStatus:"+String.valueOf(apiResponse.getStatus()));
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(Constants.API_SUCCESS==apiResponse.getStatus()){
                            Toast.makeText(mContext,apiResponse.getMessage(),Toast.LENGTH_SHORT).show();
                        }else Toast.makeText(mContext,"Something Went Wrong!",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        MyUrlRequestCallback onResponse = new MyUrlRequestCallback(onFinishRequest);
        NetworkRequest.post("https://fleet-server.example/app_api/api/auth/user/apprating", jsonBody.toString() , onResponse, userLocalStore);
    }

    /**
     * Only a successful review request launches the flow; if it fails, nothing happens and the
     * user stays on the splash.
     */
    public void showRateApp(View view) {
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if(task.isSuccessful()){
                reviewInfo =  task.getResult();
                // task2's result is ignored, so "1" is posted and the dashboard opened whenever
                // the flow finishes.
                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task2 ->{
                    setAppRating("1");
                    goToDashBoard(view);
                });
            }
        });
    }

    /**
     * Fetches the profile and, on the UI thread, chooses what the splash shows. An error reply
     * shows the server message (or a fallback), clears the store and opens LoginActivity. For an
     * active user the feature checks run in order and the first match wins: critical message,
     * suspension, payment reminder, rating prompt, else the dashboard. An inactive user sees the
     * blocked box with only the exit button.
     */
    void checkPaymentStatus(UserLocalStore userLocalStore) {
        progressBar.setVisibility(View.VISIBLE);
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<User>>(userLocalStore, "https://fleet-server.example/app_api/api/auth/profile", TAG, new CallBack<ApiResponse<User>>() {
            @Override
            public void done(ApiResponse<User> apiResponse) {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Log.d(TAG, "Success in refreshUserDataInBackground if Check : " + apiResponse.getStatus());
                        if (apiResponse.getError()) {
                            String errorMessage = apiResponse.getMessage() != null ? apiResponse.getMessage() : "Unable to sign-in.\nPlease Check Your Internet Connection!";
                            Toast.makeText(SplashActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                            userLocalStore.clearData();
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        } else {
                            User user = apiResponse.getData();
                            // The comparison is exact and case-sensitive, so any value other than
                            // "Yes", "yes" included, takes the blocked branch.
                            if (user.getIsActive().equals("Yes")) {
                                if (Utils.isFeatureEnabled(user.getReportsAllowed(), 536870912L)) {
                                    String msg = user.getCritical_message();
                                    tvPaymentTitle.setText("Criticle Message");
                                    tvPaymentMsg.setText(msg+"\n");
                                    splashPaymentBox.setVisibility(View.VISIBLE);
                                    tvPaymentMsg.setVisibility(View.VISIBLE);
                                    tvPaymentTitle.setVisibility(View.VISIBLE);

                                    // Inside the critical-message box this second check decides
                                    // whether the user gets only the exit button or the warning
                                    // button.
                                    if (Utils.isFeatureEnabled(user.getReportsAllowed(), 1073741824L)) {
                                        exitBtn.setVisibility(View.VISIBLE);
                                    } else {
                                        WarningBtn.setVisibility(View.VISIBLE);
                                    }

                                    Log.d(TAG, "Success in refreshUserDataInBackground Criticle MSg : " + Utils.isFeatureEnabled(user.getFeaturesAllowed(), 536870912L));

                                } else if (Utils.isFeatureEnabled(user.getFeaturesAllowed(), 274877906944L)) {

                                    // A suspended account shows only the exit button, so the user
                                    // cannot go on to the dashboard from here.
                                    String errorMsg = getString(R.string.splashPaymentPendingErrorTxt, user.getPending_payment());
                                    tvPaymentTitle.setText("Account Suspended!");
                                    tvPaymentMsg.setText(errorMsg);
                                    splashPaymentBox.setVisibility(View.VISIBLE);
                                    exitBtn.setVisibility(View.VISIBLE);
                                    tvPaymentMsg.setVisibility(View.VISIBLE);
                                    tvPaymentTitle.setVisibility(View.VISIBLE);
                                    Log.d(TAG, "Success in refreshUserDataInBackground Error msg :  " + Utils.isFeatureEnabled(user.getFeaturesAllowed(), 274877906944L));
                                } else if (Utils.isFeatureEnabled(user.getFeaturesAllowed(), 2199023255552L)) {

                                    Calendar cal = Calendar.getInstance();
                                    // The expiration time is taken as seconds; multiplying by
                                    // 1000L turns it into milliseconds and keeps the product in
                                    // long.
                                    cal.setTimeInMillis(user.getExpirationTime() * 1000L);
                                    int date = cal.get(Calendar.DATE);
                                    // Calendar.MONTH starts at 0, so 1 is added; DATE 5 with MONTH
                                    // 2 gives "5-3-" followed by the year, with no zero padding.
                                    int month = cal.get(Calendar.MONTH) + 1;
                                    int year = cal.get(Calendar.YEAR);
                                    String expDate = date + "-" + month + "-" + year;
                                    String wrnMsg = getString(R.string.splashPaymentPendingWarningTxt, user.getPending_payment(), expDate);
                                    tvPaymentTitle.setText("Payment Reminder!");
                                    tvPaymentMsg.setText(wrnMsg);
                                    tvPaymentMsg.setVisibility(View.VISIBLE);
                                    tvPaymentTitle.setVisibility(View.VISIBLE);
                                    splashPaymentBox.setVisibility(View.VISIBLE);
                                    WarningBtn.setVisibility(View.VISIBLE);
                                    Log.d(TAG, "Success in refreshUserDataInBackground Pending msg : " + Utils.isFeatureEnabled(user.getFeaturesAllowed(), 274877906944L));
                                } else if (Utils.isFeatureEnabled(user.getReportsAllowed(), 34359738368L)) {
                                    tvPaymentTitle.setText("Rate our App!");
                                    tvPaymentMsg.setText("Thank you for using our application, Please rate application to improve the features!");
                                    // The rating buttons lead to notRatedByUser or showRateApp,
                                    // which both end on the dashboard.
                                    btnGrpRatings.setVisibility(View.VISIBLE);
                                    splashPaymentBox.setVisibility(View.VISIBLE);
                                    tvPaymentMsg.setVisibility(View.VISIBLE);
                                    tvPaymentTitle.setVisibility(View.VISIBLE);
                                    Log.d(TAG, "Success in refreshUserDataInBackground Pending msg :  " + Utils.isFeatureEnabled(user.getFeaturesAllowed(), 274877906944L));
                                } else {
                                    // Only this fallback opens the dashboard without user input;
                                    // every other branch keeps the splash open until a button is
                                    // pressed.
                                    findViewById(R.id.splashPaymentBox).setVisibility(View.GONE);
                                    Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                Log.d(TAG, "Success in refreshUserDataInBackground if Check :  " + user.getIsActive());
                                tvPaymentTitle.setText("Account is Blocked!");
                                tvPaymentMsg.setText(getString(R.string.accountBlockedTxt));
                                tvPaymentMsg.setVisibility(View.VISIBLE);
                                tvPaymentTitle.setVisibility(View.VISIBLE);
                                splashPaymentBox.setVisibility(View.VISIBLE);
                                exitBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        MyUrlRequestCallback onResponse =  new MyUrlRequestCallback(onFinishRequest);
        NetworkRequest.get("https://fleet-server.example/app_api/api/auth/profile", onResponse, userLocalStore);
    }
}
