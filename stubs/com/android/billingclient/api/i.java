// Stand-in for the store's PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface i {
    void a(f billingResult, List<Purchase> purchases);
}
