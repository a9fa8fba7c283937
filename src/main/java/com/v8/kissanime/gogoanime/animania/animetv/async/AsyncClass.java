/*
 * Fetches anime data over HTTP with one shared AsyncHttpClient and hands the parsed results to the
 * screen that created it, by casting the stored Context to MainActivity, AnimeActivity or
 * VideoActivity inside each response callback. LoadDatabase turns a list type into a URL and
 * builds Anime objects, AnimeSeries builds the Episode list for one show, and AnimeVideo builds
 * EpisodeVideo entries for one episode. The subbed flag decides which of two hosts is queried and
 * is copied onto every object built, so later calls go to the same host. Each method only starts a
 * request; results arrive later through the callbacks, not as return values.
 */
package com.v8.kissanime.gogoanime.animania.animetv.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.v8.kissanime.gogoanime.animania.animetv.AnimeActivity;
import com.v8.kissanime.gogoanime.animania.animetv.EpisodesFragment;
import com.v8.kissanime.gogoanime.animania.animetv.MainActivity;
import com.v8.kissanime.gogoanime.animania.animetv.VideoActivity;
import com.v8.kissanime.gogoanime.animania.animetv.constant.SETTINGS;
import com.v8.kissanime.gogoanime.animania.animetv.model.Anime;
import com.v8.kissanime.gogoanime.animania.animetv.model.Episode;
import com.v8.kissanime.gogoanime.animania.animetv.model.EpisodeVideo;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncClass {
    private AsyncHttpClient client;
    private Context context;
    /**
     * List types accepted by LoadDatabase; each picks one URL, and All_S_D is the only one that
     * marks its results as dubbed.
     */
    public static final int All_S_D = 1;
    public static final int All_S = 3;
    public static final int New_S = 2;
    public static final int Popular_M = 4;
    public static final int New_M = 5;
    public static final int All_M = 6;



    /**
     * Every request made through this instance carries the App-Version header and stops trying to
     * connect after 7000 ms; the context must be the activity that expects the callbacks of
     * whichever method is called.
     */
    public AsyncClass(Context context){
        this.context = context;
        client = new AsyncHttpClient();
        client.addHeader("App-Version", "7.9");
        client.setConnectTimeout(7000);
    }


    /**
     * Loads an anime list
     * @param type
     */
    public void LoadDatabase(final int type){
        Log.d("Mig", "LoadDatabase");
        // Starts as the popular-shows URL, so any type not matched below, such as 0, requests that
        // list.
        String url = "http://api.animeplus.tv/GetPopularShows";
        boolean isSubbed = true;
        switch(type) {
            case All_S:
                url = "http://api.animeplus.tv/GetAllShows";
                break;
            case All_S_D:
                url = "http://api.animetoon.tv/GetAllDubbed";
                isSubbed = false;
                break;
            case All_M:
                url = "http://api.animeplus.tv/GetAllMovies";
                break;
            case New_S:
                url = "http://api.animeplus.tv/GetNewShows";
                break;
            case New_M:
                url = "http://api.animeplus.tv/GetNewMovies";
                break;
            case Popular_M:
                url = "http://api.animeplus.tv/GetPopularMovies";
                break;
            default:
                break;
        }

        // isSubbed is reassigned above, so the anonymous handler needs this final copy to capture
        // it.
        final boolean finalIsSubbed = isSubbed;


        client.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.d("Mig", "OnSuccess_Start");
                JSONObject JObject;
                List<Anime> animes = new ArrayList<>();
                Anime anime;
                String[] genres;
                int anime_length = response.length();
                Log.d("Mig", String.valueOf(anime_length));
                // A JSONException on one element is caught inside the loop, so only that element
                // is skipped; if the second of three shows lacks "rating", the list holds the
                // first and the third.
                for (int i = 0; i < anime_length; i++){
                    try {
                        JObject = (JSONObject) response.get(i);
                        // The genres step turns a JSON array such as ["Action","Comedy"] into the
                        // text "Action","Comedy", strips the quotes and splits on commas, giving
                        // {"Action", "Comedy"}; a genre that itself contains a comma comes out as
                        // two entries.
                        anime = new Anime();
                        //this is a list of all the genres of the anime, needs to be put into an Array
                        genres = JObject.getJSONArray("genres").join(",").replace("\"", "").split(",");

                        anime.setId(JObject.getString("id"));
                        anime.setName(JObject.getString("name"));
                        anime.setDescription(JObject.getString("description"));
                        anime.setStatus(JObject.getString("status"));
                        anime.setReleased(JObject.getString("released"));
                        anime.setRating(JObject.getString("rating"));
                        // The flag comes from the requested type, not from the response.
                        anime.setSubbed(finalIsSubbed);
                        anime.setGenres(genres);
                        animes.add(anime);
                    } catch (JSONException e) {
                        Log.d("Mig", "Download_Item_Fail");
                        e.printStackTrace();
                    }
                }
                //send data back to the activity
                MainActivity main = (MainActivity) context;
                // The context must be a MainActivity, or the cast above throws; only All_S,
                // All_S_D and All_M have a case here, so for the other types no MainActivity
                // method is called.
                switch (type) {
                    case AsyncClass.All_S:
                        main.AllSeries_OnSuccess(animes);
                        break;
                    case AsyncClass.All_S_D:
                        main.AllSeriesDubbed_OnSuccess(animes);
                        break;
                    case AsyncClass.All_M:
                        main.AllMovies_OnSuccess(animes);
                        break;
                    default:
                        break;
                }
                Log.d("Mig", "SuccessAsync");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failure with a JSON error body passes the same type back, so MainActivity
                // learns which list could not be loaded.
                MainActivity main = (MainActivity) context;
                main.DatabaseFailed(type);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // An error body that is not JSON, such as a plain text or HTML page, comes here.
                MainActivity main = (MainActivity) context;
                main.DatabaseFailed(type);
            }
        });
    }


    /**
     * Anime Series List
     * @param animeId
     * @param isSubbed
     */
    public void AnimeSeries(String animeId, final boolean isSubbed){
        String getDetailsUrl;
        // Subbed and dubbed details come from different hosts, so animeId must belong to the
        // chosen host.
        if (isSubbed)
            getDetailsUrl = "http://api.animeplus.tv/GetDetails/";
        else
            getDetailsUrl = "http://api.animetoon.tv/GetDetails/";

        // animeId is appended as the last path segment without encoding.
        client.get(getDetailsUrl+animeId, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("Anime", "AnimeSeries Success");
                JSONObject JObject1;
                JSONArray JArray1;
                List<Episode> Episodes1 = new ArrayList<> ();
                Episode Episode1;
                int arraylength;
                String name;

                // One try covers the whole loop, so the first JSONException ends parsing, but the
                // episodes built before it are still delivered; if the third episode lacks "date",
                // two are sent.
                try {
                    // The show name is copied into every episode, while each episode's own name
                    // goes into its title.
                    name = response.getString("name");
                    JArray1 = response.getJSONArray("episode");
                    arraylength = JArray1.length();
                    for (int i = 0; i < arraylength; i++){
                        JObject1 = (JSONObject) JArray1.get(i);
                        Episode1 = new Episode();
                        Episode1.setName(name);
                        Episode1.setId(JObject1.getString("id"));
                        // The suffix follows the requested version, e.g. "Episode 5" becomes
                        // "Episode 5 Subbed".
                        if (isSubbed)
                            Episode1.setTitle(JObject1.getString("name") + " Subbed");
                        else
                            Episode1.setTitle(JObject1.getString("name") + " Dubbed");
                        Episode1.setDate(JObject1.getString("date"));
                        Episode1.setSeen(false);
                        Episode1.setSubbed(isSubbed);
                        Episodes1.add(Episode1);
                        Log.d("Anime", JObject1.getString("name"));
                    }
                } catch (JSONException e) {
                    Log.d("Anime", "AnimeSeries Json Fail");
                    e.printStackTrace();
                }

                //send data back to the episodes fragment
                AnimeActivity animeAct = (AnimeActivity) context;
                // The context must be an AnimeActivity; if it returns no fragment list, the parsed
                // episodes are not delivered anywhere.
                List<Fragment> fragments = animeAct.getFragments();
                EpisodesFragment episodesFragment;
                if(fragments != null){
                    try {
                        // The EpisodesFragment is expected at position 0; when that cast or lookup
                        // throws, position 1 is used instead.
                        episodesFragment = (EpisodesFragment) fragments.get(0);
                    }catch(Exception e){
                        episodesFragment = (EpisodesFragment) fragments.get(1);
                    }
                    episodesFragment.OnSuccessEpisodes(Episodes1);
                }


                Log.d("Anime", "AnimeSeries Success-End");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * Loads the video links of an episode
     * @param data
     */
    public void AnimeVideo(final Episode data){
        String getVideosUrl;
        if (data.isSubbed())
            getVideosUrl = "http://api.animeplus.tv/GetVideos/";
        else
            getVideosUrl = "http://api.animetoon.tv/GetVideos/";
        // The episode id comes from an Episode built in AnimeSeries, whose subbed flag picks the
        // same host that id came from; "?direct" is appended to every request.
        client.get(getVideosUrl+ data.getId() +"?direct", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                JSONArray JArray1;
                int arraylength = 0;
                JSONObject JObject1;
                List<EpisodeVideo> EpisodeVideos1 = new ArrayList<>();
                EpisodeVideo EpisodeVideo1;

                // The response is an array of parts, each an array of videos; part and video
                // numbers are stored 1-based, so the second video of the first part gets part "1"
                // and video "2".
                int arraylength1 = response.length();
                try {
                    for (int i = 0; i < arraylength1; i++){
                        JArray1 = response.getJSONArray(i);
                        arraylength = JArray1.length();
                        for (int j = 0; j < arraylength; j++){
                            JObject1 = (JSONObject) JArray1.get(j);
                            EpisodeVideo1 = new EpisodeVideo();

                            //stored date compared against now
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                            // The stored GETANIMEDATE value is a time in milliseconds; when the
                            // key is absent the default is the current time, and because now is
                            // read afterwards, the comparisons below pass and the real id and link
                            // are used.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(sharedPreferences.getLong(SETTINGS.GETANIMEDATE, Calendar.getInstance().getTimeInMillis()));
                            Calendar now = Calendar.getInstance();

                            Log.d("WOWIE", "calendar: "+calendar.toString());
                            Log.d("WOWIE", "now: "+now.toString());

                            //the real id is only set once the stored date has passed
                            if (calendar.compareTo(now) <= 0){
                                EpisodeVideo1.setId(data.getId());
                            } else {
                                // A stored time still in the future gives id "-1" here and an
                                // empty link below, while name, quality, source, filename and sub
                                // are still filled in.
                                EpisodeVideo1.setId("-1");
                            }

                            EpisodeVideo1.setName(data.getTitle());
                            EpisodeVideo1.setQuality(JObject1.getString("quality"));
                            EpisodeVideo1.setSource(JObject1.getString("source"));
                            // The prefix makes a subbed and a dubbed file of the same name differ,
                            // e.g. "ep1.mp4" becomes "Subbed-ep1.mp4".
                            if (data.isSubbed())
                                EpisodeVideo1.setFilename("Subbed-"+JObject1.getString("filename"));
                            else
                                EpisodeVideo1.setFilename("Dubbed-"+JObject1.getString("filename"));

                            //the link is only set once the stored date has passed
                            if (calendar.compareTo(now) <= 0){
                                EpisodeVideo1.setLink(JObject1.getString("link"));
                            } else {
                                EpisodeVideo1.setLink("");
                            }

                            EpisodeVideo1.setSub(JObject1.getString("sub"));
                            EpisodeVideo1.setPart(String.valueOf(i+1));
                            EpisodeVideo1.setVideo(String.valueOf(j+1));
                            EpisodeVideo1.setSubbed(data.isSubbed());
                            EpisodeVideos1.add(EpisodeVideo1);
                        }
                    }
            } catch (JSONException e) {
                    Log.d("Mig", "AnimeVideo - JsonException");
                    Log.d("Mig", e.getMessage());

            }

            // The context must be a VideoActivity; VideoOnSuccess receives an empty list when the
            // response has no parts or parsing fails at the first video.
            VideoActivity videoact1 = (VideoActivity) context;
            videoact1.VideoOnSuccess(EpisodeVideos1);
            Log.d("Mig", "AnimeVideo - Finish");
            }

            // A failure with a JSON error body calls LoadVideos on the VideoActivity instead of
            // passing any list.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            VideoActivity videoact1 = (VideoActivity) context;
            videoact1.LoadVideos();
            }
        });
    }

}
