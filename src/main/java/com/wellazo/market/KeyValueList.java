/*
 * Keeps two parallel raw lists in which index i of names pairs with index i of values; add returns
 * this so that calls can be chained.
 */
package com.wellazo.market;

import java.util.ArrayList;
import java.util.List;

public class KeyValueList {
	private List names = new ArrayList();
	private List values = new ArrayList();

	public KeyValueList add(String name, String value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public List getNames() {
		return names;
	}

	public List getValues() {
		return values;
	}
}
