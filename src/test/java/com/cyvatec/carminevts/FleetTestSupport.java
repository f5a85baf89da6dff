package com.cyvatec.carminevts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.google.firebase.FirebaseApp;

import fleetserver.FleetServer;

/** Starts the stand-in fleet server once and helps tests wait for the app's network replies. */
public final class FleetTestSupport {
    public static final String USER = "fleetowner";
    public static final String PASSWORD = "Fleet@2024";
    private static FleetServer server;

    private FleetTestSupport() {
    }

    /** Starts the server on first use, points the app at it and sets the context the network code reads. */
    public static synchronized FleetServer server() {
        if (server == null) {
            server = FleetServer.start(0);
            System.setProperty("fleet.server", "http://127.0.0.1:" + server.port());
        }
        SplashActivity.appContext = RuntimeEnvironment.getApplication();
        // What the manifest's FirebaseInitProvider does on a device; Robolectric starts no providers.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        return server;
    }

    public static UserLocalStore store() {
        server();
        return new UserLocalStore(RuntimeEnvironment.getApplication());
    }

    /** Sends a request as the app does (GET without a body) and returns what ApiRepository hands the callback. */
    public static <T> T request(UserLocalStore store, String path, String body) {
        AtomicReference<T> result = new AtomicReference<>();
        String url = Constants.BASE_URL + path;
        MyUrlRequestCallback callback = new MyUrlRequestCallback(
                new ApiRepository<T>(store, url, "test", result::set).createNetworkRequestCallbackActions());
        if (body == null) NetworkRequest.get(url, callback, store);
        else NetworkRequest.post(url, body, callback, store);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Picks the vehicle by name in the screen's search box, as a tap on its dropdown row does. */
    public static void pickInSearch(Activity activity, String vehicleName) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem search = menu.findItem(R.id.search);
        activity.onOptionsItemSelected(search);
        SearchView.SearchAutoComplete box = ((SearchView) search.getActionView()).findViewById(R.id.search_src_text);
        ListView names = new ListView(activity);
        names.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, List.of(vehicleName)));
        box.getOnItemClickListener().onItemClick(names, null, 0, 0);
    }

    /** What Android runs on a filter's worker thread; Robolectric runs a whole filter at once. */
    public static void performFiltering(Filter filter, String query) {
        ReflectionHelpers.callInstanceMethod(Filter.class, filter, "performFiltering", ReflectionHelpers.ClassParameter.from(CharSequence.class, query));
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Signs in through the app's own login request and marks the session as logged in. */
    public static UserLocalStore loggedIn() {
        UserLocalStore store = store();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        ((TextView) activity.findViewById(R.id.et_user_name)).setText(USER);
        ((TextView) activity.findViewById(R.id.et_password)).setText(PASSWORD);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(activity::isFinishing);
        // Started activities are kept per application: drop the dashboard the login opened.
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return store;
    }

    /** The activity that the given one started last, built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
