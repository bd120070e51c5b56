// Stand-in for the store's SkuDetails: one product, read from its JSON as the store gives it.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    SkuDetails(JSONObject json) {
        this.json = json;
    }

    public String e() {
        return json.optString("productId");
    }

    public String f() {
        return json.optString("title");
    }

    public String a() {
        return json.optString("description");
    }

    public String c() {
        return json.optString("price");
    }

    public long b() {
        return json.optLong("price_amount_micros");
    }

    public String g() {
        return json.optString("type");
    }

    public String d() {
        return json.optString("price_currency_code");
    }
}
