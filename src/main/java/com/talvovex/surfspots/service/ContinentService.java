/*
 * Declares a parameterless lookup that returns a list of continents and may throw any exception.
 */
package com.talvovex.surfspots.service;

import com.talvovex.surfspots.service.data.Continent;

import java.util.List;

public interface ContinentService {
	List<Continent> retrieve() throws Exception;
}
