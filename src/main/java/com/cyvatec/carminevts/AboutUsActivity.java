/*
 * Shows a contact screen with support details, the app version and a logo. onCreate binds the
 * views in init, then requests the manager profile and fills the support email, brand name and
 * support mobile from its JSON on the UI thread, while Glide loads a logo chosen by the logged-in
 * user's manager id. Taps on the email, chat and call views read the text currently shown in the
 * matching support or sales field and start an email chooser, a chat link or a direct phone call.
 * Phone calls need CALL_PHONE; on Marshmallow and later a missing grant is requested with code 9
 * and answered in onRequestPermissionsResult.
 */
package com.cyvatec.carminevts;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.cyvatec.carminevts.models.ApiResponse;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {
    //textView
    private TextView text_BrandName,text_emailSupport,text_emailSalles,text_mobSupport,text_mobSales;
    //ImageView
    private ImageView logo;
    private static final String TAG = "About_Us_Activity";
    private UserLocalStore userLocalStore;

    /**
     * init must run before callApiAboutUs because the response handler writes into the views init
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_view);
        userLocalStore = new UserLocalStore(this);

        init();
        callApiAboutUs();

        // The logo file is named by manager id, e.g. id 42 loads .../logos/42.png into the logo
        // view.
        Glide.with(this)
                .asBitmap()
                .load("https://tracker-portal.example/app_api/logos/" + (userLocalStore.getLoggedInUser().getManagerId()) + ".png")
                .into(logo);
    }
    /**
     * Returns with a toast when offline. Otherwise the ApiRepository built from the store, URL,
     * tag and callback yields the OnFinishRequest that MyUrlRequestCallback wraps for
     * NetworkRequest.get on the same URL.
     */
    private void callApiAboutUs(){
        if (!Utils.isNetworkAvailable(this))
        {Toast.makeText(this, "Please Turn On Internet", Toast.LENGTH_SHORT).show();
            return;}
        MyUrlRequestCallback.OnFinishRequest requestEvent = new ApiRepository<>(userLocalStore,"https://tracker-portal.example/app_api/api/auth/getManagerProfile",TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(final ApiResponse<String> apiResponse) {
                // Posted to the UI thread because the handler updates views and shows toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a success status is parsed; any missing key throws at that field,
                        // so fields after it stay unset and the error is shown.
                        if (apiResponse.getStatus()== Constants.API_SUCCESS){
                            Log.e(TAG,"Error : "+apiResponse.getData());

                            try {
                                // The response data is JSON object text holding email, brandName
                                // and mobile keys.
                                JSONObject jsonObject = new JSONObject(apiResponse.getData());
                                text_emailSupport.setText(jsonObject.getString("email"));
                                text_BrandName.setText(jsonObject.getString("brandName"));
                                text_mobSupport.setText(jsonObject.getString("mobile"));
                            }catch (Exception e){
                                e.printStackTrace();
                                Toast.makeText(AboutUsActivity.this, " Error", Toast.LENGTH_SHORT).show();
                            }


                        }else {
                            Log.e(TAG, "Error : "+apiResponse);
                            Toast.makeText(AboutUsActivity.this, " Error", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

            }
        }).createNetworkRequestCallbackActions();

        NetworkRequest.get("https://tracker-portal.example/app_api/api/auth/getManagerProfile", new MyUrlRequestCallback(requestEvent), userLocalStore);
    }

    /**
     * The sales email and sales mobile views are never set from the profile response; they only
     * show what the layout gives them.
     */
    private void init() {
        logo = findViewById(R.id.logo);
        TextView text_VersionCode = findViewById(R.id.text_VersionCode);

        text_emailSupport = findViewById(R.id.text_emailSupport);
        text_emailSalles = findViewById(R.id.text_emailSalles);
        text_mobSupport = findViewById(R.id.text_mobSupport);
        text_mobSales = findViewById(R.id.text_mobSales);

        ImageView img_wAppSupport = findViewById(R.id.img_wAppSupport);
        ImageView img_callSupport = findViewById(R.id.img_callSupport);
        ImageView text_wAppSales = findViewById(R.id.text_wAppSales);
        ImageView img_callSales = findViewById(R.id.img_callSales);

        // Shows BuildConfig.VERSION_NAME with a "Version " prefix.
        text_VersionCode.setText("Version "+BuildConfig.VERSION_NAME);

        text_BrandName=findViewById(R.id.text_BrandName);

        text_emailSupport.setOnClickListener(this);
        text_emailSalles.setOnClickListener(this);

        img_wAppSupport.setOnClickListener(this);
        text_wAppSales.setOnClickListener(this);

        img_callSales.setOnClickListener(this);
        img_callSupport.setOnClickListener(this);

    }

    private void callWhatsApp(String number) {
        try {

            Intent intentAction = new Intent(Intent.ACTION_VIEW);
            //91 is used for Indian Whatsapp user.
            String url = "https://wa.me/91"+number+"?text=Hi, ";
            intentAction.setData(Uri.parse(url));
            startActivity(intentAction);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to Open WhatsApp.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The subject names the logged-in user, as "GPS Query from Name(mobile)"; the body is empty
     * and a chooser lets the user pick the mail app.
     */
    private void callEmail(String emailID) {

        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{emailID});
        email.putExtra(Intent.EXTRA_SUBJECT, "GPS Query from "+userLocalStore.getLoggedInUser().getName()+"("+userLocalStore.getLoggedInUser().getMobile()+")");
        email.putExtra(Intent.EXTRA_TEXT, "");

        startActivity(Intent.createChooser(email, "Send Email"));
    }

    @Override
    public void onClick(View view) {
        // Support views use the support fields and sales views the sales fields; other ids fall
        // through and do nothing.
        switch (view.getId()){
            case R.id.text_emailSupport:
                callEmail(text_emailSupport.getText().toString());

                break;
            case R.id.text_emailSalles:
                callEmail(text_emailSalles.getText().toString());

                break;
            case R.id.img_wAppSupport:
                callWhatsApp(text_mobSupport.getText().toString());

                break;
            case R.id.text_wAppSales:
                callWhatsApp(text_mobSales.getText().toString());

                break;
            case R.id.img_callSales:
                call_Phone(text_mobSales.getText().toString());
                break;
            case R.id.img_callSupport:
                call_Phone(text_mobSupport.getText().toString());
                break;
        }
    }

    /**
     * Before Marshmallow CALL_PHONE is granted at install, so the call goes straight through.
     * Later versions check at runtime and, if missing, only request it; the call is not placed by
     * this tap.
     */
    private  void call_Phone(String phone) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < Build.VERSION_CODES.M) {
            phoneCall( phone);
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED) {

                    phoneCall( phone);

            } else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                //Asking request Permissions
                ActivityCompat.requestPermissions(this, PERMISSIONS_CALL_PHONE, 9);
            }
        }
    }
    /**
     * Checks the permission again before ACTION_CALL, which dials at once and needs CALL_PHONE;
     * the number is sent as a tel: URI.
     */
    private void phoneCall(String phoneNumber) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" +phoneNumber));
            startActivity(callIntent);
        }  else {
            Toast.makeText(this, "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * A result counts as granted only for request code 9 with a non-empty first result of
     * PERMISSION_GRANTED; an empty array, as from a cancelled request, counts as denied. A grant
     * does nothing here, so the user taps again to call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        boolean isPermissionGranted = requestCode == 9
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        if (!isPermissionGranted) {
            Toast.makeText(this, "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }

}
