package com.v8.kissanime.gogoanime.animania.animetv.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.v8.kissanime.gogoanime.animania.animetv.model.Anime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbClientHelperTest {

    @Test
    public void favoritesKeepTheirFieldsAndRefuseASecondCopy() {
        DbClientHelper helper = new DbClientHelper(RuntimeEnvironment.getApplication());
        Anime anime = new Anime();
        anime.setId("202");
        anime.setName("Iron Lantern");
        anime.setStatus("CMP");
        anime.setReleased("2013-09-20");
        anime.setGenres(new String[]{"Adventure", "Fantasy"});
        anime.setDescription("A lantern.");
        anime.setSubbed(false);

        assertTrue(helper.insertData(anime) > 0);
        assertEquals(-1, helper.insertData(anime));
        List<Anime> favorites = helper.getAllFavorite();
        assertEquals(1, favorites.size());
        assertEquals("202", favorites.get(0).getId());
        assertArrayEquals(new String[]{"Adventure", "Fantasy"}, favorites.get(0).getGenres());
        assertFalse(favorites.get(0).isSubbed());
        assertEquals(Arrays.asList("202_dubbed"), helper.getAllFavoriteString());

        assertTrue(helper.deleteDataById("202"));
        assertFalse(helper.isFavorite("202"));
    }

    @Test
    public void episodesAreStoredOnceAndOnlyWithNumericIds() {
        DbClientHelper helper = new DbClientHelper(RuntimeEnvironment.getApplication());
        assertTrue(helper.insertDataEpisode("1011") > 0);
        assertEquals(-1, helper.insertDataEpisode("1011"));
        assertEquals(-1, helper.insertDataEpisode("S01E01"));
        assertEquals(Arrays.asList("1011"), helper.getAllEpisode());
    }
}
