/*
 * Offers two ways to sign in, both ending in signIn: login posts a user name and password, and
 * verifyOtp posts a mobile number with its code, each to its own endpoint. sendOtp comes first on
 * the code path; on success it records the number and the send time in seconds in UserLocalStore,
 * and it toasts the stored server message either way. signIn sets the logged-in flag and replaces
 * this screen with the dashboard on success, and otherwise toasts the response message. The three
 * public methods take a View, the signature used by click handlers set in layout XML.
 */
package com.cyvatec.carminevts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvatec.carminevts.models.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen: a user name and password, or a mobile number and the one-time code sent to it.
 * A successful sign-in stores the session and opens the dashboard.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";
    private Context mContext;
    private UserLocalStore userLocalStore;
    private EditText et_user_name, et_password, et_mobile, et_otp;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;
        userLocalStore = new UserLocalStore(mContext);
        et_user_name = findViewById(R.id.et_user_name);
        et_password = findViewById(R.id.et_password);
        et_mobile = findViewById(R.id.et_mobile);
        et_otp = findViewById(R.id.et_otp);
        progressBar = findViewById(R.id.progressBar);
    }

    public void login(View view) {
        String userName = et_user_name.getText().toString().trim();
        // The password is not trimmed, so surrounding spaces are sent as typed.
        String password = et_password.getText().toString();
        if (userName.isEmpty() || password.isEmpty()) {
            Toast.makeText(mContext, R.string.login_fields_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("username", userName);
            jsonBody.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        signIn(Constants.POST_LOGIN_API, jsonBody);
    }

    public void sendOtp(View view) {
        String mobile = et_mobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            Toast.makeText(mContext, R.string.login_mobile_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Hidden again in the callback, whatever the status.
        progressBar.setVisibility(View.VISIBLE);
        // done receives only a status code; the text shown comes from UserLocalStore's last API
        // message, which is then cleared so a later read does not show it again.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(userLocalStore, Constants.BASE_URL + Constants.POST_SEND_LOGIN_OTP_API, TAG, new CallBack<Integer>() {
            @Override
            public void done(Integer status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // Only a success stores the number and the send time; dividing
                        // milliseconds by 1000 drops the remainder, giving whole seconds.
                        if (status == Constants.API_SUCCESS) {
                            userLocalStore.setOtpNumber(mobile);
                            userLocalStore.setLastOtpTime(System.currentTimeMillis() / 1000);
                        }
                        Toast.makeText(mContext, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                        userLocalStore.setLastApiMessage("");
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        NetworkRequest.post(Constants.BASE_URL + Constants.POST_SEND_LOGIN_OTP_API, jsonBody.toString(), new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    public void verifyOtp(View view) {
        String mobile = et_mobile.getText().toString().trim();
        String otp = et_otp.getText().toString().trim();
        if (mobile.isEmpty() || otp.isEmpty()) {
            Toast.makeText(mContext, R.string.login_otp_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("mobile", mobile);
            jsonBody.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        signIn(Constants.POST_VERIFY_LOGIN_OTP_API, jsonBody);
    }

    /**
     * The login handler stores the token and the user; the logged-in flag is set here, on success.
     */
    private void signIn(String api, JSONObject jsonBody) {
        progressBar.setVisibility(View.VISIBLE);
        // The URL built from the api argument is the same one given to the handler and to the POST
        // below.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<User>>(userLocalStore, Constants.BASE_URL + api, TAG, new CallBack<ApiResponse<User>>() {
            @Override
            public void done(ApiResponse<User> apiResponse) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // Only a success sets the flag and finishes this activity, so Back from
                        // the dashboard does not return to sign-in.
                        if (apiResponse.getStatus() == Constants.API_SUCCESS) {
                            userLocalStore.setUserLoggedIn(true);
                            startActivity(new Intent(mContext, DashboardActivity.class));
                            finish();
                        } else {
                            Toast.makeText(mContext, apiResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        NetworkRequest.post(Constants.BASE_URL + api, jsonBody.toString(), new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }
}
