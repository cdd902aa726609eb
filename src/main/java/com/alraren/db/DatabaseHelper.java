/*
 * Copies a prebuilt SQLite database file from the app's assets into the app's database directory
 * and opens it for the data-access code. installDatabase deletes any existing copy that SQLite can
 * open, lets SQLiteOpenHelper create the directory, then streams the asset over the file.
 * openDatabase stores a read-write handle in the public database field, and close releases that
 * handle along with the helper's own connection. onCreate and onUpgrade do nothing, so the schema
 * comes wholly from the copied file.
 */
package com.alraren.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "vntimes.ttf";
	private static final int SCHEMA_VERSION = 1;

	private final Context context;
	public SQLiteDatabase database;

	public DatabaseHelper(Context ctx) {
		super(ctx, DATABASE_NAME, null, SCHEMA_VERSION);
		context = ctx;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
	}

	public void installDatabase() throws IOException {
		if (this.databaseExists()) {
			context.getDatabasePath(DATABASE_NAME).delete();
		}
		// Opening a readable database first makes sure the databases directory exists before the
		// copy writes into it; it is closed again, with its journal, before the copy replaces it.
		this.getReadableDatabase();
		this.close();

		try {
			// A failed copy surfaces to the caller as an unchecked Error rather than the declared
			// IOException.
			this.copyDatabaseFromAssets();
		} catch (IOException e) {
			throw new Error("Error copying database");
		}
	}

	/**
	 * A file counts as present only if SQLite can open it read-only; a missing or unreadable file
	 * throws, leaves db null and gives false.
	 */
	private boolean databaseExists() {
		SQLiteDatabase db = null;
		try {
			String path = context.getDatabasePath(DATABASE_NAME).getPath();
			db = SQLiteDatabase.openDatabase(path, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS
							| SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// Do nothing
		}
		if (db != null)
			db.close();
		return db != null;
	}

	private void copyDatabaseFromAssets() throws IOException {
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// The asset is copied in chunks of up to 1024 bytes until read reports no more data.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public void openDatabase() throws SQLException {
		String path = context.getDatabasePath(DATABASE_NAME).getPath();
		database = SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	@Override
	public synchronized void close() {
		// database is null if openDatabase was never called on this helper.
		if (database != null)
			database.close();
		super.close();
	}
}
