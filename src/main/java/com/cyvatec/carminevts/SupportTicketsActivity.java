/*
 * Lists support tickets fetched from the server and lets the user open, delete or create them.
 * onResume reloads the list each time the activity comes to the front, which also covers the first
 * start and the return from CreateSupportTicketActivity. The fetch lives in the static,
 * package-private loadSupportTickets, which takes any activity, URL and callback, so other screens
 * can reuse it. A delete posts the ticket id as JSON, shows the server's message, and reloads the
 * list only on success. Network callbacks are moved to the UI thread before any view is touched.
 */
package com.cyvatec.carminevts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.SupportTicket;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's support tickets, newest first as the server sends them. A ticket opens in
 * ViewSupportTicketActivity, its menu deletes it, and the button raises a new one.
 */
public class SupportTicketsActivity extends AppCompatActivity {
    /**
     * The tag is also passed to ApiRepository by the static loadSupportTickets, so every caller
     * shares it.
     */
    private static final String TAG = "SupportTickets";
    private UserLocalStore userLocalStore;
    /**
     * This is the activity itself. It is kept so inner listeners and the adapter can build
     * intents, toasts and popup menus.
     */
    private Context mContext;
    private View mProgressView;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_support);
        setTitle(R.string.support_tickets);
        mContext = this;
        userLocalStore = new UserLocalStore(mContext);
        mProgressView = findViewById(R.id.api_progress);
        mRecyclerView = findViewById(R.id.support_ticket_items_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // onCreate does not load the list. onResume does, and it always runs after onCreate.
        findViewById(R.id.fabAddSupportTicket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CreateSupportTicketActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSupportTicketsJSON();
    }

    private void loadSupportTicketsJSON() {
        // Progress is shown here and hidden in the callback, whatever the result.
        mProgressView.setVisibility(View.VISIBLE);
        loadSupportTickets(this, userLocalStore, Constants.BASE_URL + Constants.GET_LIST_OF_SUPPORT_TICKETS, new SupportTicketsCallBack() {
            @Override
            public void done(ArrayList<SupportTicket> supportTickets) {
                mProgressView.setVisibility(View.GONE);
                // An empty list still gets a new adapter below, so rows from an earlier load are
                // cleared.
                if (supportTickets.isEmpty()) {
                    Toast.makeText(mContext, "No Support Tickets found!", Toast.LENGTH_LONG).show();
                }
                mRecyclerView.setAdapter(new SupportTicketsAdapter(supportTickets));
            }
        });
    }

    /**
     * Loads support/alltickets or support/ticket and hands the tickets over on the UI thread; an
     * empty list means none or a failure.
     */
    static void loadSupportTickets(final Activity activity, UserLocalStore userLocalStore, String url, final SupportTicketsCallBack supportTicketsCallBack) {
        // The generic type tells ApiRepository to parse the reply as an ApiResponse holding a list
        // of SupportTicket.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<List<SupportTicket>>>(userLocalStore, url, TAG,
                new CallBack<ApiResponse<List<SupportTicket>>>() {
                    @Override
                    public void done(final ApiResponse<List<SupportTicket>> apiResponse) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // getData is copied into a new ArrayList, so the callback always
                                // receives an ArrayList whatever list type the reply holds.
                                supportTicketsCallBack.done(new ArrayList<>(apiResponse.getData()));
                            }
                        });
                    }
                }).createNetworkRequestCallbackActions();
        NetworkRequest.get(url, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    /**
     * Shows progress, posts the id and lets the reply decide whether the list reloads.
     */
    private void deleteSupportTicket(int ticketId) {
        mProgressView.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            // put declares the checked JSONException. If it were thrown, the body would be sent
            // without an id.
            jsonObject.put("id", ticketId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<String>>(userLocalStore,
                Constants.BASE_URL + Constants.POST_DELETE_SUPPORT_TICKET, TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(final ApiResponse<String> apiResponse) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressView.setVisibility(View.GONE);
                        // The server message is shown for success and failure alike.
                        Toast.makeText(mContext, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // Only a success status reloads the list. Otherwise the old rows stay and
                        // only the progress is hidden.
                        if (Constants.API_SUCCESS == apiResponse.getStatus()) {
                            loadSupportTicketsJSON();
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        // The delete is a POST with the JSON object serialised as the body, sent through the same
        // callback wrapping as the GET.
        NetworkRequest.post(Constants.BASE_URL + Constants.POST_DELETE_SUPPORT_TICKET, jsonObject.toString(),
                new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    /**
     * This is an inner, non-static class, so it can call startActivity, deleteSupportTicket and
     * use mContext of the enclosing activity.
     */
    private class SupportTicketsAdapter extends RecyclerView.Adapter<SupportTicketsAdapter.ViewHolder> {
        /**
         * This is the list passed in by loadSupportTicketsJSON, kept as given without copying.
         */
        private final List<SupportTicket> supportTickets;

        SupportTicketsAdapter(List<SupportTicket> supportTickets) {
            this.supportTickets = supportTickets;
        }

        /**
         * The row views are looked up once per inflated row and reused on every bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView ticketId, title, subTitle, status, tvDatetime;
            View menu;

            ViewHolder(View view) {
                super(view);
                ticketId = view.findViewById(R.id.ticketId);
                title = view.findViewById(R.id.title);
                subTitle = view.findViewById(R.id.subTitle);
                status = view.findViewById(R.id.status);
                tvDatetime = view.findViewById(R.id.tv_datetime);
                menu = view.findViewById(R.id.ticketImageViewMenu);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.support_ticket_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The ticket is captured as final so each listener acts on the ticket bound at this
            // position. A recycled row gets new listeners on each bind, replacing the old ones.
            final SupportTicket supportTicket = supportTickets.get(position);
            holder.ticketId.setText(String.valueOf(supportTicket.getId()));
            holder.title.setText(supportTicket.getSubject());
            holder.subTitle.setText(supportTicket.getDescription());
            holder.status.setText(supportTicket.getStatus());
            // created_at is formatted by the same Utils.getDateTime used for notification times.
            holder.tvDatetime.setText(Utils.getDateTime(supportTicket.getCreated_at()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ViewSupportTicketActivity.class);
                    // The ticket id travels as the int extra "id".
                    intent.putExtra("id", supportTicket.getId());
                    startActivity(intent);
                }
            });
            holder.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(mContext, v);
                    popupMenu.getMenuInflater().inflate(R.menu.support_ticket_item_menu, popupMenu.getMenu());
                    // The listener ignores which item was picked, so every entry of
                    // support_ticket_item_menu deletes the ticket. Returning true marks the click
                    // as handled.
                    popupMenu.setOnMenuItemClickListener(item -> {
                        deleteSupportTicket(supportTicket.getId());
                        return true;
                    });
                    popupMenu.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return supportTickets.size();
        }
    }
}
