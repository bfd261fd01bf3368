/* Stand-in (see d): a completed purchase. */
package com.c.a;

public class m {
	private final String sku;

	public m(String sku) {
		this.sku = sku;
	}

	/** The purchased item. */
	public String b() {
		return sku;
	}
}
