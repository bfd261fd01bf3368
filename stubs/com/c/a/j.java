/* Stand-in (see d): listener of an inventory query. */
package com.c.a;

public interface j {
	void a(k result, l inventory);
}
