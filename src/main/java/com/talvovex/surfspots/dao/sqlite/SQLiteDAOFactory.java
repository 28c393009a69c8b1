/*
 * The concrete factory that DAOFactory.getInstance builds; each getFavouritesDAO call returns a
 * new SQLite-backed DAO over the stored Context.
 */
package com.talvovex.surfspots.dao.sqlite;

import android.content.Context;

import com.talvovex.surfspots.dao.DAOFactory;
import com.talvovex.surfspots.dao.FavouritesDAO;

public class SQLiteDAOFactory extends DAOFactory {

	public SQLiteDAOFactory(Context context) {
		super(context);
	}

	@Override
	public FavouritesDAO getFavouritesDAO() {
		return new SQLiteFavouritesDAO(context);
	}
}
