/*
 * Binds one EpisodeVideo to a list row that shows its part and video numbers, a quality label read
 * from the link, and Download and Play buttons. onViewInflated must run first: it fills the widget
 * fields through ButterKnife and asks AdColony for an interstitial, which is kept in a static
 * field shared by all rows. bind then sets the row's text and look and attaches three click
 * listeners. These save the link through the system DownloadManager, open it in a video player, or
 * open a web search when there is no link. Most click paths show an ad first, through AdColony if
 * one is loaded and StartApp otherwise.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.v8.kissanime.gogoanime.animania.animetv.db.DbClientHelper;
import com.v8.kissanime.gogoanime.animania.animetv.model.EpisodeVideo;

import io.nlopez.smartadapters.views.BindableFrameLayout;

import java.io.File;
import java.io.IOException;

public class VideoListActivity extends BindableFrameLayout<EpisodeVideo> {
    /**
     * Folder name under the external storage root where downloads are saved.
     */
    private static final String DIR_CONTEXT = "AnimeTV";
    private static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private static final String[] ZONE_IDS = {"YOUR_ADCOLONY_ZONE_ID"};
    @BindView(R.id.TextView10)
    TextView TextView1;
    @BindView(R.id.TextView11)
    TextView TextView2;
    @BindView(R.id.Download1)
    Button Button1;
    @BindView(R.id.Play1)
    Button Button2;
    /**
     * Shared by all rows and fetched from the context the first time a download is clicked.
     */
    public static DownloadManager downloadManager;
    DbClientHelper Helper1;
    ViewGroup.MarginLayoutParams RelativeMargin;
    /**
     * Set when an AdColony request is filled and null until then; while it is null, showAds uses
     * StartApp.
     */
    static AdColonyInterstitial ad;

    /**
     * Passes a null context to the superclass.
     */
    public VideoListActivity() {
        super(null);
    }

    public VideoListActivity(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void bind(final EpisodeVideo episodeVideo) {

        // The id "-1" marks a row that is not activated; it gets a search button and 10dp margins.
        // Every other row must have a non-null link, or the indexOf checks below throw. A reused
        // row view may have shown a "-1" row, so the layout's look is set back first.
        TextView2.setVisibility(VISIBLE);
        Button1.setVisibility(VISIBLE);
        Button2.setText("Play");
        ((ViewGroup.MarginLayoutParams) TextView1.getLayoutParams()).setMargins(0, 0, 0, 0);
        if ("-1".equals(episodeVideo.getId())) {
            TextView1.setText("Not Yet activated. Click Here To Search");
            TextView2.setVisibility(GONE);
            Button1.setVisibility(GONE);
            Button2.setVisibility(VISIBLE);
            Button2.setText("Search");
            // The view's existing layout params object is edited in place rather than replaced,
            // and ToDP turns 10 into pixels for the screen density.
            RelativeMargin = (ViewGroup.MarginLayoutParams) TextView1.getLayoutParams();
            RelativeMargin.topMargin = ToDP(10);
            RelativeMargin.rightMargin = ToDP(10);
            RelativeMargin.bottomMargin = ToDP(10);
            RelativeMargin.leftMargin = ToDP(10);
        } else if ((episodeVideo.getLink().indexOf("play44")) > -1) {
            TextView2.setText("(Not Recommended)");
            TextView2.setTextColor(Color.argb(255, 120, 120, 120));
            TextView1.setText("Part " + episodeVideo.getPart() + " - Video " + episodeVideo.getVideo());
        } else if ((episodeVideo.getLink().indexOf("google")) > -1) {
            TextView2.setText("(Recommended)");
            TextView2.setTextColor(Color.argb(255, 95, 159, 55));
            TextView1.setText("Part " + episodeVideo.getPart() + " - Video " + episodeVideo.getVideo());
        } else {
            TextView2.setText("(Normal)");
            TextView2.setTextColor(Color.argb(255, 255, 90, 0));
            TextView1.setText("Part " + episodeVideo.getPart() + " - Video " + episodeVideo.getVideo());
        }

        Button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The ad is shown before the permission check, so it appears even when writing to
                // storage is not allowed.
                showAds();
                int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    final SharedPreferences prefs = getContext().getSharedPreferences(
                            getContext().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                    boolean downloadProcessingEnded = true;

                    DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
                    // The id of the last queued download is stored under the package name followed
                    // by "downloadReference". It reads 0 when nothing has been stored yet.
                    myDownloadQuery.setFilterById(prefs.getLong(getContext().getApplicationContext().getPackageName() + "downloadReference", 0));
                    if (downloadManager == null) {
                        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    }
                    Cursor cursor = downloadManager.query(myDownloadQuery);
                    // A download blocks a new one only if its row has a status other than failed
                    // or successful, such as pending, running or paused. If no row is found,
                    // downloadProcessingEnded stays true.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);
                        if ((status != DownloadManager.STATUS_FAILED) && (status != DownloadManager.STATUS_SUCCESSFUL)) {
                            downloadProcessingEnded = false;
                            // Download in progress
                            Snackbar.make(v, "Only one Download at a time.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        }
                    }
                    cursor.close();
                    // start a new download only if there's no download in progress
                    if ((prefs.getLong(getContext().getApplicationContext().getPackageName() + "downloadReference", 0) == 0) || downloadProcessingEnded) {
                        final DownloadManager.Request req = new DownloadManager.Request(Uri.parse(episodeVideo.getLink()));
                        if (downloadManager == null) {
                            downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        }
                        // The folder is on the shared storage root, which is why the
                        // WRITE_EXTERNAL_STORAGE permission is checked above.
                        File getDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                                "/" + DIR_CONTEXT);
                        if (!getDir.exists()) {
                            getDir.mkdir();
                        }
                        final File file = new File(getDir, episodeVideo.getFilename());
                        // The filename comes from the episode data, so its resolved path is
                        // checked. A name such as "../x.mp4" would land outside AnimeTV and is
                        // refused with a snackbar before anything is queued.
                        if (!isInsideDir(getDir, file)) {
                            Snackbar.make(v, "Invalid file name.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            return;
                        }
                        // An existing file is overwritten only after the user confirms. The
                        // request is queued inside the dialog callback, so the stored reference
                        // changes only when Yes is pressed.
                        if (file.exists()) {
                            // Initialize a new OnClickListener for click event of dialog buttons
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                                    .setAllowedOverRoaming(false)
                                                    .setTitle(item.getName())
                                                    .setDestinationUri(Uri.fromFile(file));
                                            // queue the download
                                            prefs.edit().putLong(getContext().getApplicationContext().getPackageName() + "downloadReference", downloadManager.enqueue(req)).commit();
                                            // Show message
                                            Snackbar.make(v, item.getFilename() + " - Downloading . . .", Snackbar.LENGTH_LONG)
                                                    .setAction("Action", null).show();
                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            // No button clicked
                                            break;
                                    }
                                }
                            };

                            // Initialize a new AlertDialog Builder object
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            // Set the alert dialog message
                            builder.setMessage("File already exist. Do you want to overwrite the existing file?")
                                    .setPositiveButton("Yes", dialogClickListener)
                                    .setNegativeButton("No", dialogClickListener)
                                    .show();
                        } else {
                            // prepare the Request, saving to the app's directory
                            req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                    .setAllowedOverRoaming(true)
                                    .setTitle(item.getName())
                                    .setDestinationUri(Uri.fromFile(file));
                            // queue the download
                            prefs.edit().putLong(getContext().getApplicationContext().getPackageName() + "downloadReference", downloadManager.enqueue(req)).commit();
                            // Show message
                            Snackbar.make(v, item.getFilename() + " - Downloading . . .", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        }
                    }
                } else {
                    // Without the permission nothing is queued. This listener only reports the
                    // problem and does not request the permission.
                    Toast.makeText(getContext(), "The App Doesn't Have Permission To Write On Storage", Toast.LENGTH_LONG).show();
                }
            }
        });

        Button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null or empty link means there is no playable source, so a web search opens
                // instead. For example, filename "my-show-ep-1" becomes the query "Watch MY SHOW
                // EP 1".
                if (episodeVideo.getLink() == null || "".equals(episodeVideo.getLink())) {
                    SettingActivity.toastActivation(getContext());
                    String temp = episodeVideo.getFilename().toUpperCase().replaceAll("-", " ");
                    String querystring = "http://www.google.com/#q=Watch " + temp;
                    // Uri.decode runs on the whole query string before parsing, so any percent
                    // sequences in the filename are turned back into characters.
                    Uri webpage = Uri.parse(Uri.decode(querystring));
                    Intent myIntent1 = new Intent(Intent.ACTION_VIEW, webpage);
                    getContext().startActivity(myIntent1);
                    Log.d("Mig", "Browser Intent");
                } else {
                    // On this button only the playback path shows an ad; the search path does not.
                    showAds();
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    // The link goes to whatever app handles video/mp4 for this URI. startActivity
                    // throws ActivityNotFoundException if no app matches.
                    myIntent.setDataAndType(Uri.parse(episodeVideo.getLink()), "video/mp4");
                    getContext().startActivity(myIntent);
                    Log.d("Mig", "Video Intent");
                }
            }

        });

        // A click anywhere on the row shows the activation toast and an ad, then plays the link or
        // searches for it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.toastActivation(getContext());
                showAds();
                if (!"-1".equals(episodeVideo.getId())) {
                    if (episodeVideo.getLink() == null || "".equals(episodeVideo.getLink())) {
                        // Unlike the Search button, this uses the raw filename, without
                        // upper-casing it or replacing hyphens.
                        String querystring = "http://www.google.com/#q=Watch " + episodeVideo.getFilename();
                        Uri webpage = Uri.parse(Uri.decode(querystring));
                        Intent myIntent1 = new Intent(Intent.ACTION_VIEW, webpage);
                        getContext().startActivity(myIntent1);
                        Log.d("Mig", "Browser Intent");
                    } else {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.setDataAndType(Uri.parse(episodeVideo.getLink()), "video/mp4");

                        getContext().startActivity(myIntent);
                        Log.d("Mig", "Video Intent");
                    }
                } else {
                    // A "-1" row always goes to search, even if it has a link.
                    String querystring = "http://www.google.com/#q=Watch " + episodeVideo.getFilename();
                    Uri webpage = Uri.parse(Uri.decode(querystring));
                    Intent myIntent1 = new Intent(Intent.ACTION_VIEW, webpage);
                    getContext().startActivity(myIntent1);
                    Log.d("Mig", "Browser Intent");
                }
            }
        });
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator makes a sibling folder such as AnimeTV2 fail the prefix test.
            // Canonical paths resolve "..", so "AnimeTV/../x.mp4" becomes a path in the parent
            // folder and is rejected.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the folder, so that download is
            // refused.
            return false;
        }
    }

    private void showAds() {
        // If there is no AdColony interstitial, or its show() returns false, a StartApp ad is
        // shown instead.
        if (ad == null || !ad.show()) {
            StartAppAd.showAd(getContext());
        }
    }

    /**
     * Converts density-independent pixels to whole pixels, cutting off any fraction. For example,
     * 10 gives 20 on a display with density 2.0 and 15 at density 1.5.
     */
    private int ToDP(int data) {
        Resources r = getResources();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                data,
                r.getDisplayMetrics());
    }

    @Override
    public void onViewInflated() {
        // Must run before bind, which reads the four widget fields this fills.
        ButterKnife.bind(this);
        // Sets the row to full width, with a height that fits its content.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // The cast requires the view's context to be an Activity, or it throws ClassCastException.
        // AdColony is configured again each time a row is inflated.
        AdColony.configure((Activity) getContext(), APP_ID, ZONE_IDS);
        AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ads) {
                // Every row writes the same static field, so the most recently filled request
                // replaces any earlier one for all rows.
                ad = ads;
            }
        };

        // Only the first zone id is requested.
        AdColony.requestInterstitial(ZONE_IDS[0], listener);
    }
}
