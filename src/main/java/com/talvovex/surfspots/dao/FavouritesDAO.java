/*
 * Operations to add, list, remove and check for stored Spot entries.
 */
package com.talvovex.surfspots.dao;

import com.talvovex.surfspots.service.data.Spot;

import java.util.List;

public interface FavouritesDAO {
	void add(Spot spot);

	List<Spot> load();

	void remove(Spot spot);

	boolean exist(Spot spot);
}
