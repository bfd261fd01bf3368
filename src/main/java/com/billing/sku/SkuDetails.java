/*
 * Parses a product listing's JSON once, in the constructor, into fields kept beside the raw text.
 * getProductId returns the parsed id, and toString prints the raw JSON.
 */
package com.billing.sku;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails {
    String rawSku;
    String json;

    String productId;
    String type;
    String price;
    String title;
    String description;

    public SkuDetails(String sku, String rawJson) throws JSONException {
        rawSku = sku;
        json = rawJson;
        JSONObject o = new JSONObject(json);
        // optString does not throw on a missing key, so the constructor throws JSONException only
        // when the text is not a JSON object.
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
