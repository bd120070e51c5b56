// Stand-in for the store's BillingResult: the response code.
package com.android.billingclient.api;

public class f {
    private final int code;

    f(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
