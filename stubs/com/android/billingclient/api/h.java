// Stand-in for the store's ConsumeResponseListener.
package com.android.billingclient.api;

public interface h {
    void a(f billingResult, String purchaseToken);
}
