package com.v8.kissanime.gogoanime.animania.animetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.v8.kissanime.gogoanime.animania.animetv.db.DbClientHelper;
import com.v8.kissanime.gogoanime.animania.animetv.model.EpisodeVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Opens the first series' Episodes tab and waits for its episodes.
     */
    static ListView episodes(SettingActivity setting) {
        AnimeActivity anime = AnimeScreenTest.open(Start.main(setting), 0);
        anime.tabLayout.getTabAt(1).select();
        final ListView list = anime.episodesFragment.ListView2;
        Start.waitFor(() -> list.getCount() == 3);
        return list;
    }

    /**
     * Taps the first episode and waits until its three videos are shown.
     */
    static VideoActivity videos(SettingActivity setting) {
        ListView list = episodes(setting);
        Start.row(list, 0).performClick();
        final VideoActivity video = Start.follow((AnimeActivity) list.getContext(), VideoActivity.class).get();
        Start.waitFor(() -> video.ListView3.getChildCount() == 3);
        return video;
    }

    static VideoListActivity row(VideoActivity video, int position) {
        return (VideoListActivity) video.ListView3.getChildAt(position);
    }

    @Test
    public void episodeTapMarksItSeenAndOpensItsVideos() throws Exception {
        ListView list = episodes(Start.setting());
        View row = Start.row(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.ImageView1).getVisibility());

        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ImageView1).getVisibility());
        assertTrue(new DbClientHelper(list.getContext()).getAllEpisode().contains("1011"));
        assertEquals(View.VISIBLE, Start.row(list, 0).findViewById(R.id.ImageView1).getVisibility());
        assertEquals(View.GONE, Start.row(list, 1).findViewById(R.id.ImageView1).getVisibility());

        Intent intent = shadowOf((AnimeActivity) list.getContext()).peekNextStartedActivity();
        assertEquals("1011", intent.getStringExtra("id"));
        assertEquals("Harbor Lights Subbed", intent.getStringExtra("name"));
        assertEquals("2016-04-02", intent.getStringExtra("date"));
        assertTrue(intent.getBooleanExtra("subbed", false));
    }

    @Test
    public void videosBehindTheWaitOfferASearch() throws Exception {
        VideoActivity video = videos(Start.setting());
        assertEquals("Harbor Lights Subbed", video.getTitle());
        VideoListActivity row = row(video, 0);
        assertEquals("Not Yet activated. Click Here To Search", row.TextView1.getText().toString());
        assertEquals(View.GONE, row.Button1.getVisibility());
        assertEquals("Search", row.Button2.getText().toString());

        row.Button2.performClick();
        Intent intent = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getData().toString().endsWith("Watch SUBBED HARBOR LIGHTS 1.MP4"));

        // The row view is reused for a video that is activated.
        EpisodeVideo activated = new EpisodeVideo();
        activated.setId("1011");
        activated.setLink("http://videos.mirror-host.net/x.mp4");
        row.bind(activated);
        assertEquals(View.VISIBLE, row.Button1.getVisibility());
        assertEquals(View.VISIBLE, row.TextView2.getVisibility());
        assertEquals("Play", row.Button2.getText().toString());
    }

    @Test
    public void activatedVideosAreLabelledByLinkAndPlay() throws Exception {
        VideoActivity video = videos(Start.activated());
        String[][] rows = {{"Part 1 - Video 1", "(Recommended)"}, {"Part 1 - Video 2", "(Not Recommended)"},
                {"Part 2 - Video 1", "(Normal)"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], row(video, i).TextView1.getText().toString());
            assertEquals(rows[i][1], row(video, i).TextView2.getText().toString());
        }

        row(video, 0).Button2.performClick();
        Intent intent = shadowOf(video).getNextStartedActivity();
        assertEquals("video/mp4", intent.getType());
        assertEquals("http://redirector.googlevideo.com/videoplayback/harbor-lights-1.mp4", intent.getData().toString());
    }

    @Test
    public void downloadQueuesOneFileAtATimeIntoTheAnimeFolder() throws Exception {
        VideoActivity video = videos(Start.activated());
        VideoListActivity.downloadManager = null;
        // Robolectric numbers downloads from 0, the platform from 1; the app reads 0 as none queued.
        DownloadManager downloadManager = (DownloadManager) video.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(new DownloadManager.Request(Uri.parse("http://videos.mirror-host.net/other.mp4")));
        row(video, 0).Button1.performClick();
        assertEquals("The App Doesn't Have Permission To Write On Storage", ShadowToast.getTextOfLatestToast());

        shadowOf(video.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(video, 0).Button1.performClick();
        final ShadowDownloadManager manager = shadowOf(downloadManager);
        assertEquals(2, manager.getRequestCount());
        File folder = new File(Environment.getExternalStorageDirectory(), "AnimeTV");
        long id = video.getSharedPreferences(video.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .getLong(video.getPackageName() + "downloadReference", 0);
        DownloadManager.Request request = manager.getRequest(id);
        assertEquals("Harbor Lights Subbed", shadowOf(request).getTitle());
        assertEquals(Uri.fromFile(new File(folder, "Subbed-harbor-lights-1.mp4")), shadowOf(request).getDestination());
        assertEquals(Uri.parse("http://redirector.googlevideo.com/videoplayback/harbor-lights-1.mp4"), shadowOf(request).getUri());
        Start.waitFor(() -> Start.shows(video.getWindow().getDecorView(), "Subbed-harbor-lights-1.mp4 - Downloading . . ."));

        row(video, 1).Button1.performClick();
        assertEquals(2, manager.getRequestCount());
        Start.waitFor(() -> Start.shows(video.getWindow().getDecorView(), "Only one Download at a time."));

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        new File(folder, "Subbed-harbor-lights-1-play44.mp4").createNewFile();
        row(video, 1).Button1.performClick();
        assertEquals(2, manager.getRequestCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("File already exist. Do you want to overwrite the existing file?",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitFor(() -> manager.getRequestCount() == 3);

        shadowOf(manager.getRequest(id + 1)).setStatus(DownloadManager.STATUS_FAILED);
        EpisodeVideo escaping = new EpisodeVideo();
        escaping.setId("1011");
        escaping.setLink("http://videos.mirror-host.net/x.mp4");
        escaping.setFilename("/../../escaped.mp4");
        row(video, 2).bind(escaping);
        row(video, 2).Button1.performClick();
        assertEquals(3, manager.getRequestCount());
        Start.waitFor(() -> Start.shows(video.getWindow().getDecorView(), "Invalid file name."));
    }

    @Test
    public void downloadsScreenListsDeletesAndOpensFiles() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "AnimeTV");
        folder.mkdirs();
        new RandomAccessFile(new File(folder, "big.mp4"), "rw").setLength(3L * 1024 * 1024 + 5);
        new RandomAccessFile(new File(folder, "small.mp4"), "rw").setLength(500);
        MainActivity main = Start.main();
        MainScreenTest.pick(main, R.id.nav_downloads);
        DownloadActivity downloads = Start.follow(main, DownloadActivity.class).get();
        final ListView list = downloads.listView;
        assertEquals(2, list.getCount());
        for (int i = 0; i < 2; i++) {
            View row = Start.row(list, i);
            String name = ((TextView) row.findViewById(R.id.TextView13)).getText().toString();
            assertEquals(name.equals("big.mp4") ? "3 MB" : "500 Bytes",
                    ((TextView) row.findViewById(R.id.TextView14)).getText().toString());
        }
        assertEquals("2 KB", downloads.byteString(2048, 0));
        assertEquals("1 MB", downloads.byteString(1536000, 0));
        assertEquals("2048 GB", downloads.byteString(2048L << 30, 0));

        View row = Start.row(list, 0);
        String name = ((TextView) row.findViewById(R.id.TextView13)).getText().toString();
        row.performClick();
        Intent intent = shadowOf(downloads).getNextStartedActivity();
        assertEquals("video/*", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(new File(folder, name).length(),
                downloads.getContentResolver().openFileDescriptor(intent.getData(), "r").getStatSize());

        row.findViewById(R.id.DeleteButton).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitFor(() -> list.getCount() == 1);
        assertFalse(new File(folder, name).exists());
    }
}
