/*
 * Shows one anime in two swipeable tabs, details and episodes, filled from the extras of the
 * intent that opened the screen. onCreate copies those extras into currentanime, packs them again
 * into one Bundle that both fragments read, links the tabs to the pager, and reads the favorite
 * state from the local database through Helper1. The refresh, up-arrow and reverse buttons are
 * visible only while the Episodes tab is selected, and their handlers call into episodesFragment.
 * Favorite_Click flips isAnimeFavorited, inserts or deletes the database row, and subscribes to or
 * unsubscribes from a push-messaging topic built from the id and the subbed flag.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.v8.kissanime.gogoanime.animania.animetv.db.DbClientHelper;
import com.v8.kissanime.gogoanime.animania.animetv.model.Anime;

import java.util.List;

public class AnimeActivity extends AppCompatActivity
{

        /**
         * ButterKnife.bind in onCreate fills these six fields through AnimeActivity$$ViewBinder,
         * which requires every id to exist in activity_anime and throws if one is missing.
         */
        @BindView(R.id.tabLayout)
        TabLayout tabLayout;
        @BindView(R.id.viewPager)
        ViewPager viewPager;
        @BindView(R.id.appbar_favorite2)
        ImageButton Favorite2;
        @BindView(R.id.appbar_uparrow2)
        ImageButton Uparrow2;
        @BindView(R.id.appbar_refresh2)
        ImageButton Refresh2;
        @BindView(R.id.appbar_exchange2)
        ImageButton Exchange2;

        ViewPagerAdapter viewPagerAdapter;
        /**
         * Both fragments are created once in onCreate; the button handlers below check
         * episodesFragment for null before using it.
         */
        DetailsFragment detailsFragment;
        EpisodesFragment episodesFragment;
        /**
         * Starts empty and is filled only from the intent extras, so its fields stay null when no
         * extras arrive.
         */
        Anime currentanime = new Anime();
        DbClientHelper Helper1 = new DbClientHelper(this);
        /**
         * Tracks whether a database row exists for currentanime's id; onCreate sets it and only
         * Favorite_Click changes it afterwards.
         */
        boolean isAnimeFavorited = false;

        @Override
        public boolean onOptionsItemSelected(MenuItem item)
        {
                int id = item.getItemId();

                // The action-bar Up arrow closes the screen; the call still reaches super so other
                // items keep their default handling.
                if (id == android.R.id.home)
                {
                        finish();
                }

                return super.onOptionsItemSelected(item);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);

                setContentView(R.layout.activity_anime);
                // Must come after setContentView, because binding looks the views up in the
                // hierarchy that call inflates.
                ButterKnife.bind(this);

                Bundle info =  getIntent().getExtras();
                if (info != null)
                {
                        currentanime.setId(info.getString("id"));
                        currentanime.setName(info.getString("name"));
                        currentanime.setDescription(info.getString("description"));
                        currentanime.setStatus(info.getString("status"));
                        currentanime.setReleased(info.getString("released"));
                        currentanime.setRating(info.getString("rating"));
                        currentanime.setGenres(info.getStringArray("genres"));
                        // A missing "subbed" key reads as false, so such an anime is treated as
                        // dubbed.
                        if (info.getBoolean("subbed"))
                        {
                                currentanime.setSubbed(true);
                        }
                        else
                        {
                                currentanime.setSubbed(false);
                        }
                }
                else
                {
                        // finish() only schedules the close, so the code below still runs with an
                        // empty currentanime.
                        finish();
                }

                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(currentanime.getName());

                viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
                detailsFragment = new DetailsFragment();
                episodesFragment = new EpisodesFragment();

                // The keys here match the ones DetailsFragment reads from its arguments; renaming
                // one means renaming it in both places.
                Bundle bundle = new Bundle();
                bundle.putString("id",  currentanime.getId());
                bundle.putString("name", currentanime.getName());
                bundle.putString("description", currentanime.getDescription());
                bundle.putString("status", currentanime.getStatus());
                bundle.putString("released", currentanime.getReleased());
                bundle.putString("rating", currentanime.getRating());
                bundle.putStringArray("genres", currentanime.getGenres());
                bundle.putBoolean("subbed", currentanime.isSubbed());

                detailsFragment.setArguments(bundle);
                episodesFragment.setArguments(bundle);

                // Insertion order sets the tab positions: Details is 0 and Episodes is 1.
                viewPagerAdapter.addFragment(detailsFragment, "Details");
                viewPagerAdapter.addFragment(episodesFragment, "Episodes");

                viewPager.setAdapter(viewPagerAdapter);
                // Creates the tabs from the pager's adapter, so each tab's text is the title
                // passed to addFragment.
                tabLayout.setupWithViewPager(viewPager);

                // The handler moves the pager itself with setCurrentItem, so tab taps keep the
                // pager on the matching page.
                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
                {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab)
                        {
                                // Matches on the tab title, so renaming the "Episodes" tab above
                                // also requires changing this string.
                                if ("Episodes".equals(tab.getText()))
                                {
                                        Uparrow2.setVisibility(View.VISIBLE);
                                        Exchange2.setVisibility(View.VISIBLE);
                                        Refresh2.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                        Uparrow2.setVisibility(View.GONE);
                                        Exchange2.setVisibility(View.GONE);
                                        Refresh2.setVisibility(View.GONE);
                                }
                                viewPager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {}

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {}
                });

                if (Helper1 == null)
                {
                        Helper1 = new DbClientHelper(this);
                }
                // Restores the filled star if this id is already stored, so a favorite stays
                // marked across visits.
                if (Helper1.isFavorite(currentanime.getId()))
                {
                        Favorite2.setImageResource(R.drawable.ic_list_star_on);
                        isAnimeFavorited = true;
                }
        Toast.makeText(this, "Swipe from right to left to go to episode list", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
        {
                // Only request code 1 is handled; a grant does nothing here, and an empty or
                // denied result shows a toast.
                switch (requestCode)
                {
                        case 1:
                        {
                                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                                {

                                }
                                else
                                {
                                        Toast.makeText(this, "Permission denied to write your External storage", Toast.LENGTH_SHORT).show();
                                }
                                return;
                        }
                }
        }

        /**
         * This handler and the two below take an unused View so they fit the click-handler
         * signature, and they do nothing if episodesFragment is null.
         */
        public void Refresh_Click(View view)
        {
                if (episodesFragment != null)
                {
                        episodesFragment.refreshItems();
                }
        }

        public void ArrowUp_Click(View view)
        {
                if (episodesFragment != null)
                {
                        episodesFragment.gotoTop();
                }
        }

        public void Exchange_Click(View view)
        {
                if (episodesFragment != null)
                {
                        episodesFragment.reverseItems();
                }
        }

        /**
         * The topic name is the id, an underscore, and the subbed flag; for example id "abc" with
         * subbed true gives "abc_true". Removing deletes the row before unsubscribing, and adding
         * subscribes before inserting; either way the flag and the star icon are updated to match.
         */
        public void Favorite_Click(View view)
        {
                if (Helper1 == null) { Helper1 = new DbClientHelper(this); }
                if (isAnimeFavorited)
                {
                        Helper1.deleteDataById(currentanime.getId());
                        isAnimeFavorited = false;
                        Favorite2.setImageResource(R.drawable.ic_list_star_off);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(currentanime.getId() + "_" + currentanime.isSubbed());
                }
                else
                {
                        FirebaseMessaging.getInstance().subscribeToTopic(currentanime.getId() + "_" + currentanime.isSubbed());
                        Helper1.insertData(currentanime);
                        isAnimeFavorited = true;
                        Toast.makeText(this, currentanime.getName() + " - Added to Favorite - " + currentanime.getId() + "_" + currentanime.isSubbed(), Toast.LENGTH_LONG).show();
                        Favorite2.setImageResource(R.drawable.ic_list_star_on);
                }
        }

        /**
         * Returns whatever fragments the support fragment manager currently holds, which can
         * include the two the adapter added.
         */
        public List<Fragment> getFragments()
        {
                return getSupportFragmentManager().getFragments();
        }
}
