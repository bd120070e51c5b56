// Stand-in for the store's BillingClientStateListener.
package com.android.billingclient.api;

public interface c_2 {
    void a(f billingResult);

    void b();
}
