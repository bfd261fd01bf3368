/* Stand-in (see d): the items the store says are owned. */
package com.c.a;

import java.util.Set;

public class l {
	private final Set<String> owned;

	public l(Set<String> owned) {
		this.owned = owned;
	}

	/** Whether the item is owned. */
	public boolean a(String sku) {
		return owned.contains(sku);
	}
}
