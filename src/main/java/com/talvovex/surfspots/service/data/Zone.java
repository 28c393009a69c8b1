/*
 * Serializable zone record holding an id and a name; toString returns only the name.
 */
package com.talvovex.surfspots.service.data;

import java.io.Serializable;

public class Zone implements Serializable {
	private static final long serialVersionUID = 1L;
	public long id;
	public String name;
	
	@Override
	public String toString() {
		return name;
	}	
}
