package com.v8.kissanime.gogoanime.animania.animetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import catalogue.CatalogueServer;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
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
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
     * Follows the intent that the activity started last into the activity it names.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * From the launcher through Verify to the main screen, once its first list has loaded.
     */
    static MainActivity main(SettingActivity setting) {
        setting.findViewById(R.id.robotButton).performClick();
        final MainActivity main = follow(setting, MainActivity.class);
        waitFor(() -> main.ListView1.getVisibility() == View.VISIBLE || main.TextView12.getVisibility() == View.VISIBLE);
        return main;
    }

    static MainActivity main() throws IOException {
        return main(setting());
    }

    /**
     * The row views of a list, laid out as the list shows them.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
