/* Stand-in (see d): listener of a finished purchase flow. */
package com.c.a;

public interface h {
	void a(k result, m purchase);
}
