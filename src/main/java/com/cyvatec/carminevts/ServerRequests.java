/*
 * Builds URL query strings from ContentValues and keeps per-instance request settings: a
 * UserLocalStore made from the given context and a flag for showing a progress dialog, which is
 * true unless the two-argument constructor sets it.
 */
package com.cyvatec.carminevts;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ServerRequests {
    private static final String TAG = "ServerRequests";
    User jsonReturnedUser = null;
    boolean showProcessDialog = true;
    UserLocalStore userLocalStore = null;

    public ServerRequests(Context context) {
        userLocalStore = new UserLocalStore(context);
    }

    public ServerRequests(Context context, boolean showProcessDialog) {
        userLocalStore = new UserLocalStore(context);
        this.showProcessDialog = showProcessDialog;
    }
    /**
     * Joins the pairs as key=value with "&" between them and none before the first. Values are
     * appended through their string form, and only spaces are then escaped, so name="a b" and id=7
     * give name=a%20b&id=7, in whatever order valueSet returns them.
     */
    public static String getQuery(ContentValues contentValues) {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, Object> entry : contentValues.valueSet()) {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
        }
        Log.d("URL", "PARAM"+result.toString());

        return result.toString().replace(" ","%20");
    }
}
