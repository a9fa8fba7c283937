/*
 * Shows the videos of one episode: onCreate rebuilds an Episode from the launching intent's
 * extras, titles the screen with its name and hands it to AsyncClass.AnimeVideo through
 * LoadVideos. VideoOnSuccess then fills ListView3 with whatever list of videos it is given.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.v8.kissanime.gogoanime.animania.animetv.async.AsyncClass;
import com.v8.kissanime.gogoanime.animania.animetv.model.Episode;
import com.v8.kissanime.gogoanime.animania.animetv.model.EpisodeVideo;

import io.nlopez.smartadapters.SmartAdapter;

import java.util.List;

/**
 * Videos of the episode that EpisodeActivity opened, one VideoListActivity row each.
 */
public class VideoActivity extends AppCompatActivity {

    ListView ListView3;
    /**
     * Created up front so the extras can be copied straight into it, and LoadVideos later passes
     * this same object on.
     */
    Episode currentepisode = new Episode();
    AsyncClass AsyncClass1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ListView3 = findViewById(R.id.ListView3);

        // The extras put by EpisodeActivity; the name is also the title AnimeVideo gives each video.
        Bundle info = getIntent().getExtras();
        if (info != null) {
            currentepisode.setId(info.getString("id"));
            currentepisode.setName(info.getString("name"));
            currentepisode.setTitle(info.getString("name"));
            currentepisode.setDate(info.getString("date"));
            currentepisode.setSeen(info.getBoolean("seen"));
            currentepisode.setSubbed(info.getBoolean("subbed"));
        } else {
            finish();
        }
        setTitle(currentepisode.getName());

        AsyncClass1 = new AsyncClass(this);
        // Runs only after the extras are copied and AsyncClass1 exists, because AnimeVideo
        // receives currentepisode and LoadVideos dereferences AsyncClass1.
        LoadVideos();
    }

    public void LoadVideos() {
        AsyncClass1.AnimeVideo(currentepisode);
    }

    public void VideoOnSuccess(List<EpisodeVideo> videos) {
        // Builds and binds a fresh SmartAdapter on each call, so a second list of videos replaces
        // the first rather than adding to it.
        SmartAdapter.items(videos).map(EpisodeVideo.class, VideoListActivity.class).into(ListView3);
    }
}
