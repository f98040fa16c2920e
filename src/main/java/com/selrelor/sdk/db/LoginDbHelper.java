/*
 * Creates and versions the wancms.db database, which holds one login table keyed by username.
 */
package com.selrelor.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LoginDbHelper extends SQLiteOpenHelper {

	private static final int version = 1;

	public LoginDbHelper(Context context) {
		super(context, "wancms.db", null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE login (username TEXT PRIMARY KEY,password TEXT,time TEXT)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so stored login history does
		// not survive an upgrade.
		db.execSQL("DROP TABLE IF EXISTS login");
		onCreate(db);
	}

}
