/*
 * Shows the new support ticket form. On creation it fetches the issue types and offers them as
 * suggestions for the subject field. On submit it checks the network and that both fields are
 * filled, then posts the manager id, subject and description. On success it shows the server's
 * message and closes. Both requests are answered off the UI thread, so their handlers switch to it
 * with runOnUiThread before touching views, and showProgress fades a progress view in or out.
 */
package com.cyvatec.carminevts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.IssueTypes;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the logged-in user from UserLocalStore for the manager id, and passes the store to every
 * request.
 */
public class CreateSupportTicketActivity extends AppCompatActivity {
    UserLocalStore userLocalStore = null;
    private AutoCompleteTextView subjectEditTxt ;
    private EditText descriptionEditTxt;
    /**
     * Built from the issue-type strings the server returns.
     */
    private ArrayAdapter<String> issueTypesAdapter;
    private View mProgressView;
    private Context mContext;
    private static final String TAG = "CreateSupportTicket";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_support);
        setTitle("New Ticket");
        mProgressView = findViewById(R.id.api_progress);
        mContext = this;
        userLocalStore = new UserLocalStore(mContext);
        // The subject field must be found before the issue-type request starts, because the
        // response handler sets its adapter.
        subjectEditTxt = findViewById(R.id.subject);
        getSupportIssuetypes();
        descriptionEditTxt = findViewById(R.id.description);

    }

    /**
     * Sends a GET for the issue types; the view is not shown as busy here, but the handler still
     * hides it.
     */
    private void getSupportIssuetypes() {
        MyUrlRequestCallback.OnFinishRequest onFinishRequest =
                new ApiRepository<ApiResponse<List<IssueTypes>>>(userLocalStore,
                        Constants.BASE_URL
                                + Constants.GET_LIST_OF_ISSUE_TYPES
                        , TAG,
                        new CallBack<ApiResponse<List<IssueTypes>>>() {
                            @Override
                            public void done(final ApiResponse<List<IssueTypes>> apiResponse) {
                                Log.d(TAG, "GET_DEVICE_LOCATIONS_API HitStatus:" + apiResponse.getStatus());
                                // use the following code to run a method on the UI thread from a background thread
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgress(false);
                                        // An empty list only shows a toast; a list that is not
                                        // empty is used through its first element.
                                        final List<IssueTypes> issueTypesList = apiResponse.getData();
                                        if(!issueTypesList.isEmpty()) {

                                            try {
                                                // Only the first IssueTypes entry is read; its
                                                // string array is what the subject field suggests.
                                                String[] mIssuetypes = issueTypesList.get(0).getIssuetype();
                                                // An empty array throws here, and the catch below
                                                // swallows it, so no adapter is set.
                                                Log.d("GET_LIST_OF_ISSUE_TYPES"," All mSupportTicket JSON Response: "+mIssuetypes[0]);

                                               issueTypesAdapter = new ArrayAdapter<String>
                                                        (mContext,
                                                                android.R.layout.simple_list_item_1, mIssuetypes);
                                                subjectEditTxt.setAdapter(issueTypesAdapter);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }else{
                                            Toast.makeText(getApplicationContext(),"No Support Issues found!",Toast.LENGTH_LONG).show();
                                        }

                                    }
                                });//run on ui thread

                            }
                        }).createNetworkRequestCallbackActions();

        MyUrlRequestCallback networkCallback = new MyUrlRequestCallback(
                onFinishRequest);

        NetworkRequest.get(Constants.BASE_URL
                        + Constants.GET_LIST_OF_ISSUE_TYPES,
                networkCallback,userLocalStore);
    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    public void createSupportTicketJSON(View view) {
        // The network check comes first, so offline submits give up before any input is read.
        if(!Utils.isNetworkAvailable(this)){
            Toast.makeText(this,"No internet available!", Toast.LENGTH_LONG).show();
            return;
        }

        // Trimming makes input of only spaces, such as "   ", count as empty and be rejected.
        final String subject = subjectEditTxt.getText().toString().trim();
        final String description = descriptionEditTxt.getText().toString().trim();

        if(subject.equals("")||description.equals("")){
            Toast.makeText(this,"Please Fill Appropriate Fields!",Toast.LENGTH_LONG).show();
            return;
        }

        // The progress view is shown only once the input has passed both checks.
        showProgress(true);

        JSONObject jsonObject = new JSONObject();
        try {
            // Assumes a user is logged in, because the manager id is read from the stored user.
            jsonObject.put("manager_id", userLocalStore.getLoggedInUser().getManagerId());
            jsonObject.put("subject", subject);
            jsonObject.put("description", description);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The handler below hides the progress view on both paths, then either closes the screen
        // or keeps the form open for another try.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest =
                new ApiRepository<ApiResponse<String>>(userLocalStore,
                        Constants.BASE_URL
                                + Constants.POST_CREATE_SUPPORT_TICKET
                        , TAG,
                        new CallBack<ApiResponse<String>>() {
                    @Override
                    public void done(final ApiResponse<String> apiResponse) {
                        Log.d(TAG, "POST_APP_RATING HitStatus:" + apiResponse.getStatus());
                        // use the following code to run a method on the UI thread from a background thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgress(false);
                                if (Constants.API_SUCCESS == apiResponse.getStatus()) {
                                    Toast.makeText(mContext, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                   // Closing the screen after success means the ticket cannot be
                                   // sent twice from the same form.
                                   finish();
                                } else {
                                    showProgress(false);
                                    Toast.makeText(mContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });//run on ui thread
                    }
                }).createNetworkRequestCallbackActions();

        MyUrlRequestCallback networkCallback = new MyUrlRequestCallback(
                onFinishRequest);

        NetworkRequest.post(Constants.BASE_URL
                        + Constants.POST_CREATE_SUPPORT_TICKET,
                jsonObject.toString(), networkCallback,userLocalStore);
    }

    /**
     * Fades the progress view to full or zero opacity over the system's short animation time,
     * setting its visibility both at the start and when the fade ends.
     */
    private void showProgress(final boolean show) {
        // HONEYCOMB_MR2 is API level 13; older devices only switch visibility, with no fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


}
