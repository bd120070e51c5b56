// Stand-in for the store's BillingClient: lists the products of the JSON file named by the system property
// billing.products and answers every purchase unpaid, unless a test's own call to setPays has set the store to pay.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    private static volatile boolean pays = false;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final i purchasesListener;

    private a_2(i purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** For tests only: whether the store takes payment for the purchases that follow. */
    public static void setPays(boolean paying) {
        pays = paying;
    }

    public static a_3 c(Context context) {
        return new a_3();
    }

    public static class a_3 {
        private i listener;

        public a_3 b() {
            return this;
        }

        public a_3 c(i listener) {
            this.listener = listener;
            return this;
        }

        public a_2 a() {
            return new a_2(listener);
        }
    }

    /**
     * This answers response code 0 on the main looper without connecting to anything, whereas the
     * billing library reports what the store service returns.
     */
    public void e(c_2 listener) {
        main.post(() -> listener.a(new f(0)));
    }

    public void d(j params, k listener) {
        List<SkuDetails> found = new ArrayList<>();
        try {
            String path = System.getProperty("billing.products");
            JSONArray listed = new JSONArray(path == null ? "[]" : Files.readString(Paths.get(path)));
            for (String id : params.skus) {
                for (int n = 0; n < listed.length(); n++) {
                    JSONObject product = listed.getJSONObject(n);
                    if (id.equals(product.optString("productId")) && params.type.equals(product.optString("type"))) {
                        found.add(new SkuDetails(product));
                    }
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("billing.products: " + e, e);
        }
        main.post(() -> listener.a(new f(0), found));
    }

    public f b(Activity activity, d_2 params) {
        // The pays flag is read when the purchase starts, and no purchase screen is shown, unlike
        // in the billing library.
        boolean paid = pays;
        Log.d("BillingClient", "purchase " + params.sku.e() + (paid ? ": paid" : ": unpaid"));
        main.post(() -> {
            if (paid) {
                purchasesListener.a(new f(0), Collections.singletonList(new Purchase(UUID.randomUUID().toString())));
            } else {
                purchasesListener.a(new f(1), null);
            }
        });
        return new f(0);
    }

    public void a(g params, h listener) {
        main.post(() -> listener.a(new f(0), params.token));
    }
}
