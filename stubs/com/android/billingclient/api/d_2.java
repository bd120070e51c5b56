// Stand-in for the store's BillingFlowParams: the product to buy.
package com.android.billingclient.api;

public class d_2 {
    final SkuDetails sku;

    private d_2(SkuDetails sku) {
        this.sku = sku;
    }

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        private SkuDetails sku;

        public a_2 b(SkuDetails sku) {
            this.sku = sku;
            return this;
        }

        public d_2 a() {
            // Builds even with no product set, where the store's builder throws.
            return new d_2(sku);
        }
    }
}
