// Stand-in for the store's SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface k {
    void a(f billingResult, List<SkuDetails> products);
}
