/* Stand-in (see d): listener of the billing setup. */
package com.c.a;

public interface i {
	void a(k result);
}
