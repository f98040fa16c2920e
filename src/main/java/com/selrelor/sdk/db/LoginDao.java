/*
 * Stores and reads login history in the login table of the database that LoginDbHelper opens.
 * Saving tries an insert and falls back to an update keyed by username, so each username keeps one
 * row holding its latest password and time. Reads order rows by time descending and return either
 * up to ten users or only the newest one. Each public method opens the database itself and closes
 * the helper before returning.
 */
package com.selrelor.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selrelor.sdk.domain.LoggedUser;
import com.selrelor.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LoginDao {

	/**
	 * Shared by every method here; each one closes it when done, so the next call reopens the
	 * database.
	 */
	public LoginDbHelper helper;

	/**
	 * 初始化登录注册数据库辅助类
	 *
	 * @param context
	 */
	public LoginDao(Context context) {
		helper = new LoginDbHelper(context);
	}

	/**
	 * 插入一条登录信息
	 *
	 * @param db
	 * @param username
	 * @param password
	 */
	public long insertLogin(SQLiteDatabase db, String username,
			String password) {
		ContentValues values = new ContentValues();
		values.put("username", username);
		values.put("password", password);
		// Current time in milliseconds; the newest save sorts first in both load methods.
		values.put("time", System.currentTimeMillis());
		// SQLiteDatabase.insert returns -1 when the row cannot be added, such as when the username
		// primary key already exists.
		return db.insert("login", null, values);
	}

	/**
	 * 更新一条登录信息
	 *
	 * @param db
	 * @param username
	 * @param password
	 */
	public int updateLogin(SQLiteDatabase db, String username,
			String password) {
		ContentValues values = new ContentValues();
		values.put("username", username);
		values.put("password", password);
		values.put("time", System.currentTimeMillis());
		// Returns the number of rows changed, at most 1 because username is the primary key.
		return db.update("login", values, "username = ?",
				new String[] { username });
	}

	/**
	 * 保存登录信息，新增加的在顶部显示
	 *
	 * @param username
	 * @param password
	 */
	public void saveLogin(String username, String password) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// A duplicate username makes the insert return -1, so the existing row gets the new
		// password and a fresh time, which moves it to the top of the history.
		if (insertLogin(db, username, password) == -1) {
			int count = updateLogin(db, username, password);
			Logger.msg("更新用户：" + count + " " + username);
		} else {
			Logger.msg("增加账号：" + username);
		}
		helper.close();
	}

	/**
	 * 加载历史登录列表信息，包括登录用户名和密码
	 */
	public List<LoggedUser> loadUsers() {
		List<LoggedUser> result = new ArrayList<LoggedUser>();
		SQLiteDatabase db = helper.getWritableDatabase();
		// Limit 10 keeps only the ten most recently saved accounts, newest first.
		Cursor cursor = db.query("login", null, null, null, null, null,
				"time DESC", "10");
		while (cursor.moveToNext()) {
			LoggedUser loggedUser = new LoggedUser();
			loggedUser.username = cursor.getString(cursor.getColumnIndex("username"));
			loggedUser.password = cursor.getString(cursor.getColumnIndex("password"));
			result.add(loggedUser);
		}
		cursor.close();
		helper.close();
		return result;
	}

	/**
	 * 加载最新登录用户信息，包括登录用户名和密码
	 */
	public LoggedUser loadLatestUser() {
		// With an empty table the loop never runs, so the result is a LoggedUser whose username
		// and password are null, not a null reference.
		LoggedUser user = new LoggedUser();
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query("login", null, null, null, null, null,
				"time DESC", "1");
		while (cursor.moveToNext()) {
			user.username = cursor.getString(cursor.getColumnIndex("username"));
			user.password = cursor.getString(cursor.getColumnIndex("password"));
		}
		cursor.close();
		helper.close();
		return user;
	}

	public void deleteLogin(String userName) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// count is 0 when no row has that username.
		int count = db.delete("login", "username = ?", new String[] { userName });
		Logger.msg("删除历史登录：" + count + " " + userName);
		helper.close();
	}

}
