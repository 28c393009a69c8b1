/*
 * Lazily creates one process-wide factory, always the SQLite one, whose subclasses build DAOs from
 * the stored Context.
 */
package com.talvovex.surfspots.dao;

import android.content.Context;

import com.talvovex.surfspots.dao.sqlite.SQLiteDAOFactory;

public abstract class DAOFactory {

	private static DAOFactory instance;

	protected Context context;

	public static synchronized DAOFactory getInstance(Context context) {
		// Only the first caller's Context is kept; later arguments are ignored.
		if (instance == null) {
			instance = new SQLiteDAOFactory(context);
		}
		return instance;
	}

	protected DAOFactory(Context context) {
		this.context = context;
	}

	public abstract FavouritesDAO getFavouritesDAO();
}
