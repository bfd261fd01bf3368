/*
 * Checks that SkuDetails reads a store listing's JSON. Fields present are read as given, fields
 * absent come back as empty strings, and text that isn't valid JSON makes the constructor throw
 * JSONException.
 */
package com.billing.sku;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.junit.Test;

public class SkuDetailsTest {

	@Test
	public void readsTheListingWithMissingFieldsEmpty() throws JSONException {
		SkuDetails sku = new SkuDetails("inapp", "{\"productId\":\"imammawo_full_version\",\"price\":\"2,99\"}");
		assertEquals("imammawo_full_version", sku.getProductId());
		assertEquals("2,99", sku.price);
		assertEquals("", sku.title);
		// An empty object gives an empty product id, not null.
		assertEquals("", new SkuDetails("inapp", "{}").getProductId());
	}

	@Test(expected = JSONException.class)
	public void malformedListingThrows() throws JSONException {
		new SkuDetails("inapp", "{\"productId\":");
	}
}
