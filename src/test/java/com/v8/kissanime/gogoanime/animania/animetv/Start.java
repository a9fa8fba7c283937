package com.v8.kissanime.gogoanime.animania.animetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import catalogue.CatalogueServer;
import com.sun.net.httpserver.HttpServer;

import com.adcolony.sdk.AdColony;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as its host does: the catalogue server stand-in, then the launcher activity,
 * whose Verify button leads to MainActivity.
 */
class Start {
    static HttpServer server;

    static void server() throws IOException {
        if (server == null) {
            server = CatalogueServer.start();
        }
    }

    static void stopServer() {
        server.stop(0);
        server = null;
    }

    /**
     * Runs the main looper until the condition holds; answers from the server come through it.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static SettingActivity setting() throws IOException {
        server();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Lets a test's own call fill the ad request, and watches the ad: its reward moves the unlock
     * time one hour earlier, past the one-hour wait of a first launch.
     */
    static SettingActivity activated() throws IOException {
        SettingActivity setting = setting();
        AdColony.fillRequests();
        setting.findViewById(R.id.adButton).performClick();
        return setting;
    }

    /**
     * Follows the intent that the activity started last into the activity it names.
     */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * From the launcher through Verify to the main screen, once its first list has loaded.
     */
    static MainActivity main(SettingActivity setting) {
        setting.findViewById(R.id.robotButton).performClick();
        final MainActivity main = follow(setting, MainActivity.class).get();
        waitFor(() -> main.ListView1.getVisibility() == View.VISIBLE || main.TextView12.getVisibility() == View.VISIBLE);
        return main;
    }

    static MainActivity main() throws IOException {
        return main(setting());
    }

    /**
     * Whether a text view under the root shows this text.
     */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A row of a list as the list's adapter makes it.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
