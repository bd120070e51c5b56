// Stand-in for the store's Purchase: its token.
package com.android.billingclient.api;

public class Purchase {
    private final String token;

    Purchase(String token) {
        this.token = token;
    }

    public String b() {
        return token;
    }
}
