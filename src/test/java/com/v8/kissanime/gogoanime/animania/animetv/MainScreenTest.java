/*
 * Robolectric tests of MainActivity's list screen: start-up loading, drawer sections, load
 * failures, refresh with scroll-to-top, and the search panel's filters. Each test reaches the
 * screen through Start, then drives menus, buttons and spinners and waits on the main looper until
 * views change, because lists arrive asynchronously from the local catalogue server. Rows are read
 * by rebuilding them through the list's adapter, and drawer items are fired without touching the
 * drawer itself.
 */
package com.v8.kissanime.gogoanime.animania.animetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Builds each row through the adapter, so the titles follow the adapter's current,
            // possibly filtered, contents.
            titles.add(((TextView) Start.row(list, i).findViewById(R.id.title_view)).getText().toString());
        }
        return titles;
    }

    static void pick(MainActivity main, int item) {
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        // Runs the navigation item's action as if it were tapped, without opening the drawer; the
        // drawer test opens it itself.
        nav.getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void allSeriesLoadsAtStart() throws Exception {
        final MainActivity main = Start.main();
        // Relative1 is the loading view, hidden once the first list is shown.
        assertEquals(View.GONE, main.Relative1.getVisibility());
        assertEquals("All Series", main.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Harbor Lights Subbed", "Steel Meadow Subbed", "Paper Comet Subbed",
                "Quiet Relay Subbed"), titles(main.ListView1));
        View ongoing = Start.row(main.ListView1, 0);
        TextView status = (TextView) ongoing.findViewById(R.id.status_view);
        assertEquals("STATUS: ONGOING", status.getText().toString());
        // Ongoing and complete statuses get different text colours, checked here as exact ARGB
        // values.
        assertEquals(Color.argb(255, 159, 57, 55), status.getCurrentTextColor());
        View complete = Start.row(main.ListView1, 2);
        status = (TextView) complete.findViewById(R.id.status_view);
        assertEquals("STATUS: COMPLETE", status.getText().toString());
        assertEquals(Color.argb(255, 95, 159, 55), status.getCurrentTextColor());
        // A series without a description shows this fallback text in its row.
        assertEquals("Description Not Available",
                ((TextView) complete.findViewById(R.id.description_view)).getText().toString());
    }

    @Test
    public void drawerLoadsDubbedSeriesAndMovies() throws Exception {
        final MainActivity main = Start.main();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);

        pick(main, R.id.all_series_dubbed);
        Start.waitFor(() -> main.ListView1.getVisibility() == View.VISIBLE);
        assertEquals("ALL SERIES DUBBED", main.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Harbor Lights Dubbed", "Iron Lantern Dubbed"), titles(main.ListView1));
        // The drawer slides shut frame by frame; a frame's draw calls computeScroll.
        for (int i = 0; i < 40 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        // Picking an item starts closing the drawer; the loop above allows up to 40 steps of 50
        // ms, 2 seconds, for it to finish.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        pick(main, R.id.all_movies);
        Start.waitFor(() -> main.ListView1.getVisibility() == View.VISIBLE);
        assertEquals("All Movies", main.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Moon Orchard Subbed", "Last Tram Home Subbed"), titles(main.ListView1));
    }

    @Test
    public void failedLoadShowsTheFailureText() throws Exception {
        SettingActivity setting = Start.setting();
        // The server is stopped before Verify, so the very first load fails and the failure text
        // shows in place of the list.
        Start.stopServer();
        try {
            final MainActivity main = Start.main(setting);
            assertEquals(View.VISIBLE, main.TextView12.getVisibility());
            assertEquals(View.GONE, main.ProgressBar1.getVisibility());

            pick(main, R.id.all_movies);
            // The progress bar shows as soon as a section is picked, before the request fails.
            assertEquals(View.VISIBLE, main.ProgressBar1.getVisibility());
            Start.waitFor(() -> main.ProgressBar1.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, main.TextView12.getVisibility());
            assertEquals(View.GONE, main.ListView1.getVisibility());

            // A server that answers with an error page that is not JSON.
            HttpServer error = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            // Bound to loopback port 80 so the refresh reaches it; the connection now succeeds, so
            // this checks the failure text for a bad answer as well as for no server.
            error.createContext("/", exchange -> {
                byte[] page = "<html>Service Unavailable</html>".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(503, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            });
            error.start();
            try {
                main.findViewById(R.id.appbar_refresh).performClick();
                assertEquals(View.VISIBLE, main.ProgressBar1.getVisibility());
                Start.waitFor(() -> main.ProgressBar1.getVisibility() == View.GONE);
                assertEquals(View.VISIBLE, main.TextView12.getVisibility());
            } finally {
                // Frees the port even when an assertion above fails.
                error.stop(0);
            }
        } finally {
            // The server is shared through a static field; server() starts one only when it is
            // null, so restarting here lets later tests load lists again.
            Start.server();
        }
    }

    @Test
    public void refreshLoadsTheListAgainAndUpArrowGoesToTheTop() throws Exception {
        final MainActivity main = Start.main();
        // Kept to prove that the reload builds a new list object rather than refilling the old
        // one.
        List<?> before = main.All_Series;

        // The search panel, whose filters read the list, closes while it loads.
        main.findViewById(R.id.appbar_search).performClick();
        main.findViewById(R.id.appbar_refresh).performClick();
        // Refresh hides the list and the search panel and shows the loading view at once, before
        // any answer arrives.
        assertEquals(View.GONE, main.ListView1.getVisibility());
        assertEquals(View.GONE, main.Relative2.getVisibility());
        assertEquals(View.VISIBLE, main.Relative1.getVisibility());
        Start.waitFor(() -> main.ListView1.getVisibility() == View.VISIBLE);
        assertTrue(main.All_Series != before);
        assertEquals(4, main.ListView1.getCount());

        main.ListView1.setSelection(3);
        main.findViewById(R.id.appbar_uparrow).performClick();
        // Scrolling to the top completes over looper turns, so the test waits until row 0 is first
        // visible.
        Start.waitFor(() -> main.ListView1.getFirstVisiblePosition() == 0);
        assertEquals(0, main.ListView1.getSelectedItemPosition());
    }

    @Test
    public void searchPanelFiltersByNameStatusAndGenre() throws Exception {
        final MainActivity main = Start.main();
        main.findViewById(R.id.appbar_search).performClick();
        assertEquals(View.VISIBLE, main.Relative2.getVisibility());

        main.EditText1.setText("hArBoR");
        // Name filtering ignores case: hArBoR matches Harbor Lights.
        assertEquals(Arrays.asList("Harbor Lights Subbed"), titles(main.ListView1));
        main.EditText1.setText("");
        // Clearing the text restores all four series.
        assertEquals(4, main.ListView1.getCount());

        // Position 1 of Spinner1 brings up Spinner2 after a looper turn, and its choices split the
        // list by status.
        main.Spinner1.setSelection(1);
        Start.waitFor(() -> main.Spinner2.getVisibility() == View.VISIBLE);
        main.Spinner2.setSelection(1);
        Start.waitFor(() -> main.ListView1.getCount() == 2);
        // Position 1 keeps Harbor Lights, shown earlier as ONGOING, and Quiet Relay; position 0
        // below keeps Steel Meadow and Paper Comet, shown earlier as COMPLETE.
        assertEquals(Arrays.asList("Harbor Lights Subbed", "Quiet Relay Subbed"), titles(main.ListView1));
        main.Spinner2.setSelection(0);
        Start.waitFor(() -> titles(main.ListView1).contains("Steel Meadow Subbed"));
        assertEquals(Arrays.asList("Steel Meadow Subbed", "Paper Comet Subbed"), titles(main.ListView1));

        main.Spinner1.setSelection(2);
        // Spinner1 position 2 swaps Spinner2's adapter for genreAdapter, whose genres are listed
        // in alphabetical order.
        Start.waitFor(() -> main.Spinner2.getAdapter() == main.genreAdapter);
        List<String> genres = new ArrayList<>();
        for (int i = 0; i < main.genreAdapter.getCount(); i++) {
            genres.add(main.genreAdapter.getItem(i));
        }
        assertEquals(Arrays.asList("Action", "Comedy", "Drama", "Mecha", "Romance", "Slice of life", "Sports"), genres);
        Start.waitFor(() -> main.ListView1.getCount() == 2);
        // With Action, the first genre, selected, Steel Meadow still matches although its genres
        // read Mecha, ACTION, Drama, so genre matching ignores case.
        assertEquals(Arrays.asList("Harbor Lights Subbed", "Steel Meadow Subbed"), titles(main.ListView1));

        main.findViewById(R.id.appbar_search).performClick();
        // Closing the panel hides it; reopening resets the search type to position 0 and shows all
        // four series again.
        assertEquals(View.GONE, main.Relative2.getVisibility());
        main.findViewById(R.id.appbar_search).performClick();
        Start.waitFor(() -> main.EditText1.getVisibility() == View.VISIBLE);
        assertEquals(0, main.Spinner1.getSelectedItemPosition());
        assertEquals(4, main.ListView1.getCount());
    }
}
