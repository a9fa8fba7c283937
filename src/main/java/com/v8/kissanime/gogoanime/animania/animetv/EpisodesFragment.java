/*
 * Shows the episode list of one anime. onCreateView binds ListView2, copies the anime's fields
 * from the fragment arguments and calls LoadEpisode. LoadEpisode either displays the cached
 * Episodes or asks AsyncClass1 to fetch the series. OnSuccessEpisodes stores a fetched list and
 * reruns LoadEpisode, which then takes the display branch. Episodes persists when the view is
 * recreated, and refreshItems clears it to force a new fetch.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.v8.kissanime.gogoanime.animania.animetv.async.AsyncClass;
import com.v8.kissanime.gogoanime.animania.animetv.model.Anime;
import com.v8.kissanime.gogoanime.animania.animetv.model.Episode;

import io.nlopez.smartadapters.SmartAdapter;

import java.util.Collections;
import java.util.List;

public class EpisodesFragment extends Fragment{

    @BindView(R.id.ListView2)
    ListView ListView2;
    List<Episode> Episodes;
    Anime currentanime;
    AsyncClass AsyncClass1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View currentview = inflater.inflate(R.layout.fragment_episodes, container, false);
        ButterKnife.bind(this, currentview);
        // Arguments must be present the first time, since LoadEpisode reads currentanime's id when
        // no episodes are cached.
        if(getArguments() != null){
            if(currentanime == null){
                currentanime = new Anime();
            }
            currentanime.setId(getArguments().getString("id"));
            currentanime.setName(getArguments().getString("name"));
            currentanime.setDescription(getArguments().getString("description"));
            currentanime.setStatus(getArguments().getString("status"));
            currentanime.setReleased(getArguments().getString("released"));
            currentanime.setRating(getArguments().getString("rating"));
            currentanime.setGenres(getArguments().getStringArray("genres"));

            // A missing "subbed" argument reads as false, so the anime is treated as dubbed.
            if(getArguments().getBoolean("subbed")){
                currentanime.setSubbed(true);
            }
            else{
                currentanime.setSubbed(false);
            }
        }
        // Created once and kept for later view creations of this fragment.
        if(AsyncClass1 == null){
            AsyncClass1 = new AsyncClass(getContext());
        }
        LoadEpisode();
        return currentview;
    }

    void LoadEpisode(){
        if(Episodes != null){
            Log.d("Anime", "LoadEpisode not-null");
            UpdateEpisode(Episodes);
        }
        else{
            Log.d("Anime", "LoadEpisode null");
            AsyncClass1.AnimeSeries(currentanime.getId(), currentanime.isSubbed());
        }
    }

    public void refreshItems(){
        Episodes = null;
        LoadEpisode();
    }

    public void gotoTop(){
        // An empty list has nothing to scroll to, so the call is skipped.
        if(ListView2.getCount() > 0){
            ListView2.setSelectionAfterHeaderView();
        }
    }

    public void reverseItems(){
        if(Episodes != null){
            if(!Episodes.isEmpty()){
                // The reversal happens in place on the cached list, so later LoadEpisode calls
                // keep the reversed order until a refresh.
                Collections.reverse(Episodes);
                SmartAdapter.items(Episodes).map(Episode.class,EpisodeActivity.class).into(ListView2);
            }
        }
    }

    /**
     * A new adapter is built on each call, replacing the one on ListView2.
     */
    void UpdateEpisode(List<Episode> ListEpisode){
        SmartAdapter.items(ListEpisode).map(Episode.class,EpisodeActivity.class).into(ListView2);
    }

    public void OnSuccessEpisodes(List<Episode> ListEpisode){
        Log.d("Anime", "OnSuccessEpisodes");
        Episodes = ListEpisode;
        LoadEpisode();
    }


}
