/*
 * Robolectric tests of the launcher and the settings reached from the main screen: the
 * first-launch unlock wait and its messages, the hour arithmetic behind them, push registration
 * and topic subscription, the rewarded ad that shortens the wait, the notification channel and
 * switch, and the storage permission request. Tests read the default shared preferences directly
 * and inspect toasts and the FirebaseMessaging log rather than internal fields.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.v8.kissanime.gogoanime.animania.animetv.constant.SETTINGS;
import com.v8.kissanime.gogoanime.animania.animetv.db.DbClientHelper;
import com.v8.kissanime.gogoanime.animania.animetv.model.Anime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    static SharedPreferences preferences() {
        // The default preferences file holding the SETTINGS keys, so tests read the stored values
        // directly.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static String robotText(SettingActivity setting) {
        return ((TextView) setting.findViewById(R.id.robotText)).getText().toString();
    }

    @Test
    public void firstLaunchStartsTheOneHourWaitAndLaterLaunchesKeepIt() throws Exception {
        long before = System.currentTimeMillis();
        SettingActivity setting = Start.setting();
        assertTrue(preferences().getBoolean(SETTINGS.GETANIME, false));
        long unlock = preferences().getLong(SETTINGS.GETANIMEDATE, 0);
        // The unlock time is one hour, 3600000 ms, after launch, bounded by the clock read before
        // and after setting() ran.
        assertTrue(unlock >= before + 3600000 && unlock <= System.currentTimeMillis() + 3600000);
        // hoursBetween adds one to the whole hours, so the one-hour wait is shown as 2 hours.
        assertTrue(robotText(setting).endsWith("Wait for 2 hours to activate your app"));
        assertEquals("Wait for 2 hours to activate your app", ShadowToast.getTextOfLatestToast());

        Start.setting();
        // A second launch leaves the stored unlock time unchanged, so only the first launch sets
        // it.
        assertEquals(unlock, preferences().getLong(SETTINGS.GETANIMEDATE, 0));
    }

    @Test
    public void hoursBetweenCountsWholeHoursPlusOneEitherWay() {
        Calendar now = Calendar.getInstance();
        Calendar later = (Calendar) now.clone();
        later.add(Calendar.MINUTE, 90);
        // 90 minutes is 1 whole hour, and adding one gives 2; argument order does not matter, and
        // equal times still give 1.
        assertEquals(2, SettingActivity.hoursBetween(now, later));
        assertEquals(2, SettingActivity.hoursBetween(later, now));
        assertEquals(1, SettingActivity.hoursBetween(now, now));
    }

    @Test
    public void registrationStoresTheTokenAndSubscribesTheTopicsOnce() throws Exception {
        Anime anime = new Anime();
        anime.setId("202");
        anime.setName("Iron Lantern");
        anime.setGenres(new String[]{"Adventure"});
        anime.setSubbed(false);
        // A favourite is stored before launch so that registration has a saved anime to subscribe
        // to.
        new DbClientHelper(RuntimeEnvironment.getApplication()).insertData(anime);

        final SettingActivity setting = Start.setting();
        final SharedPreferences gcm = setting.getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
        // Registration finishes asynchronously; the wait ends once the token is saved in the
        // MainActivity preferences and the favourite's topic is logged.
        Start.waitFor(() -> gcm.contains("registration_id") && topics().contains("202_false"));
        assertEquals(1, gcm.getInt("appVersion", 0));
        assertFalse(gcm.getString("registration_id", "").isEmpty());
        // The fixed topics come first in this order, then one per favourite as id_subbed: id 202
        // with subbed false gives 202_false.
        assertEquals(Arrays.asList("all", "global", "manifest", "ads", "202_false"), topics());

        // Clears the log so the second launch's messages are checked on their own.
        ShadowLog.clear();
        Start.setting();
        // With a stored token, a second launch subscribes to nothing and logs the saved token
        // under GCMDemo instead.
        assertTrue(topics().isEmpty());
        assertEquals("REGID: " + gcm.getString("registration_id", ""), ShadowLog.getLogsForTag("GCMDemo").get(0).msg);
    }

    static List<String> topics() {
        List<String> topics = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            // Keeps the word after subscribeToTopic and drops the colon and all that follows:
            // subscribeToTopic 202_false: followed by any text becomes 202_false, while a message
            // that does not match stays whole.
            topics.add(item.msg.replaceAll("subscribeToTopic (\\S+):.*", "$1"));
        }
        return topics;
    }

    @Test
    public void watchedAdMovesTheUnlockTimeOneHourEarlier() throws Exception {
        SettingActivity setting = Start.setting();
        long unlock = preferences().getLong(SETTINGS.GETANIMEDATE, 0);
        // The ad button stays disabled until an ad request is filled.
        assertFalse(setting.findViewById(R.id.adButton).isEnabled());

        AdColony.fillRequests();
        assertTrue(setting.findViewById(R.id.adButton).isEnabled());
        setting.findViewById(R.id.adButton).performClick();
        // The reward moves the unlock time exactly 3600000 ms, one hour, earlier.
        assertEquals(unlock - 3600000, preferences().getLong(SETTINGS.GETANIMEDATE, 0));
        // Less than one whole hour now remains, so hoursBetween gives 0 + 1 = 1.
        assertTrue(robotText(setting).endsWith("Wait for 1 hours to activate your app"));
        assertEquals("Wait for 1 hours to activate your app", ShadowToast.getTextOfLatestToast());
        // Watching uses up the filled ad; the button comes back only after another fill.
        assertFalse(setting.findViewById(R.id.adButton).isEnabled());

        AdColony.fillRequests();
        assertTrue(setting.findViewById(R.id.adButton).isEnabled());
    }

    @Test
    public void verifyOpensTheMainScreenWithTheNotificationChannel() throws Exception {
        MainActivity main = Start.main();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel named by default_notification_channel_id exists by the time the main screen
        // has opened.
        assertNotNull(manager.getNotificationChannel(main.getString(R.string.default_notification_channel_id)));
    }

    @Test
    public void notificationSwitchStoresItsValue() throws Exception {
        MainActivity main = Start.main();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The switch is the action view of the toolbar's myswitch item and starts checked.
        SwitchCompat notifications = (SwitchCompat) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.myswitch));
        assertTrue(notifications.isChecked());

        notifications.setChecked(false);
        // Reading with a default of true means a false result can only come from the stored value.
        assertFalse(preferences().getBoolean(SETTINGS.GETNOTIFICATION, true));
    }

    @Test
    public void searchTypeAsksForStorageAndTellsTheAnswer() throws Exception {
        MainActivity main = Start.main();
        ShadowActivity shadow = shadowOf(main);
        main.Spinner1.setSelection(1);
        // Choosing search type 1 makes the activity request storage permission, which can take a
        // looper turn.
        Start.waitFor(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Either storage permission may come first in the request, so both are accepted.
        assertTrue(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .contains(request.requestedPermissions[0]));

        // The answer is delivered by calling the callback directly with the activity's own request
        // code, first granted, then denied.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("You can now download an Anime", ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to write your External storage", ShadowToast.getTextOfLatestToast());
    }
}
