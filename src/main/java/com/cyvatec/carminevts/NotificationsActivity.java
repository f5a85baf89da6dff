/*
 * Reads the signed-in user's notification rows from the local database through DatabaseHelper and
 * shows them in a RecyclerView with an inline adapter. Each cursor row is copied into a list of
 * string pairs before the cursor is closed, so the adapter never touches the database. The list is
 * built once in onCreate and is not refreshed while the activity stays open. When no rows come
 * back, an empty-folder image is shown instead.
 */
package com.cyvatec.carminevts;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The push messages stored by FcmMessagingService for the signed-in account, newest first.
 */
public class NotificationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        setTitle("Notifications");

        // Each entry holds two strings: index 0 is the title and message joined by a newline, and
        // index 1 is the formatted creation time. The adapter reads these indexes. The list is
        // final so the anonymous adapter can capture it.
        final List<String[]> notifications = new ArrayList<>();
        User user = new UserLocalStore(this).getLoggedInUser();
        // The user id is passed as a string. The cursor starts before the first row, so the loop
        // below reads every row, and an empty result leaves the list empty.
        Cursor cursor = new DatabaseHelper(this).getAllNotifications(String.valueOf(user.getId()));
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if a column is missing. created_at is read as a long
            // and formatted by Utils.getDateTime.
            notifications.add(new String[]{
                    cursor.getString(cursor.getColumnIndexOrThrow("title")) + "\n" + cursor.getString(cursor.getColumnIndexOrThrow("message")),
                    Utils.getDateTime(cursor.getLong(cursor.getColumnIndexOrThrow("created_at")))});
        }
        // The cursor is closed only after every row has been copied, because nothing reads it
        // later.
        cursor.close();

        // The image shows only when there are no rows. The RecyclerView still gets an adapter,
        // which reports zero items.
        findViewById(R.id.imgEmptyFolder).setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.notifications_card_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // inflated card. Its views are looked up again on each bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.notification_card_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_message)).setText(notifications.get(position)[0]);
                ((TextView) holder.itemView.findViewById(R.id.tv_report_date)).setText(notifications.get(position)[1]);
            }

            @Override
            public int getItemCount() {
                return notifications.size();
            }
        });
    }
}
