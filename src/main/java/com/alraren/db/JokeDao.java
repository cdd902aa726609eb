/*
 * Reads and updates rows of the funnyjoke table through a DatabaseHelper that this class owns.
 * Each public method opens the database, runs one query or update, and closes the helper before
 * returning, so no connection stays open between calls. Query rows are mapped into Joke objects by
 * two readers that depend on column order, one for list rows and one for a full joke. getJoke also
 * marks an unread joke as read and decodes its stored content with the key from KeyProvider.
 */
package com.alraren.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alraren.model.Joke;

import java.util.ArrayList;
import java.util.List;

public class JokeDao {
	private DatabaseHelper dbHelper;

	public JokeDao(Context ctx) {
		dbHelper = new DatabaseHelper(ctx);
	}

	public ArrayList<Joke> getJokesByCategory(String category, boolean readed) {
		ArrayList<Joke> list = new ArrayList<Joke>();
		dbHelper.openDatabase();
		// readed true selects already-read jokes in table order; false selects unread ones,
		// shuffled by SQLite's random().
		String sql = "select a.id, a.title, a.isfavor, a.isread from funnyjoke a where a.category=? and a.isread=1";
		if (!readed)
			sql = "select a.id, a.title, a.isfavor, a.isread from funnyjoke a where a.category=? and a.isread=0 order by random()";
		Cursor cursor = dbHelper.database.rawQuery(sql,
				new String[] { category });
		// On an empty result isAfterLast is already true after moveToFirst, so the loop adds
		// nothing and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			list.add(readJokeSummary(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		dbHelper.close();

		return list;
	}

	public ArrayList<Joke> getFavoriteJokes(String category) {
		ArrayList<Joke> list = new ArrayList<Joke>();

		dbHelper.openDatabase();
		String sql = "select a.id, a.title, a.isfavor, a.isread from funnyjoke a where a.isfavor=1";
		boolean searchAll = true;
		// A null or empty category lists favourites from all categories, and then no arguments are
		// bound.
		if (category != null && !category.equals("")) {
			sql = "select a.id, a.title, a.isfavor, a.isread from funnyjoke a where a.category=? and a.isfavor=1";
			searchAll = false;
		}

		Cursor cursor = dbHelper.database.rawQuery(sql,
				searchAll ? new String[] {} : new String[] { category });
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			list.add(readJokeSummary(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		dbHelper.close();

		return list;
	}

	public List<Joke> getCategoryCounts() {
		ArrayList<Joke> list = new ArrayList<Joke>();
		dbHelper.openDatabase();
		String sql = "select category, count(*) count from funnyjoke group by category";
		Cursor cursor = dbHelper.database.rawQuery(sql, new String[] {});
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Joke is reused here as a pair: title holds the category name and jokeId its row
			// count, so a category with 12 rows gives title set to that name and jokeId 12.
			Joke joke = new Joke();
			joke.title = cursor.getString(0);
			joke.jokeId = cursor.getInt(1);
			list.add(joke);
			cursor.moveToNext();
		}
		cursor.close();
		dbHelper.close();

		return list;
	}

	/**
	 * Expects the columns id, content, category, isfavor, isread in that order, as getJoke selects
	 * them.
	 */
	private Joke readFullJoke(Cursor cursor) {
		Joke joke = new Joke();

		joke.jokeId = cursor.getInt(0);
		joke.content = cursor.getString(1);
		joke.category = cursor.getString(2);
		joke.isFavorite = cursor.getInt(3);
		joke.isRead = cursor.getInt(4);

		return joke;
	}

	/**
	 * Expects the columns id, title, isfavor, isread in that order, which every list query here
	 * selects.
	 */
	private Joke readJokeSummary(Cursor cursor) {
		Joke joke = new Joke();

		joke.jokeId = cursor.getInt(0);
		joke.title = cursor.getString(1);
		joke.isFavorite = cursor.getInt(2);
		joke.isRead = cursor.getInt(3);

		return joke;
	}

	public Joke getJoke(int id) {
		dbHelper.openDatabase();
		String sql = "select a.id, a.content, a.category, a.isfavor, a.isread from funnyjoke a where a.id=?";
		Cursor cursor = dbHelper.database.rawQuery(sql,
				new String[] { String.valueOf(id) });
		cursor.moveToFirst();
		// With no matching row the blank Joke is kept; with several, the last one read wins.
		Joke joke = new Joke();
		while (!cursor.isAfterLast()) {
			joke = readFullJoke(cursor);
			cursor.moveToNext();
		}
		cursor.close();
		dbHelper.close();
		// The read connection is already closed at this point and markAsRead opens its own
		// writable one; the returned Joke still carries isRead 0.
		if (0 == joke.isRead)
			markAsRead(id);
		joke.content = decodeContent(joke.content);
		return joke;
	}

	// Stored content is reversed and XOR-ed with the key characters.
	private String decodeContent(String content) {
		ArrayList<Integer> arkey = (new KeyProvider()).getKey();

		char[] ckey = new char[arkey.size()];
		for (int i = 0; i < arkey.size(); ++i) {
			ckey[i] = (char) arkey.get(i).intValue();
		}
		char[] arr = (new StringBuffer(content)).reverse().toString()
				.toCharArray();
		// Character k of the reversed text is XORed with key entry k modulo the key length, so
		// with the 11-entry key the 12th character reuses the first entry.
		for (int k = 0; k < arr.length; ++k) {
			arr[k] ^= ckey[k % ckey.length];
		}
		return String.valueOf(arr);
	}

	private void markAsRead(int id) {
		// Takes a writable handle from SQLiteOpenHelper rather than openDatabase and stores it in
		// the field, so the close below releases it.
		dbHelper.database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("isread", 1);
		dbHelper.database.update("funnyjoke", values, "id=?",
				new String[] { String.valueOf(id) });
		dbHelper.close();
	}

	public void setFavorite(int jokeId, boolean isFav) {
		dbHelper.database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("isfavor", isFav ? 1 : 0);
		dbHelper.database.update("funnyjoke", values, "id=?",
				new String[] { String.valueOf(jokeId) });
		dbHelper.close();
	}
}
