/*
 * Gates the app behind a timed wait, registers the device for push messages, and sets up two ad
 * services. On first launch onCreate stores an unlock time in default preferences: nine hours
 * ahead if launched on or before a fixed date, otherwise one hour. While that time is still ahead,
 * it shows the remaining hours and loads a rewarded interstitial, and each reward moves the unlock
 * time back one hour. Separately, a stored messaging token is reused unless the app's versionCode
 * changed. Otherwise a background task fetches a new token and subscribes to fixed topics plus one
 * topic per favorite.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.v8.kissanime.gogoanime.animania.animetv.db.DbClientHelper;
import com.v8.kissanime.gogoanime.animania.animetv.model.Anime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingActivity extends AppCompatActivity {
    /**
     * Preference key for the versionCode saved beside the token, so getRegistrationId can tell
     * whether the app was updated after registering.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Request code passed to the Play Services error dialog.
     */
    private static final int GPS_REQUEST_CODE = 715;

    /**
     * Sender ID of the messaging project.
     */
    String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "GCMDemo";

    public static final String EXTRA_MESSAGE = "message";
    public static final String PROPERTY_REG_ID = "registration_id";

    private long acceptedHashes;


    /**
     * Shared between the ad listener, which stores each filled interstitial here, and the ad
     * button's click handler, which shows it. It is null until the first request is filled.
     */
    static AdColonyInterstitial ad;
    DbClientHelper Helper1;
    /**
     * Written by onCreate from storage, or by the background task after a fresh token fetch.
     */
    public static String regid;
    /**
     * Set in onCreate and read later by registerInBackground and toastActivation, so those need
     * onCreate to have run first.
     */
    public static Context context;
    private static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private static final String[] ZONE_IDS = {"YOUR_ADCOLONY_ZONE_ID"};

    /**
     * Incremented when onCreate issues its first ad request and reset to zero whenever a request
     * is filled.
     */
    static int triedAds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        // A token is reused only when Play Services is usable and getRegistrationId returns a
        // non-empty value. An empty result means nothing is stored or the versionCode changed, so
        // a new registration runs in the background.
        if (checkPlayServices()) {
            regid = getRegistrationId(context);

            if (regid.isEmpty()) {
                registerInBackground();
            } else {
                Log.d(TAG, "REGID: " + regid);
            }
        } else {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }

        // AdColony must be configured before the interstitial requests made further down.
        AdColony.configure((Activity) context, APP_ID, ZONE_IDS);
        SharedPreferences PREF = PreferenceManager.getDefaultSharedPreferences(this);
        // The "ads" preference defaults to true. When true, only the StartApp splash is disabled.
        // When false, auto interstitials are enabled, shown once every six activities.
        boolean ad = PREF.getBoolean("ads", true);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        if (ad) {
            StartAppAd.disableSplash();
        }else {
            StartAppAd.enableAutoInterstitial();
            StartAppAd.setAutoInterstitialPreferences(
                    new AutoInterstitialPreferences()
                            .setActivitiesBetweenAds(6));
        }



        final Button adButton = (Button) findViewById(R.id.adButton);
        // Kept disabled until onRequestFilled has an ad to show, so the click handler normally
        // finds SettingActivity.ad set.
        adButton.setEnabled(false);

        // The unlock time is computed once, and the GETANIME flag stops later launches from
        // restarting the wait. Example: a launch at 10:00 after the fixed date stores 11:00, and
        // every later launch compares against that stored 11:00.
        boolean getAnime = PREF.getBoolean("GETANIME", false);
        Calendar s = Calendar.getInstance();

        if (!getAnime) {
            Calendar dateToUnlock = Calendar.getInstance();
            dateToUnlock.set(2018, 4, 0);
            Calendar cal = Calendar.getInstance();
            if (dateToUnlock.compareTo(s) >= 0) {
                cal.add(Calendar.HOUR, 9);
            } else {
                cal.add(Calendar.HOUR, 1);
            }
            Long l = cal.getTimeInMillis();

            PREF.edit().putBoolean("GETANIME", true).apply();
            PREF.edit().putLong("GETANIMEDATE", l).apply();
            getAnime = true;

        }


        if (getAnime) {
            Calendar c = Calendar.getInstance();
            // If GETANIMEDATE is somehow missing, the default is the current time, which is not
            // after s, so no wait is shown.
            c.setTimeInMillis(PREF.getLong("GETANIMEDATE", Calendar.getInstance().getTimeInMillis()));


            // The robot text, toast and ad loading only happen while the stored unlock time is
            // still in the future.
            if (c.compareTo(s) > 0) {

                final TextView tv = (TextView) findViewById(R.id.robotText);
                tv.setText("Verify if you are not robot.\n" +
                        "Please click the button bellow.\n\n" +
                        "Wait for " + SettingActivity.hoursBetween(s, c) +
                        " hours to activate your app");

                Toast.makeText(SettingActivity.this, "Wait for "
                        + SettingActivity.hoursBetween(s, c)
                        + " hours to activate your app", Toast.LENGTH_LONG).show();


                final AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {

                    @Override
                    public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                        // The button is enabled only after an interstitial is actually available
                        // to show.
                        SettingActivity.ad = adColonyInterstitial;
                        adButton.setEnabled(true);
                        triedAds = 0;
                    }

                    @Override
                    public void onRequestNotFilled(AdColonyZone zone) {
                        // Ad request was not filled
                    }

                    @Override
                    public void onClosed(AdColonyInterstitial ad) {
                    }
                };

                AdColonyRewardListener rewardListener = new AdColonyRewardListener() {

                    // Each reward brings the unlock date one hour closer
                    @Override
                    public void onReward(AdColonyReward adColonyReward) {
                        // The button stays disabled after a reward until the follow-up request
                        // below is filled and enables it again.
                        adButton.setEnabled(false);

                        Calendar dateToUnlock = Calendar.getInstance();
                        // The hour is subtracted from the stored time, not from now, so rewards
                        // accumulate. Example: stored 18:00 becomes 17:00, and a second reward
                        // makes it 16:00.
                        dateToUnlock.setTimeInMillis(PREF.getLong("GETANIMEDATE",
                                Calendar.getInstance().getTimeInMillis()));
                        dateToUnlock.add(Calendar.HOUR, -1);
                        PREF.edit().putLong("GETANIMEDATE", dateToUnlock.getTimeInMillis()).apply();
                        Calendar s = Calendar.getInstance();
                        Toast.makeText(SettingActivity.this, "Wait for "
                                + hoursBetween(s, dateToUnlock)
                                + " hours to activate your app", Toast.LENGTH_LONG).show();

                        TextView tv = (TextView) findViewById(R.id.robotText);
                        tv.setText("Verify if you are not robot.\n" +
                                "Please click the button bellow.\n\n" +
                                "Wait for " + SettingActivity.hoursBetween(s, dateToUnlock) +
                                " hours to activate your app");
                        // Requests the next interstitial with the same listener, so another reward
                        // can be earned once it fills.
                        AdColony.requestInterstitial(ZONE_IDS[0], listener);


                    }
                };

                // The reward listener is registered before the first request so a reward from that
                // first ad is not missed.
                AdColony.setRewardListener(rewardListener);
                triedAds++;
                AdColony.requestInterstitial(ZONE_IDS[0], listener);
            }
        }

        // Notification channels exist only on API 26 and above. This one uses low importance.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId  = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }
        Button verifyButton = (Button) findViewById(R.id.robotButton);
        // Opens MainActivity whether or not the wait has ended.
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SettingActivity.ad != null) {
                    SettingActivity.ad.show();
                }
            }
        });
    }

    /**
     * Returns true only when Play Services reports SUCCESS. A user-resolvable error shows the
     * system dialog, and cancelling it finishes this activity. Every other result returns false
     * without a dialog.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                Dialog dialog = apiAvailability.getErrorDialog(this, resultCode, GPS_REQUEST_CODE, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        SettingActivity.this.finish();
                    }
                });
                dialog.show();

            } else {
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Takes the absolute difference, truncates it to whole hours, then adds one, so the argument
     * order does not matter. Example: 90 minutes gives 1 + 1 = 2, and a zero difference gives 1.
     */
    public static long hoursBetween(Calendar d1, Calendar d2) {
        long diff = d2.getTimeInMillis() - d1.getTimeInMillis();
        long totalHour = TimeUnit.MILLISECONDS.toHours(Math.abs(diff));
        return totalHour + 1;
    }


    /**
     * Runs off the main thread. It fetches the token, saves it with the current versionCode, then
     * builds the topic list. That list has four fixed topics, then one per favorite: id followed
     * by "_true" if subbed, else "_false". For example, a subbed favorite with id 42 becomes
     * "42_true".
     */
    private void registerInBackground() {
        new AsyncTask<Void, Object, Object>() {
            @Override
            protected String doInBackground(Void... arg0) {
                String msg = "";
                try {

                    regid = FirebaseInstanceId.getInstance().getToken();
                    msg = "Device registered, registration ID=" + regid;

                    Log.d(TAG, msg);

                    storeRegistrationId(context, regid);




                    List<String> temp = new ArrayList<>();
                    temp.add("all");
                    temp.add("global");
                    temp.add("manifest");
                    temp.add("ads");

                    // A new DbClientHelper is created on the background thread for each
                    // registration.
                    Helper1 = new DbClientHelper(SettingActivity.this);
                    List<Anime> favorites = Helper1.getAllFavorite();

                    // A null or empty favorites list leaves only the four fixed topics.
                    if (favorites != null && !favorites.isEmpty()) {

                        for (Anime anime : favorites) {
                            if (anime.isSubbed())
                                temp.add(anime.getId() + "_true");
                            else
                                temp.add(anime.getId() + "_false");
                        }
                    }


                    subscribeTopics(temp);


                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }
        }.execute(null, null, null);
    }


    /**
     * Always opens the same private file named after MainActivity's simple class name, so the
     * token is shared with whatever else uses that file.
     */
    private SharedPreferences getGCMPreferences(Context context) {
        return getSharedPreferences(MainActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }


    private void storeRegistrationId(Context context, String regId) {

        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = getAppVersion(context);

        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes synchronously; here it runs inside the background task.
        editor.commit();
    }


    /**
     * Returns the installed versionCode, which is compared on each launch to detect updates.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Subscribes to each topic in list order, one call per entry.
     */
    private void subscribeTopics(List<String> topics) throws IOException {
        for (String j : topics) {
            FirebaseMessaging.getInstance().subscribeToTopic(j);
        }

    }

    /**
     * Reads preferences through the static context set in onCreate but shows the toast on the
     * given context. Nothing is shown once the stored unlock time is no longer in the future.
     */
    public static void toastActivation(Context activity){
        SharedPreferences PREF = PreferenceManager.getDefaultSharedPreferences(context);

        Calendar s=Calendar.getInstance();
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(PREF.getLong("GETANIMEDATE",
                Calendar.getInstance().getTimeInMillis()));

        if (c.compareTo(s) > 0) {
            Toast.makeText(activity, "Wait for "
                    + hoursBetween(s, c)
                    + " hours to activate your app", Toast.LENGTH_LONG).show();

        }
    }

}
