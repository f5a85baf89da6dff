/*
 * Shows one support ticket and lets the user reply to it or download its attachments. onCreate
 * reads the ticket id and loads the ticket through SupportTicketsActivity.loadSupportTickets with
 * that id in the query, and showSupportTicket draws the first ticket returned. A reply is posted
 * as JSON {id, message}; on success the input is cleared and the ticket reloaded, so
 * showSupportTicket runs again over the same views. Tapping an attachment label posts its id, and
 * DownloadManager queues the link the server returns.
 */
package com.cyvatec.carminevts;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.SupportTicket;
import com.cyvatec.carminevts.models.SupportTicketAttachments;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One support ticket (extra "id"): its details, messages and attachments; a reply is posted with
 * support/updateticket, and tapping an attachment downloads it.
 */
public class ViewSupportTicketActivity extends AppCompatActivity {
    private static final String TAG = "ViewSupportTicket";
    private UserLocalStore userLocalStore;
    private Context mContext;
    private View mProgressView;
    private int ticketId;
    private EditText replyEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_support_ticket);
        setTitle("Ticket");
        mContext = this;
        userLocalStore = new UserLocalStore(mContext);
        mProgressView = findViewById(R.id.api_progress);
        replyEt = findViewById(R.id.replyEt);
        // With no "id" extra this is 0, and the request still goes out as ?id=0.
        ticketId = getIntent().getIntExtra("id", 0);
        findViewById(R.id.replyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replySupportTicket();
            }
        });
        loadSupportTicketJSON();
    }

    private void loadSupportTicketJSON() {
        mProgressView.setVisibility(View.VISIBLE);
        // Reuses the ticket list loader with a single-ticket URL; only element 0 of the result is
        // shown.
        SupportTicketsActivity.loadSupportTickets(this, userLocalStore,
                Constants.BASE_URL + Constants.GET_SUPPORT_TICKET + "?id=" + ticketId, new SupportTicketsCallBack() {
                    @Override
                    public void done(ArrayList<SupportTicket> supportTickets) {
                        mProgressView.setVisibility(View.GONE);
                        // An empty result stops here with a toast and leaves whatever was drawn
                        // before on screen.
                        if (supportTickets.isEmpty()) {
                            Toast.makeText(mContext, "Ticket not found!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        showSupportTicket(supportTickets.get(0));
                    }
                });
    }

    private void showSupportTicket(SupportTicket supportTicket) {
        ((TextView) findViewById(R.id.ticketId)).setText(String.valueOf(supportTicket.getId()));
        ((TextView) findViewById(R.id.title)).setText(supportTicket.getSubject());
        ((TextView) findViewById(R.id.subTitle)).setText("Updated " + Utils.getDateTime(supportTicket.getUpdated_at()));
        ((TextView) findViewById(R.id.status)).setText(supportTicket.getStatus());
        ((TextView) findViewById(R.id.tv_datetime)).setText(Utils.getDateTime(supportTicket.getCreated_at()));
        ((TextView) findViewById(R.id.tvStatus)).setText(supportTicket.getDescription());

        // One text block with a line per message in list order; sender "user" with text "Hi" gives
        // "user (<formatted time>): Hi", and trim drops the final newline.
        StringBuilder messages = new StringBuilder();
        for (SupportTicket.Message message : supportTicket.getMessages()) {
            messages.append(message.getSender()).append(" (").append(Utils.getDateTime(message.getCreated_at()))
                    .append("): ").append(message.getMessage()).append("\n");
        }
        ((TextView) findViewById(R.id.tvSolutionResponse)).setText(messages.toString().trim());

        LinearLayout attachmentsLayout = findViewById(R.id.ImageViewLinearLayout);
        // Clears labels from an earlier showing, because a successful reply reloads the ticket and
        // would otherwise add each attachment again.
        attachmentsLayout.removeAllViews();
        for (final SupportTicketAttachments attachment : supportTicket.getAttachments()) {
            TextView attachmentTv = new TextView(mContext);
            // The label is the link's last path segment, so a link ending in /docs/scan.pdf shows
            // "scan.pdf".
            attachmentTv.setText(Uri.parse(attachment.getS3_url()).getLastPathSegment());
            attachmentTv.setPadding(0, 0, 24, 0);
            attachmentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the attachment id is sent; downloadAttachment gets the link to download
                    // from the server's answer.
                    downloadAttachment(attachment.getId());
                }
            });
            attachmentsLayout.addView(attachmentTv);
        }
        findViewById(R.id.attachmentsTv).setVisibility(supportTicket.getAttachments().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void replySupportTicket() {
        // Whitespace-only input counts as empty, so it shows the toast and posts nothing.
        String message = replyEt.getText().toString().trim();
        if (message.equals("")) {
            Toast.makeText(this, "Please Fill Appropriate Fields!", Toast.LENGTH_LONG).show();
            return;
        }
        mProgressView.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", ticketId);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same URL goes to ApiRepository, which chooses how to read the response by its path,
        // and to NetworkRequest.post; MyUrlRequestCallback hands the finished response to the
        // OnFinishRequest built here.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<String>>(userLocalStore,
                Constants.BASE_URL + Constants.POST_UPDATE_SUPPORT_TICKET, TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(final ApiResponse<String> apiResponse) {
                // Views are touched only on the UI thread, as Android requires, so the work is
                // posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressView.setVisibility(View.GONE);
                        Toast.makeText(mContext, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // == compares references, so the status must be the API_SUCCESS instance
                        // itself; on success the box is cleared and the ticket reloaded to show
                        // the new message.
                        if (Constants.API_SUCCESS == apiResponse.getStatus()) {
                            replyEt.setText("");
                            loadSupportTicketJSON();
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        NetworkRequest.post(Constants.BASE_URL + Constants.POST_UPDATE_SUPPORT_TICKET, jsonObject.toString(),
                new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    /**
     * Asks the server for the attachment's URL, then hands that URL to DownloadManager.
     */
    private void downloadAttachment(int attachmentId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", attachmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<String>>(userLocalStore,
                Constants.BASE_URL + Constants.POST_SUPPORT_TICKET_DOWNLOAD_ATTACHMENTS, TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(final ApiResponse<String> apiResponse) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the server's message is shown, and nothing is
                        // downloaded.
                        if (Constants.API_SUCCESS != apiResponse.getStatus()) {
                            Toast.makeText(mContext, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            // data is itself JSON text whose s3_url is the link to fetch; a
                            // missing key or bad JSON throws JSONException, which is only logged,
                            // so no download and no toast follow.
                            Uri uri = Uri.parse(new JSONObject(apiResponse.getData()).getString("s3_url"));
                            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setTitle(uri.getLastPathSegment());
                            // The system notification stays visible during the download and after
                            // it completes.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            downloadManager.enqueue(request);
                            Toast.makeText(mContext, "Downloading " + uri.getLastPathSegment(), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        NetworkRequest.post(Constants.BASE_URL + Constants.POST_SUPPORT_TICKET_DOWNLOAD_ATTACHMENTS, jsonObject.toString(),
                new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }
}
