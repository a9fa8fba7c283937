/*
 * Shows a searchable list of anime in one of several views, chosen from a navigation drawer and
 * tracked in Current_View. Each Load_ method either shows a cached list and rebuilds the genre
 * choices, or, when the list is null, shows a loading panel and asks AsyncClass1 for the data. The
 * matching _OnSuccess method stores the result and re-runs its Load_ method only if that view is
 * still current, while DatabaseFailed shows an error text instead. Favorites are read from the
 * DbClientHelper database on demand. A search bar filters the current list by name, status or
 * genre and passes the result to UpdateAnime, which rebinds the ListView.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.v8.kissanime.gogoanime.animania.animetv.async.AsyncClass;
import com.v8.kissanime.gogoanime.animania.animetv.constant.SETTINGS;
import com.v8.kissanime.gogoanime.animania.animetv.db.DbClientHelper;
import com.v8.kissanime.gogoanime.animania.animetv.model.Anime;

import io.nlopez.smartadapters.SmartAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.Linear1)
    LinearLayout Linear1;
    @BindView(R.id.appbar_uparrow)
    ImageButton AppBarButton1;
    @BindView(R.id.appbar_refresh)
    ImageButton AppBarButton2;
    @BindView(R.id.appbar_search)
    ImageButton AppBarButton3;
    @BindView(R.id.listview1)
    ListView ListView1;
    @BindView(R.id.Relative1)
    RelativeLayout Relative1;
    @BindView(R.id.ProgressBar1)
    ProgressBar ProgressBar1;
    @BindView(R.id.Relative2)
    RelativeLayout Relative2;
    @BindView(R.id.Relative3)
    RelativeLayout Relative3;
    @BindView(R.id.Spinner1)
    Spinner Spinner1;
    @BindView(R.id.Spinner2)
    Spinner Spinner2;
    @BindView(R.id.EditText1)
    EditText EditText1;
    @BindView(R.id.TextView12)
    TextView TextView12;
    /**
     * Pixel values of 8dp and 44dp, computed in onCreate and written into Relative3Margin. The top
     * margin uses 8dp with the search bar hidden and 44dp with it shown; the bottom margin always
     * uses 44dp.
     */
    int MarginBottom1 = 0;
    int MarginBottom2 = 0;
    /**
     * Relative3's own layout params object; the methods below change its margins in place rather
     * than assigning new params.
     */
    ViewGroup.MarginLayoutParams Relative3Margin;
    /**
     * Distinct tags for Current_View; only their being different matters, since they are only
     * compared against each other in switches and ifs.
     */
    private static final int A_Series = 19;
    private static final int Favorites = 59;
    private static final int A_Series_Dubbed = 100;
    private static final int A_Movies = 147;
    private static final int Downloads = 485;
    private static final int Settings = 954;
    /**
     * Cached lists per view; for All_Series, All_Series_Dubbed and All_Movies, null means not
     * loaded yet, which makes the matching Load_ method start a load instead of showing data.
     */
    public List<Anime> All_Series;
    public List<Anime> All_Series_Dubbed;

    public List<Anime> All_Movies;

    public List<Anime> Popular_Series;
    public List<Anime>  Popular_Movies;

    public List<Anime> New_Series;
    public List<Anime> New_Movies;
    /**
     * Starts on the all-series view, which onCreate shows; the async callbacks, the filters,
     * getCurrentList and Refresh_Click all read it to pick a list.
     */
    public int Current_View = A_Series;
    /**
     * Null until the first UpdateGenreData call and replaced on each call, so Spinner2 only picks
     * up a new genre set when the Genre mode is selected again.
     */
    ArrayAdapter<String> genreAdapter;
    AsyncClass AsyncClass1;
    /**
     * Created lazily wherever it is needed and closed in onDestroy.
     */
    DbClientHelper Helper1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Has to run after setContentView and before any bound field is used; it fills the
        // @BindView fields through MainActivity$$ViewBinder.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Order matters: the status handler below treats position 0 as Completed and 1 as Ongoing.
        String[] strings = new String[]{"Completed", "Ongoing"};
        final ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item,
                strings);

        // Positions 0, 1 and 2 select the name, status and genre search modes in the listener
        // below.
        strings = new String[]{"Name", "Status", "Genre"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item,
                strings);


        Spinner1.setAdapter(adapter);
        Spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Name mode: the TextWatcher on EditText1 does the filtering, so only visibility
                // changes here.
                if (position == 0) {
                    EditText1.setVisibility(View.VISIBLE);
                    Spinner2.setVisibility(View.GONE);
                } else if (position == 1) {


                    EditText1.setVisibility(View.GONE);
                    Spinner2.setVisibility(View.VISIBLE);
                    // Each selection installs a fresh adapter and listener on Spinner2, so the
                    // status and genre modes share one spinner without sharing handlers.
                    Spinner2.setAdapter(statusAdapter);
                    Spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos2, long id) {
                            // The source list is picked by Current_View; a view without a case,
                            // such as Downloads, keeps the empty list and shows nothing.
                            List<Anime> ListToUse = new ArrayList<>();
                            List<Anime> CreatedList = new ArrayList<>();
                            switch (Current_View){
                                case A_Series:
                                    ListToUse = All_Series;
                                    break;
                                case A_Series_Dubbed:
                                    ListToUse = All_Series_Dubbed;
                                    break;
                                case A_Movies:
                                    ListToUse = All_Movies;
                                    break;
                                case Favorites:
                                    if (Helper1 == null) {
                                        Helper1 = new DbClientHelper(getBaseContext());
                                    }
                                    ListToUse = Helper1.getAllFavorite();
                                    break;
                            }
                            for (Anime anime:ListToUse) {
                                // Matches by substring of the status: with pos2 0 (Completed) an
                                // anime whose status contains "CMP" is kept, with pos2 1 (Ongoing)
                                // one whose status contains "ONG".
                                if (anime.getStatus().contains("CMP") && pos2 == 0 ||
                                        (anime.getStatus().contains("ONG") && pos2 == 1))
                                    CreatedList.add(anime);

                            }
                            // Each new status choice filters again from the full source list, not
                            // from the previous result.
                            UpdateAnime(CreatedList);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else if (position == 2) {

                    EditText1.setVisibility(View.GONE);
                    Spinner2.setVisibility(View.VISIBLE);
                    Spinner2.setAdapter(genreAdapter);
                    Spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos2, long id) {
                            // Genres are compared in lower case on both sides, so the capitalised
                            // label "Action" made by UpdateGenreData matches a stored "ACTION" or
                            // "action".
                            String SelectedGenreTrue = parent.getItemAtPosition(pos2).toString().toLowerCase();
                            Log.d("Mig", SelectedGenreTrue);
                            List<Anime> ListToUse = new ArrayList<>();
                            List<Anime> CreatedList = new ArrayList<>();
                            switch (Current_View){
                                case A_Series:
                                    ListToUse = All_Series;
                                    break;
                                case A_Series_Dubbed:
                                        ListToUse = All_Series_Dubbed;
                                    break;
                                case A_Movies:
                                    ListToUse = All_Movies;
                                    break;
                                case Favorites:
                                    if (Helper1 == null) {
                                        Helper1 = new DbClientHelper(getBaseContext());
                                    }
                                    ListToUse = Helper1.getAllFavorite();
                                    break;
                            }
                            for (Anime anime:ListToUse) {
                                for (String genre:anime.getGenres()) {
                                    if (genre.toLowerCase().equals(SelectedGenreTrue)) {
                                        CreatedList.add(anime);
                                    }
                                    Log.d("Genres",genre + " - " + genre.toLowerCase());
                                }
                            }

                            UpdateAnime(CreatedList);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

                // Runs after every mode change. requestPermission only asks when a permission is
                // not yet granted, and both requests use code 1, which onRequestPermissionsResult
                // answers.
                MainActivity.this.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                MainActivity.this.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        EditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is only visible once the current view's data is shown, so typing during
                // a load filters nothing.
                if (MainActivity.this.ListView1.getVisibility() == View.VISIBLE){
                    List<Anime> ListToUse = new ArrayList<>();
                    List<Anime> CreatedList = new ArrayList<>();
                    switch (Current_View){
                        case A_Series:
                            ListToUse = All_Series;
                            break;
                        case A_Series_Dubbed:
                            ListToUse = All_Series_Dubbed;
                            break;
                        case A_Movies:
                            ListToUse = All_Movies;
                            break;
                        case Favorites:
                            if (Helper1 == null) {
                                Helper1 = new DbClientHelper(getBaseContext());
                            }
                            ListToUse = Helper1.getAllFavorite();
                            break;
                    }
                    for (Anime anime:ListToUse){
                        // Case-insensitive substring match on the name. An empty query matches
                        // every anime and restores the full list.
                        if (anime.getName().toLowerCase().contains(s.toString().toLowerCase())){
                            CreatedList.add(anime);
                        }
                    }
                    UpdateAnime(CreatedList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The cast needs Relative3's parent to give it margin layout params; this same object is
        // what later margin changes edit.
        Relative3Margin = (ViewGroup.MarginLayoutParams) Relative3.getLayoutParams();

        // applyDimension scales dp by screen density and the int cast truncates: at density 1.5,
        // 8dp gives 12px and 44dp gives 66px.
        MarginBottom1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        MarginBottom2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        getSupportActionBar().setTitle("Anime TV");

        // Created before the first Load_ call, which may hand it a load request.
        AsyncClass1 = new AsyncClass(MainActivity.this);

        if (Helper1 == null) {
            Helper1 = new DbClientHelper(this);
        }

        // Current_View already equals A_Series, so this shows the all-series list or starts
        // loading it.
        Load_AllSeries();

    }

    /**
     * Asks for one permission only if it is not yet granted; request code 1 ties the answer to
     * onRequestPermissionsResult.
     */
    private void requestPermission(String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(MainActivity.this, permission);
        Log.d("WOWIE", "onCreate: permissionCheck: " + permissionCheck);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            Log.d("WOWIE", "permissionCheck: !!PERMISSION_GRANTED");
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem menuItem = menu.findItem(R.id.myswitch);
        SwitchCompat switchCompat = MenuItemCompat.getActionView(menuItem)
                .findViewById(R.id.switchForActionBar);
        // Defaults to on when the notification setting has never been stored.
        switchCompat.setChecked(PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(SETTINGS.GETNOTIFICATION, true));
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                sharedPreferences.edit().putBoolean(SETTINGS.GETNOTIFICATION, isChecked).apply();
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();



        // The switch handles its own changes through its listener, so a click on its menu item is
        // consumed without further action.
        if (id == R.id.myswitch) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Current_View is set before loading because the async callbacks and DatabaseFailed
        // compare their view against it when they arrive.
        if (id == R.id.all_series) {
            Current_View = A_Series;
            Load_AllSeries();
        } else if (id == R.id.all_movies) {
            Current_View = A_Movies;
            Load_AllMovies();
        } else if (id == R.id.all_series_dubbed) {
            Current_View = A_Series_Dubbed;
            Load_AllSeries_Dubbed();
        } else if (id == R.id.nav_favorites) {
            Current_View = Favorites;
            if (Helper1 == null) {
                Helper1 = new DbClientHelper(MainActivity.this);
            }
            getSupportActionBar().setTitle("Favorites");
            // Favorites has no loading state: the list comes straight from the database, so a load
            // still running for another view is hidden.
            Relative3Margin.topMargin = MarginBottom1;
            Relative2.setVisibility(View.GONE);
            Relative3Margin.bottomMargin = MarginBottom2;
            ListView1.setVisibility(View.VISIBLE);
            Relative1.setVisibility(View.GONE);
            AppBarHandler(false);
            // Favorites are read from the database twice here, once for display and once for the
            // genre choices.
            LoadFavorite();
            UpdateGenreData(Helper1.getAllFavorite());
        } else if (id == R.id.nav_downloads) {
            // Downloads opens another activity; while it is current, getCurrentList falls through
            // to its default case.
            Current_View = Downloads;
            Intent intent = new Intent(this, DownloadActivity.class);
            startActivity(intent);
        }

        // Runs for every item, including Downloads.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Binds the given list to ListView1, showing each Anime through AnimeViewActivity. Every
     * filter and Load_ method ends here, replacing whatever the list showed before.
     */
    public void UpdateAnime(List<Anime> anime) {
        SmartAdapter.items(anime)
                .map(Anime.class, AnimeViewActivity.class)
                .into(ListView1);
    }

    @Override
    protected void onResume() {
        // Favorites are re-read from the database on every resume, including returns from other
        // activities, so the list matches the database's current rows.
        if (Current_View == Favorites) {
            UpdateGenreData(getCurrentList());
            UpdateAnime(getCurrentList());
        }

        super.onResume();
    }

    /**
     * Stores the loaded list whatever the current view. It is drawn only if the user is still on
     * all series; otherwise it waits in the cache for the next Load_AllSeries, which then takes
     * the non-null branch.
     */
    public void AllSeries_OnSuccess(List<Anime> list) {
        Log.d("Mig","AllSeries_OnSuccess");
        this.All_Series = list;
        if (Current_View==A_Series){
            Load_AllSeries();
            Log.d("Mig","AllSeries_OnSuccess_Update");
        } else {
            Log.d("Mig","AllSeries_OnSuccess_Not_Update");
        }
    }

    /**
     * Same rule for dubbed series: always cache, redraw only while that view is current.
     */
    public void AllSeriesDubbed_OnSuccess(List<Anime> list) {
        Log.d("Mig","AllSeries_OnSuccess Dubbed");
        this.All_Series_Dubbed = list;
        if (Current_View==A_Series_Dubbed){
            Load_AllSeries_Dubbed();
            Log.d("Mig","AllSeriesDubbed_OnSuccess_Update");
        } else {
            Log.d("Mig","AllSeriesDubber_OnSuccess_Not_Update");
        }
    }


    /**
     * Same rule for movies: always cache, redraw only while that view is current.
     */
    public void AllMovies_OnSuccess(List<Anime> list) {
        Log.d("Mig","Al lMovies_OnSuccess");
        this.All_Movies = list;
        if (Current_View==A_Movies){
            Load_AllMovies();
            Log.d("Mig","AllMovies_OnSuccess_Update");
        } else {
            Log.d("Mig","AllMovies_OnSuccess_Not_Update");
        }
    }

    /**
     * Every Load_ method follows one pattern. With cached data it shows the list and the normal
     * app bar. With null it hides the list, shows the loading panel Relative1 with its progress
     * bar and calls LoadDatabase with the view's code.
     */
    void Load_AllSeries_Dubbed(){
        if (this.All_Series_Dubbed != null){
            getSupportActionBar().setTitle("ALL SERIES DUBBED");
            UpdateGenreData(All_Series_Dubbed);
            UpdateAnime(All_Series_Dubbed);
            Relative3Margin.topMargin = MarginBottom1;
            Relative2.setVisibility(View.GONE);
            Relative3Margin.bottomMargin = MarginBottom2;
            ListView1.setVisibility(View.VISIBLE);
            Relative1.setVisibility(View.GONE);
            AppBarHandler(false);
            Log.d("Mig","ALL_SERIES_DUBBED_Is_Null");
        } else {

            // Loading state: the up and search buttons are hidden, refresh stays.
            AppBarHandler(true);
            ListView1.setVisibility(View.GONE);
            Relative3Margin.topMargin = MarginBottom1;
            Relative2.setVisibility(View.GONE);
            Relative3Margin.bottomMargin = MarginBottom2;
            ProgressBar1.setVisibility(View.VISIBLE);
            // Hides any error text left by an earlier DatabaseFailed.
            TextView12.setVisibility(View.GONE);
            Relative1.setVisibility(View.VISIBLE);
            // All_S_D is the code DatabaseFailed checks for the dubbed-series view.
            AsyncClass1.LoadDatabase(AsyncClass.All_S_D);
            Log.d("Mig","ALL_SERIES_DUBBED_Is_Null");
        }
    }

    /**
     * Same pattern with New_Series, loaded under AsyncClass.New_S when null.
     */
    void Load_NewSeries() {
        if (this.New_Series != null){
            getSupportActionBar().setTitle("New Series");
            UpdateGenreData(New_Series);
            UpdateAnime(New_Series);
            Relative3Margin.topMargin = MarginBottom1;
            Relative2.setVisibility(View.GONE);
            Relative3Margin.bottomMargin = MarginBottom2;
            ListView1.setVisibility(View.VISIBLE);
            Relative1.setVisibility(View.GONE);
            AppBarHandler(false);
            Log.d("Mig","New_Series_Not_Null");
        } else {

            AppBarHandler(true);
            ListView1.setVisibility(View.GONE);
            Relative3Margin.topMargin = MarginBottom1;
            Relative3Margin.bottomMargin = MarginBottom2;
            ProgressBar1.setVisibility(View.VISIBLE);
            Relative1.setVisibility(View.VISIBLE);
            AsyncClass1.LoadDatabase(AsyncClass.New_S);
            Log.d("Mig","New_Series_Is_Null");
        }
    }

    void Load_AllSeries() {
        if (this.All_Series != null){
            getSupportActionBar().setTitle("All Series");
            UpdateGenreData(All_Series);
            UpdateAnime(All_Series);
            Relative3Margin.topMargin = MarginBottom1;
            Relative2.setVisibility(View.GONE);
            Relative3Margin.bottomMargin = MarginBottom2;
            ListView1.setVisibility(View.VISIBLE);
            Relative1.setVisibility(View.GONE);
            AppBarHandler(false);
            Log.d("Mig","All_Series_Not_Null");
        } else {

            AppBarHandler(true);
            ListView1.setVisibility(View.GONE);
            Relative3Margin.topMargin = MarginBottom1;
            Relative2.setVisibility(View.GONE);
            Relative3Margin.bottomMargin = MarginBottom2;
            ProgressBar1.setVisibility(View.VISIBLE);
            TextView12.setVisibility(View.GONE);
            Relative1.setVisibility(View.VISIBLE);
            // All_S is the code DatabaseFailed checks for the all-series view.
            AsyncClass1.LoadDatabase(AsyncClass.All_S);
            Log.d("Mig","All_Series_Is_Null");
        }
    }


    /**
     * Same pattern with Popular_Movies, loaded under AsyncClass.Popular_M when null.
     */
    void Load_PopularMovies() {
        if (this.Popular_Movies != null){
            getSupportActionBar().setTitle("Popular Movies");
            UpdateGenreData(Popular_Movies);
            UpdateAnime(Popular_Movies);
            Relative3Margin.topMargin = MarginBottom1;
            Relative2.setVisibility(View.GONE);
            Relative3Margin.bottomMargin = MarginBottom2;
            ListView1.setVisibility(View.VISIBLE);
            Relative1.setVisibility(View.GONE);
            AppBarHandler(false);
            Log.d("Mig","Popular_Movies_Not_Null");
        } else {

            AppBarHandler(true);
            ListView1.setVisibility(View.GONE);
            Relative3Margin.topMargin = MarginBottom1;
            Relative3Margin.bottomMargin = MarginBottom2;
            ProgressBar1.setVisibility(View.VISIBLE);
            Relative1.setVisibility(View.VISIBLE);
            AsyncClass1.LoadDatabase(AsyncClass.Popular_M);
            Log.d("Mig", "Popular_Movies_Is_Null");
        }
    }

    void Load_NewMovies() {
        if (this.New_Movies != null){
            getSupportActionBar().setTitle("New Movies");
            UpdateGenreData(New_Movies);
            UpdateAnime(New_Movies);
            Relative3Margin.topMargin = MarginBottom1;
            Relative2.setVisibility(View.GONE);
            Relative3Margin.bottomMargin = MarginBottom2;
            ListView1.setVisibility(View.VISIBLE);
            Relative1.setVisibility(View.GONE);
            AppBarHandler(false);
            Log.d("Mig","New_Movies_Not_Null");
        } else {

            AppBarHandler(true);
            ListView1.setVisibility(View.GONE);
            Relative3Margin.topMargin = MarginBottom1;
            Relative3Margin.bottomMargin = MarginBottom2;
            ProgressBar1.setVisibility(View.VISIBLE);
            Relative1.setVisibility(View.VISIBLE);
            AsyncClass1.LoadDatabase(AsyncClass.New_M);
            Log.d("Mig","New_Movies_Is_Null");
        }
    }

    void Load_AllMovies(){
        if (this.All_Movies != null){
            getSupportActionBar().setTitle("All Movies");
            UpdateGenreData(All_Movies);
            UpdateAnime(All_Movies);
            Relative3Margin.topMargin = MarginBottom1;
            Relative2.setVisibility(View.GONE);
            Relative3Margin.bottomMargin = MarginBottom2;
            ListView1.setVisibility(View.VISIBLE);
            Relative1.setVisibility(View.GONE);
            AppBarHandler(false);
            Log.d("Mig","All_Movies_Not_Null");
        } else {

            AppBarHandler(true);
            ListView1.setVisibility(View.GONE);
            Relative3Margin.topMargin = MarginBottom1;
            Relative2.setVisibility(View.GONE);
            Relative3Margin.bottomMargin = MarginBottom2;
            ProgressBar1.setVisibility(View.VISIBLE);
            TextView12.setVisibility(View.GONE);
            Relative1.setVisibility(View.VISIBLE);
            // All_M is the code DatabaseFailed checks for the all-movies view.
            AsyncClass1.LoadDatabase(AsyncClass.All_M);
            Log.d("Mig","All_Movies_Is_Null");
        }
    }

    public void DatabaseFailed(int type){
        // Each code counts only on its own view: all-series, dubbed series or all-movies. A failure
        // for a view the user has left changes nothing.
        if (type == AsyncClass.All_S && Current_View == A_Series
                || type == AsyncClass.All_S_D && Current_View == A_Series_Dubbed
                || type == AsyncClass.All_M && Current_View == A_Movies){
            // Keeps the loading panel visible but swaps the progress bar for the TextView12
            // message. The refresh button, still shown by AppBarHandler(true), retries through
            // Refresh_Click.
            ProgressBar1.setVisibility(View.GONE);
            TextView12.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the genre choices from a list: empty genres are skipped, the rest are normalised by
     * UpperWord, duplicates are dropped and the result is sorted. For genres "ACTION", "action"
     * and "comedy" it yields Action, Comedy.
     */
    void UpdateGenreData(List<Anime> animes){
        List<String> AllGenres = new ArrayList<>();
        for (Anime anime:animes) {
            for (String genre:anime.getGenres()){
                // This check also keeps the empty string away from UpperWord, which needs at least
                // one character.
                if (!"".equals(genre)) {
                    genre = UpperWord(genre);
                    if (!AllGenres.contains(genre))
                        AllGenres.add(genre);
                }
            }
        }
        Collections.sort(AllGenres);
        genreAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_dropdown_item,AllGenres);
    }

    @Override
    protected void onDestroy() {
        // Closes the database helper that onCreate made sure exists.
        Helper1.close();
        super.onDestroy();
    }

    /**
     * Toggles the search bar Relative2. Opening resets the mode to Name, clears the query, shows
     * the full current list and moves Relative3 to the 44dp top margin. Closing only restores the
     * 8dp margin and keeps any filtered list.
     */
    public void Search_Click(View view){
        if (Relative2.getVisibility()==View.VISIBLE) {
            Relative2.setVisibility(View.GONE);
            Relative3Margin.topMargin = MarginBottom1;
        } else {
            if (Spinner1.getSelectedItemPosition()!=0)
            {Spinner1.setSelection(0);}
            if (!EditText1.getText().equals(""))
            {EditText1.setText("");}
            // getCurrentList returns an empty list in place of null, so before data arrives this
            // shows an empty list.
            UpdateAnime(getCurrentList());
            Relative2.setVisibility(View.VISIBLE);
            Relative3Margin.topMargin = MarginBottom2;
        }
    }

    public void ArrowUp_Click(View view){
        // Moves to the top of the list by selecting the first item after any header.
        ListView1.setSelectionAfterHeaderView();
    }

    /**
     * Lower-cases the whole string, then upper-cases its first character: "sCI-FI" gives "Sci-fi".
     * An empty string throws, since charAt(0) has nothing to read.
     */
    String UpperWord(String s){
        s = s.toLowerCase();
        return Character.toString(s.charAt(0)).toUpperCase() +
                s.substring(1);
    }

    void AppBarHandler(boolean IsLoading){
        // Linear1 and the refresh button show in both states; only the up-arrow and search buttons
        // depend on whether a load is running.
        if (IsLoading){
            Linear1.setVisibility(View.VISIBLE);
            AppBarButton1.setVisibility(View.GONE);
            AppBarButton3.setVisibility(View.GONE);
            AppBarButton2.setVisibility(View.VISIBLE);
        } else {
            Linear1.setVisibility(View.VISIBLE);
            AppBarButton1.setVisibility(View.VISIBLE);
            AppBarButton3.setVisibility(View.VISIBLE);
            AppBarButton2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the favorites straight from the database; unlike the other views, nothing is cached.
     */
    private void LoadFavorite(){
        if (Helper1 == null) {
            Helper1 = new DbClientHelper(MainActivity.this);
        }
        UpdateAnime(Helper1.getAllFavorite());
    }

    /**
     * Returns the list behind the current view and never null. Favorites come fresh from the
     * database, an unmatched view such as Downloads falls to Popular_Series, and a list not yet
     * loaded becomes an empty one.
     */
    private List<Anime> getCurrentList(){
        List<Anime> anime = new ArrayList<>();
        switch(Current_View){
            case A_Series:
                anime=All_Series;
                break;
            case A_Series_Dubbed:
                anime=All_Series_Dubbed;
                break;
            case A_Movies:
                anime=All_Movies;
                break;
            case Favorites:
                if (Helper1 == null) {
                    Helper1 = new DbClientHelper(getBaseContext());
                }
                anime=Helper1.getAllFavorite();
                break;
            default:
                anime= Popular_Series;
                break;
        }
        if (anime==null){
            anime=new ArrayList<>();
        }
        return anime;
    }

    /**
     * Drops the cached list of the current view and reloads it, which forces the loading branch
     * and a new LoadDatabase request. Favorites and Downloads have no case, so nothing happens
     * there.
     */
    public void Refresh_Click(View view){
        switch (Current_View){
            case A_Series:
                this.All_Series = null;
                Load_AllSeries();
                break;
            case A_Series_Dubbed:
                this.All_Series_Dubbed = null;
                Load_AllSeries_Dubbed();
                break;
            case A_Movies:
                this.All_Movies = null;
                Load_AllMovies();
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 1 is the one requestPermission uses. Each of the two storage requests gets its own
        // answer and toast, judged by its first result.
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this,"You can now download an Anime",Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(MainActivity.this,"Permission denied to write your External storage",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
