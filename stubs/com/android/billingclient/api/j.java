// Stand-in for the store's SkuDetailsParams: the product ids and their type.
package com.android.billingclient.api;

import java.util.List;

public class j {
    final List<String> skus;
    final String type;

    private j(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;
        private String type;

        public a_2 b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a_2 c(String type) {
            this.type = type;
            return this;
        }

        public j a() {
            // Null ids or a null type pass here, but the store's builder throws on either.
            return new j(skus, type);
        }
    }
}
