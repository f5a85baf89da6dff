/*
 * Drives the app as a user would, inside Robolectric. It starts the fleet server through
 * FleetTestSupport, builds the launcher activity from the package's launch intent, then goes
 * screen by screen. Each pass runs the main looper for three seconds so replies can land, then
 * prints the screen's class and visible texts and builds the next activity that screen started. On
 * the login screen, when nothing was started, it fills the credentials from the login property
 * once and clicks login. The loop ends when a screen starts nothing.
 */
package com.cyvatec.carminevts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): starts the stand-in fleet server, launches
 * the manifest's launcher activity, follows the screens the app opens and prints each one's texts.
 * With -Dlogin=user:password it signs in on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any activity, because the call also sets the application context that the
        // network code reads.
        FleetTestSupport.server();
        Intent intent = FleetTestSupport.context().getPackageManager()
                .getLaunchIntentForPackage(FleetTestSupport.context().getPackageName());
        // The class is loaded by name from the intent's component, so the activity the manifest
        // marks as launcher is the one built.
        Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The empty default means no sign-in. The value splits at its first colon, so "user:pa:ss"
        // gives the user "user" and the password "pa:ss".
        String login = System.getProperty("login", "");
        while (true) {
            // Idles the main looper every 20 ms for a fixed three seconds, so replies and posted
            // work finish before the texts are read.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : FleetTestSupport.texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null && screen instanceof LoginActivity && login.contains(":")) {
                ((TextView) screen.findViewById(R.id.et_user_name)).setText(login.substring(0, login.indexOf(':')));
                ((TextView) screen.findViewById(R.id.et_password)).setText(login.substring(login.indexOf(':') + 1));
                // Cleared so sign-in is tried only once. If the screen stays on login, the next
                // pass finds no started activity and no colon, and the loop ends.
                login = "";
                screen.findViewById(R.id.btn_login).performClick();
                continue;
            }
            if (next == null) break;
            screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
