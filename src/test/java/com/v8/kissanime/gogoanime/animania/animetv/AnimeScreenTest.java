/*
 * Robolectric tests of the anime screen, each opening AnimeActivity by tapping a row of
 * MainActivity's list and then reading its widgets. Start launches the app against the local
 * catalogue server and pumps the main looper until asynchronous loads land, while small helpers
 * turn taps and views into comparable values. Favourite state is checked three ways: in
 * DbClientHelper, in the FirebaseMessaging log and on the star icon.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.v8.kissanime.gogoanime.animania.animetv.db.DbClientHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimeScreenTest {

    /**
     * Taps a row of the main list, as the user opens an anime.
     */
    static AnimeActivity open(MainActivity main, int position) {
        // The row is built by the adapter's getView and detached from the list, so this click only
        // starts AnimeActivity because the row view carries its own click listener.
        Start.row(main.ListView1, position).performClick();
        // follow takes the next intent the main activity started, so each call consumes one
        // click's intent and opening twice needs two clicks.
        return Start.follow(main, AnimeActivity.class).get();
    }

    static List<String> episodes(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are rebuilt from the adapter for every position, so the titles follow the
            // adapter's current order, not what was last drawn.
            titles.add(((TextView) Start.row(list, i).findViewById(R.id.TextView9)).getText().toString());
        }
        return titles;
    }

    static int star(ImageButton button) {
        // Answers the drawable resource id the icon was created from, which the tests compare with
        // ic_list_star_on and ic_list_star_off.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            // Prefix match, since these messages carry more text after the topic, as the colon
            // suffix stripped in SettingTest.topics shows.
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void detailsTabShowsTheAnimeAndItsCoverOnceActivated() throws Exception {
        AnimeActivity anime = open(Start.main(), 1);
        DetailsFragment details = anime.detailsFragment;
        assertEquals("Steel Meadow", anime.getSupportActionBar().getTitle());
        assertEquals("Steel Meadow Subbed", details.TextView1.getText().toString());
        assertEquals("CMP", details.TextView2.getText().toString());
        assertEquals("Mecha, ACTION, Drama", details.TextView3.getText().toString());
        assertEquals("2014-10-05", details.TextView8.getText().toString());
        assertEquals("A farming town builds a giant robot out of old tractors.", details.TextView6.getText().toString());
        assertTrue(details.TextView6.getMovementMethod() instanceof ScrollingMovementMethod);
        // Without activation the cover must still be empty after a full second of looping, which
        // shows the image load is held back rather than merely slow.
        final long second = System.currentTimeMillis() + 1000;
        Start.waitFor(() -> System.currentTimeMillis() > second);
        assertNull(details.SmartImage1.getDrawable());

        // Only the launcher path differs from the first open, so the cover appearing here ties its
        // loading to activation.
        final AnimeActivity activated = open(Start.main(Start.activated()), 1);
        Start.waitFor(() -> activated.detailsFragment.SmartImage1.getDrawable() != null);
    }

    @Test
    public void episodesTabListsReversesAndReloadsTheEpisodes() throws Exception {
        final AnimeActivity anime = open(Start.main(), 0);
        assertEquals(View.GONE, anime.Refresh2.getVisibility());
        anime.tabLayout.getTabAt(1).select();
        assertEquals(1, anime.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, anime.Refresh2.getVisibility());
        assertEquals(View.VISIBLE, anime.Uparrow2.getVisibility());
        assertEquals(View.VISIBLE, anime.Exchange2.getVisibility());

        final ListView list = anime.episodesFragment.ListView2;
        Start.waitFor(() -> list.getCount() == 3);
        List<String> inOrder = Arrays.asList("Harbor Lights Episode 1 Subbed", "Harbor Lights Episode 2 Subbed",
                "Harbor Lights Episode 3 Subbed");
        assertEquals(inOrder, episodes(list));

        // Exchange2 reverses the rows at once, with no wait: episodes 1, 2, 3 become 3, 2, 1.
        anime.Exchange2.performClick();
        assertEquals("Harbor Lights Episode 3 Subbed", episodes(list).get(0));

        anime.Refresh2.performClick();
        Start.waitFor(() -> episodes(list).equals(inOrder));

        list.setSelection(2);
        anime.Uparrow2.performClick();
        // Scrolling to the top completes over looper turns, so the test waits until row 0 is first
        // visible and then checks it is selected.
        Start.waitFor(() -> list.getFirstVisiblePosition() == 0);
        assertEquals(0, list.getSelectedItemPosition());

        anime.tabLayout.getTabAt(0).select();
        assertEquals(View.GONE, anime.Refresh2.getVisibility());
        assertEquals(View.GONE, anime.Exchange2.getVisibility());
    }

    @Test
    public void favoriteIsStoredSubscribedAndRemoved() throws Exception {
        MainActivity main = Start.main();
        AnimeActivity anime = open(main, 0);
        DbClientHelper helper = new DbClientHelper(anime);
        assertEquals(R.drawable.ic_list_star_off, star(anime.Favorite2));

        anime.Favorite2.performClick();
        // The favourite is stored under the anime id and subscribed as id_subbed: id 101 with
        // subbed true gives topic 101_true.
        assertTrue(helper.isFavorite("101"));
        assertTrue(logged("subscribeToTopic 101_true"));
        assertEquals(R.drawable.ic_list_star_on, star(anime.Favorite2));
        // A freshly opened screen for the same row also shows the lit star, so the state is read
        // back from storage rather than held by the first activity.
        assertEquals(R.drawable.ic_list_star_on, star(open(main, 0).Favorite2));

        anime.Favorite2.performClick();
        assertFalse(helper.isFavorite("101"));
        assertTrue(logged("unsubscribeFromTopic 101_true"));
        assertEquals(R.drawable.ic_list_star_off, star(anime.Favorite2));
    }

    @Test
    public void favoritesInTheDrawerComeFromTheDatabase() throws Exception {
        SettingActivity setting = Start.setting();
        setting.findViewById(R.id.robotButton).performClick();
        // The controller is kept so the main screen can later be paused and resumed around a
        // change.
        ActivityController<MainActivity> controller = Start.follow(setting, MainActivity.class);
        final MainActivity main = controller.get();
        Start.waitFor(() -> main.ListView1.getVisibility() == View.VISIBLE);
        open(main, 0).Favorite2.performClick();
        open(main, 1).Favorite2.performClick();

        // Picked while the list is loading again.
        main.findViewById(R.id.appbar_refresh).performClick();
        MainScreenTest.pick(main, R.id.nav_favorites);
        assertEquals(View.VISIBLE, main.ListView1.getVisibility());
        assertEquals(View.GONE, main.Relative1.getVisibility());
        assertEquals("Favorites", main.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Harbor Lights Subbed", "Steel Meadow Subbed"), MainScreenTest.titles(main.ListView1));

        main.findViewById(R.id.appbar_search).performClick();
        main.EditText1.setText("steel");
        // The search text also filters the favourites, ignoring case: steel keeps only Steel
        // Meadow.
        assertEquals(Arrays.asList("Steel Meadow Subbed"), MainScreenTest.titles(main.ListView1));

        controller.pause();
        // Row 0 of the filtered list is Steel Meadow, so this removes that favourite while the
        // main screen is paused.
        open(main, 0).Favorite2.performClick();
        controller.resume();
        // On resume the favourites are read again from the database, leaving only Harbor Lights.
        assertEquals(Arrays.asList("Harbor Lights Subbed"), MainScreenTest.titles(main.ListView1));
    }
}
