/*
 * Runs JokeDao and PrefsHelper under Robolectric, with each test installing the database through
 * DatabaseHelper before it opens a DAO. The tests check the split between read and unread jokes,
 * the marking done by getJoke, favourites and per-category counts. They also check that
 * PrefsHelper stores nothing until save.
 */
package com.alraren.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.alraren.model.Joke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Installing first matters, because the DAO reads the data that installDatabase puts in place.
     */
    private JokeDao installedDao() throws Exception {
        new DatabaseHelper(context).installDatabase();
        return new JokeDao(context);
    }

    private static List<Integer> ids(List<Joke> jokes) {
        List<Integer> ids = new ArrayList<>();
        for (Joke joke : jokes)
            ids.add(joke.jokeId);
        // The ids are sorted because the DAO's row order is not part of what is checked.
        ids.sort(null);
        return ids;
    }

    @Test
    public void daoSplitsUnreadFromReadAndMarksReadOnGet() throws Exception {
        JokeDao dao = installedDao();
        assertEquals(List.of(1, 2, 3, 4), ids(dao.getJokesByCategory("Animal", false)));
        assertTrue(dao.getJokesByCategory("Animal", true).isEmpty());

        Joke joke = dao.getJoke(3);
        assertEquals("Animal", joke.category);
        assertEquals("What do you call a fish with no eyes? A fsh.", joke.content);
        // The first getJoke returns the row as it was before marking it, so isRead is 0 here and 1
        // on the next fetch.
        assertEquals(0, joke.isRead);
        assertEquals(1, dao.getJoke(3).isRead);
        assertEquals(List.of(1, 2, 4), ids(dao.getJokesByCategory("Animal", false)));
        assertEquals(List.of(3), ids(dao.getJokesByCategory("Animal", true)));
    }

    @Test
    public void daoFavouritesOfOneCategoryOrAll() throws Exception {
        JokeDao dao = installedDao();
        dao.setFavorite(2, true);
        dao.setFavorite(9, true);
        assertEquals(List.of(2), ids(dao.getFavoriteJokes("Animal")));
        // Both null and the empty string mean every category, so jokes 2 and 9 come back although
        // only joke 2 is Animal.
        assertEquals(List.of(2, 9), ids(dao.getFavoriteJokes(null)));
        assertEquals(List.of(2, 9), ids(dao.getFavoriteJokes("")));
        dao.setFavorite(2, false);
        assertEquals(List.of(9), ids(dao.getFavoriteJokes(null)));
        assertEquals(1, dao.getJoke(9).isFavorite);
    }

    @Test
    public void daoCountsJokesPerCategory() throws Exception {
        // getCategoryCounts reuses Joke, with title holding the category name and jokeId holding
        // its joke count; for example, index 1 is Computer with 3.
        List<Joke> counts = installedDao().getCategoryCounts();
        assertEquals(4, counts.size());
        assertEquals("Computer", counts.get(1).title);
        assertEquals(3, counts.get(1).jokeId);
        assertEquals("Knock Knock", counts.get(3).title);
        assertEquals(4, counts.get(3).jokeId);
    }

    @Test
    public void installOverAHelperThatKeepsAWriteAheadLogReadsTheCopiedJokes() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(context);
        // Write-ahead logging is switched on before installing, and the counts must still come
        // from the installed data.
        helper.setWriteAheadLoggingEnabled(true);
        helper.installDatabase();
        assertEquals(4, new JokeDao(context).getCategoryCounts().size());
    }

    @Test
    public void prefsStoreNothingUntilSaveAndStartANewBatchAfter() {
        SharedPreferences prefs = context.getSharedPreferences("Settings", 0);
        PrefsHelper helper = new PrefsHelper(prefs);
        helper.setInt("version_db", 1);
        helper.setBoolean("IsHomeBack", true);
        // set calls alone change nothing stored, so before save both values still read as their
        // defaults.
        assertEquals(0, helper.getInt("version_db", 0));
        assertFalse(helper.getBoolean("IsHomeBack"));
        helper.save();
        assertEquals(1, helper.getInt("version_db", 0));
        assertTrue(helper.getBoolean("IsHomeBack"));

        helper.setBoolean("IsHomeBack", false);
        // After save, a new set is again invisible until the next save, so each save starts a
        // fresh batch.
        assertTrue(prefs.getBoolean("IsHomeBack", false));
        helper.save();
        assertFalse(prefs.getBoolean("IsHomeBack", true));
        assertEquals(1, prefs.getInt("version_db", 0));
    }
}
