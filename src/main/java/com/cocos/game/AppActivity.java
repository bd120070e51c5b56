/*
 * Connects the hosting Cocos game's script events to native services: in-app product queries and
 * purchases, rewarded video ads, analytics events, content sharing, and a camera preview whose
 * frames are scanned for barcodes. onCreate calls initJSB, which registers one listener per script
 * event name. Each listener calls a small on... handler that forwards to the method doing the
 * work, and results go back to script through jbw.dispatchEventToScript. Shared fields link the
 * flows: initIAP gates product queries and purchases, currentItem carries the chosen product into
 * the purchase events, and isScanning tells the frame analyzer when to close the camera. Most
 * lifecycle callbacks forward to SDKWrapper, and pause, resume and back press also stop scanning.
 */
package com.cocos.game;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.lifecycle.c_2;
import androidx.camera.view.q;
import androidx.core.content.FileProvider;

import b.d.a.a1;
import b.d.a.f1;
import b.d.a.n1;
import b.d.a.u0;
import b.d.a.v1;

import c.b.b.b.e.g;
import c.b.b.b.e.h;
import c.b.b.b.e.k;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.GlobalObject;
import com.cocos.lib.JsbBridgeWrapper;
import com.cocos.service.SDKWrapper;
import com.google.android.gms.ads.d0.b_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends CocosActivity {

    /**
     * Holds the last product list from the billing query and stays null until a non-null result
     * arrives; findProduct iterates it directly, so a query must have returned before a purchase
     * is attempted.
     */
    public List<SkuDetails> listProducts;

    private com.google.android.gms.ads.d0.b_2 rewardedAd;

    /**
     * Set to true only by the billing setup callback when its result code is 0, and cleared on
     * disconnect; QueryProducts and PurchaseProduct check it before they use billingClient.
     */
    private boolean initIAP = false;

    /**
     * Set to true by startCamera and to false by stopScanning; the frame analyzer reads it on
     * every frame and closes the camera once it is false.
     */
    private boolean isScanning = false;


    private String AdmobRewardID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    JsbBridgeWrapper jbw;

    private FirebaseAnalytics mFirebaseAnalytics;

    private a_2 billingClient;

    /**
     * Registered on the billing client builder in initIAPService, so purchase updates reach
     * onPurchasesUpdated.
     */
    private final i purchasesUpdatedListener = (billingResult, purchases) -> {
        onPurchasesUpdated(billingResult, purchases);

    };

    /**
     * Product picked by the last PurchaseProduct call; OnPurchaseSucceed and FailedToPurchase read
     * it to build their event payloads.
     */
    SkuDetails currentItem;

    // Lifecycle owner that keeps the camera use cases bound independently of the activity
    public class CustomLifecycle implements androidx.lifecycle.g {
        /**
         * Returned from getLifecycle; the constructor and the two doOn methods each pass it one of
         * the CREATED, RESUMED or STARTED constants.
         */
        private androidx.lifecycle.h mLifecycleRegistry = new androidx.lifecycle.h(this);

        CustomLifecycle() {
            mLifecycleRegistry.p(androidx.lifecycle.d_2.b_2.CREATED);
        }

        void doOnResume() {
            mLifecycleRegistry.p(androidx.lifecycle.d_2.b_2.RESUMED);
        }

        void doOnStart() {
            mLifecycleRegistry.p(androidx.lifecycle.d_2.b_2.STARTED);
        }

        @Override
        public androidx.lifecycle.d_2 getLifecycle() {
            return mLifecycleRegistry;
        }
    }

    /**
     * A result code of 0 with a non-null list sends every purchase to handlePurchase. Any other
     * code, or a null list, produces a single FailedToPurchase event, however many purchases were
     * reported.
     */
    private void onPurchasesUpdated(f billingResult,
                                    List<Purchase> purchases) {
        if (billingResult.a() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            FailedToPurchase();
        }
    }

    /**
     * Returns the first product whose e() value equals id, the same value sent as "id" in event
     * payloads, or null when nothing matches.
     */
    public SkuDetails findProduct(String id) {
        for (SkuDetails item : listProducts) {
            if (item.e().equals(id)) {
                return item;
            }
        }

        return null;
    }


    /**
     * Counts QueryProducts calls made while billing is not ready; it is never reset, so every
     * query in the session draws on the same retry budget.
     */
    int checkIAPIndex = 0;

    /**
     * While billing is not ready, the call reposts itself on the main looper one second later.
     * With the counter at 0, 1 and 2 a retry is scheduled; at 3 FailedToConnectIAP fires and no
     * further retry is scheduled. The counter increments in both cases.
     */
    private void QueryProducts(List<String> purchases) {
        if (!initIAP) {
            if (checkIAPIndex < 3) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QueryProducts(purchases);
                    }
                }, 1000);
            } else {
                FailedToConnectIAP();
            }

            checkIAPIndex++;
            return;
        }

        j.a_2 builder = j.c();

        builder.b(purchases);
        builder.c("inapp");

        j params = builder.a();

        // The result comes back asynchronously and is handed to onQueryResult.
        billingClient.d(params, (billingResult, products) -> {
            onQueryResult(billingResult, products);
        });
    }

    /**
     * The result code is ignored. Any non-null list replaces listProducts, including an empty one,
     * which OnGetListProducts then drops without sending an event.
     */
    private void onQueryResult(f billingResult, List<SkuDetails> products) {
        if (products != null) {
            listProducts = products;
            OnGetListProducts();
        }
    }

    /**
     * Only result code 0 sends the success event; any other code sends nothing to script.
     */
    private void onPurchaseResult(f billingResult, String purchaseToken) {
        if (billingResult.a() == 0) {
            OnPurchaseSucceed();
        }
    }

    /**
     * Splits the ids on commas without trimming. For example "gem_10,gem_50" becomes two ids,
     * while "gem_10, gem_50" yields " gem_10"-style entries with a leading space that will not
     * match in findProduct.
     */
    private void onQueryProducts(String purchases) {
        String[] values = purchases.split(",");
        QueryProducts(new ArrayList<String>(Arrays.asList(values)));
    }

    private void onPurchaseProduct(String purchase) {
        PurchaseProduct(purchase);
    }

    /**
     * True only when the CAMERA check equals PERMISSION_GRANTED; both startScanCameraQR and
     * onRequestPermissionsResult gate startCamera on it.
     */
    private boolean hasCameraPermission() {
        return b.g.d.a_2.a(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The data string is ignored. Each call builds and connects a new billing client, replacing
     * the previous one.
     */
    private void onInitIAPService(String data) {
        initIAPService();
    }

    /**
     * Returns null when the text is not a JSON object; jsonToBundle treats that null as the signal
     * to store a plain string.
     */
    private static Bundle jsonStringToBundle(final String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            return jsonToBundle(json);
        } catch (JSONException e) {
           return null;
        }
    }

    /**
     * Reads every value as a string and recurses when that string parses as an object. For
     * example, {"level":3,"meta":{"a":"x"}} gives level as the string "3" and meta as a nested
     * Bundle holding a="x". Arrays fail to parse as objects, so they are stored as their JSON
     * text.
     */
    private static Bundle jsonToBundle(final JSONObject json) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            final String stringValue = json.getString(key);
            final Bundle jsonStringToBundleValue = jsonStringToBundle(stringValue);
            if (jsonStringToBundleValue != null) {
                bundle.putBundle(key, jsonStringToBundleValue);
            } else {
                bundle.putString(key, stringValue);
            }
        }
        return bundle;
    }

    private void onShareInfo(String data) {
        Share(data);
    }


    /**
     * Last decoded barcode value, written by processBarcode and sent to script by onGetQRCode.
     */
    String barcodeText;
    /**
     * Request code that onRequestPermissionsResult matches to resume a pending scan.
     */
    private static final int CAMERA_REQUEST_CODE = 10;
    private static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    /**
     * The data string is ignored; the camera permission decides whether scanning starts now or
     * after the prompt.
     */
    private void onScanQRCode(String data) {
        startScanCameraQR();
    }

    private void onCloseCamera(String data) {
        stopCamera();
    }

    /**
     * Called from the scanner's success listener. An empty list returns at once, so analysis
     * continues with later frames. For each barcode, barcodeText is overwritten before
     * onGetQRCode, so each OnScanQRCode event carries its own value.
     */
    private void processBarcode(List<c.b.e.b.a.d.a_2> barcodes) {
        if (barcodes.size() == 0) {
            return;
        }

        for (c.b.e.b.a.d.a_2 barcode : barcodes) {
            barcodeText = barcode.b();
            Toast.makeText(getApplicationContext(), barcodeText, Toast.LENGTH_SHORT).show();
            onGetQRCode();
            stopCamera();
        }
    }

    private void onLogAnalyticEvent(String data) {
        logAnalyticEvent(data);
    }

    /**
     * The answer arrives in onRequestPermissionsResult under CAMERA_REQUEST_CODE.
     */
    private void requestPermission() {
        androidx.core.app.a_2.l(this,
                REQUIRED_PERMISSIONS, CAMERA_REQUEST_CODE);
    }

    /**
     * Rechecks the permission instead of reading grantResults. On denial nothing happens and
     * script gets no event.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE && hasCameraPermission()) {
            startCamera();
        }
    }

    private void onShowVideoAds(String data) {
        showVideoAds();
    }


    /**
     * Detaches the view first because previewView is reused across scans, and Android refuses to
     * add a view that already has a parent.
     */
    private void addPreviewView() {
        RemovePreviewView();
        GlobalObject.getActivity().addContentView(previewView, previewParams);
    }

    /**
     * The latest frame handed to the scanner is kept here; closeCamera closes proxyImage when
     * scanning ends.
     */
    Image img;
    c_2 cameraProvider;
    a1 imageAnalysis;
    /**
     * A single thread, so frames are analyzed one at a time off the UI thread.
     */
    Executor analysisExecutor = Executors.newSingleThreadExecutor();
    q previewView;
    FrameLayout.LayoutParams previewParams;
    private c.b.d.a.a.a_2<c_2> cameraProviderFuture;
    c.b.e.b.b.a_2 image;
    f1 proxyImage;




    /**
     * Runs as the listener on cameraProviderFuture. Adding the preview view is posted to the UI
     * thread before binding. Any exception from get is swallowed, which leaves nothing bound.
     */
    private void onCameraReady() {
        try {
            GlobalObject.getActivity().runOnUiThread(() -> {
                addPreviewView();
            });

            cameraProvider = cameraProviderFuture.get();
            bindPreview(cameraProvider);
        } catch (ExecutionException | InterruptedException e) {

        }
    }

    /**
     * The flag is raised before the provider is ready, so the analyzer does not close the camera
     * on its first frame. Each call requests the provider again.
     */
    void startCamera() {
        isScanning = true;

        cameraProviderFuture = c_2.c(this);

        cameraProviderFuture.e(() -> {
            onCameraReady();
        }, b.g.d.a_2.f(this));
    }


    void startScanCameraQR() {
        if (hasCameraPermission()) {
            startCamera();
        } else {
            requestPermission();
        }
    }

    /**
     * Only clears isScanning on the UI thread. The camera itself is shut down by the analyzer's
     * closeCamera on the next frame it receives. Does nothing if cameraProvider was never
     * obtained.
     */
    void stopCamera() {
        if (cameraProvider != null) {
            GlobalObject.getActivity().runOnUiThread(() -> {
                stopScanning();
            });
        }
    }

    private void stopScanning() {
        isScanning = false;
    }


    /**
     * Builds preview, capture and analysis objects and points the preview at previewView. It
     * groups preview with analysis, attaches the barcode analyzer, and passes capture and the
     * group to cameraProvider under a new CustomLifecycle.
     */
    @SuppressLint({"UnsafeOptInUsageError", "UnsafeExperimentalUsageError"})
    void bindPreview(c_2 cameraProvider) {
        n1.b_2 builder = new n1.b_2();
        builder.g(0);
        n1 preview = builder.c();

        u0.a_2 captureBuilder = new u0.a_2();
        captureBuilder.d(1);
        u0 imageCapture = captureBuilder.b();

        a1.c_2 analysisBuilder = new a1.c_2();
        analysisBuilder.j(0);
        analysisBuilder.f(0);
        imageAnalysis = analysisBuilder.c();

        preview.O(previewView.a());

        v1.a_2 groupBuilder = new v1.a_2();
        groupBuilder.a(preview);
        groupBuilder.a(imageAnalysis);
        v1 useCaseGroup = groupBuilder.b();

        c.b.e.b.a.b_2.a_2 optionsBuilder = new c.b.e.b.a.b_2.a_2();
        // QR code format
        optionsBuilder.b(256);
        c.b.e.b.a.a_2 scanner = c.b.e.b.a.c_2.a(optionsBuilder.a());

        imageAnalysis.O(analysisExecutor, new a1.a_2() {
            // Closes the last stored frame, calls f on the provider and removes the preview view;
            // it is always invoked on the UI thread.
            private void closeCamera(c_2 cameraProvider) {
                if (proxyImage != null) {
                    proxyImage.close();
                }
                cameraProvider.f();
                RemovePreviewView();
            }

            @Override
            public void a(@NonNull f1 imageProxy) {
                // After stopCamera clears the flag, the next frame triggers closeCamera and skips
                // scanning.
                if (!isScanning && imageProxy != null) {
                    GlobalObject.getActivity().runOnUiThread(() -> {
                        closeCamera(cameraProvider);
                    });
                    return;
                }

                Image mediaImage = imageProxy.Q();

                // Frames without a media image are skipped. For the others, the image and proxy
                // are stored in fields so closeCamera can reach the last one.
                if (mediaImage != null) {
                    image = c.b.e.b.b.a_2.a(mediaImage, imageProxy.r().c());
                    img = mediaImage;
                    proxyImage = imageProxy;

                    // Detection is asynchronous. Success, failure and completion each get their
                    // own listener below.
                    k<List<c.b.e.b.a.d.a_2>> task = scanner.e0(image);

                    task.f(new h<List<c.b.e.b.a.d.a_2>>() {
                        @Override
                        public void a(@NonNull List<c.b.e.b.a.d.a_2> barcodes) {
                            processBarcode(barcodes);
                        }
                    });

                    // A failed detection shows a toast and ends scanning through stopCamera.
                    task.d(new g() {
                        @Override
                        public void c(@NonNull Exception e) {
                            Toast.makeText(getApplicationContext(), "Could not detect barcode!",
                                    Toast.LENGTH_SHORT).show();
                            stopCamera();
                        }
                    });

                    // Runs after either outcome and closes both the media image and its proxy.
                    task.b(new c.b.b.b.e.f<List<c.b.e.b.a.d.a_2>>() {
                        @Override
                        public void a(@NonNull k<List<c.b.e.b.a.d.a_2>> task) {
                            mediaImage.close();
                            imageProxy.close();
                        }
                    });
                }
            }
        });

        // Called before binding, so a repeat scan starts from the provider's current state.
        cameraProvider.f();

        // A fresh owner per bind is moved forward before use, so the bound use cases follow this
        // object rather than the activity's lifecycle.
        CustomLifecycle customLifecycle = new CustomLifecycle();
        customLifecycle.doOnResume();
        customLifecycle.doOnStart();

        cameraProvider.a(customLifecycle, imageCapture, useCaseGroup);
    }

    /**
     * Does nothing when the view has no parent, so it can run before the view was ever added.
     * previewView must already exist, and createLayout in onCreate creates it.
     */
    void RemovePreviewView() {
        ViewGroup vgParent = (ViewGroup) previewView.getParent();
        if (vgParent != null) {
            vgParent.removeView(previewView);
        }
    }

    /**
     * Called once from onCreate. The same view is reused by every scan: full width, wrapped
     * height, centered, with a transparent background.
     */
    void createLayout() {
        previewView = new q(this);
        previewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        previewParams.setMargins(0, 0, 0, 0);
        previewView.setLayoutParams(previewParams);

        int previewId = FrameLayout.generateViewId();
        previewView.setId(previewId);
        previewView.setImplementationMode(q.c_2.PERFORMANCE);
        previewView.setScaleType(q.d_2.FIT_CENTER);
        previewView.setBackgroundColor(Color.TRANSPARENT);
        previewView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends OnPurchaseInitFailed with no payload, both from query retries that run out and from
     * billing disconnects.
     */
    void FailedToConnectIAP() {
        try {
            if (jbw != null) {
                jbw.dispatchEventToScript("OnPurchaseInitFailed");
            }
        } catch(Exception e) {
            System.out.println(e);
        }
    }

    /**
     * With a current product, sends OnPurchaseFailed carrying id, title, description, price,
     * localPrice, type and currency. Without one, sends the event with no payload, as
     * PurchaseProduct does when the id is unknown.
     */
    void FailedToPurchase() {
        try {
            if (currentItem != null) {
                JSONObject j = new JSONObject();

                j.put("id", currentItem.e());
                j.put("title", currentItem.f());
                j.put("description", currentItem.a());
                j.put("price", currentItem.c());
                j.put("localPrice", currentItem.b());
                j.put("type", currentItem.g());
                j.put("currency", currentItem.d());

                if (jbw != null) {
                    jbw.dispatchEventToScript("OnPurchaseFailed", j.toString());
                }
            } else {
                jbw.dispatchEventToScript("OnPurchaseFailed");
            }
        } catch(Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Uses the same payload keys as FailedToPurchase under OnPurchaseCompleted. currentItem is not
     * cleared here, so later purchase updates report whichever product was last chosen.
     */
    void OnPurchaseSucceed() {
        try {
            if (currentItem != null) {
                JSONObject j = new JSONObject();

                j.put("id", currentItem.e());
                j.put("title", currentItem.f());
                j.put("description", currentItem.a());
                j.put("price", currentItem.c());
                j.put("localPrice", currentItem.b());
                j.put("type", currentItem.g());
                j.put("currency", currentItem.d());

                if (jbw != null) {
                    jbw.dispatchEventToScript("OnPurchaseCompleted", j.toString());
                }
            } else {
                jbw.dispatchEventToScript("OnPurchaseCompleted");
            }
        } catch(Exception e) {
            System.out.println(e);
        }
    }

    /**
     * An empty list sends nothing. Otherwise script receives {"list":[...]} with one object per
     * product, in listProducts order, using the same keys as the purchase events.
     */
    void OnGetListProducts() {
        if (listProducts.size() == 0) {
            return;
        }

        try {
            List<JSONObject> list = new ArrayList<>();

            for (int i = 0; i < listProducts.size(); ++i) {

                SkuDetails item = listProducts.get(i);
                JSONObject j = new JSONObject();

                j.put("id", item.e());
                j.put("title", item.f());
                j.put("description", item.a());
                j.put("price", item.c());
                j.put("localPrice", item.b());
                j.put("type", item.g());
                j.put("currency", item.d());

                list.add(j);
            }

            JSONObject j = new JSONObject();
            j.put("list", list);

            System.out.println(list);
            jbw.dispatchEventToScript("OnGetListProducts", j.toString());
            System.out.println(j.toString());
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Sends OnRewardAd with no payload when the reward callback fires in showVideoAds.
     */
    void OnAdRewarded() {
        try {
            if (jbw != null) {
                jbw.dispatchEventToScript("OnRewardAd");
            }
        } catch(Exception e) {
            System.out.println(e);
        }
    }

    void OnAdFailed() {

    }

    /**
     * If billing is not ready, the init failure event goes out instead. A known id is passed with
     * this activity to billingClient, and the outcome arrives later through
     * purchasesUpdatedListener. An unknown id produces an immediate OnPurchaseFailed.
     */
    void PurchaseProduct(String id) {
        if (!initIAP) {
            FailedToConnectIAP();
            return;
        }

        try {
            System.out.println(id);
            currentItem = findProduct(id);
            System.out.println(currentItem);


            if (currentItem != null) {
                System.out.println(currentItem.e());
            }
            if (currentItem != null) {
                d_2.a_2 builder = d_2.b();

                builder.b(currentItem);

                d_2 params = builder.a();

                billingClient.b(this, params);
            } else {
                FailedToPurchase();
                currentItem = null;
            }
        } catch(Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Builds params from purchase.b() and passes them with a listener. The reply goes to
     * onPurchaseResult, which sends OnPurchaseCompleted only for result code 0.
     */
    void handlePurchase(Purchase purchase) {
        com.android.billingclient.api.g.a_2 builder = com.android.billingclient.api.g.b();
        builder.b(purchase.b());
        com.android.billingclient.api.g params = builder.a();

        com.android.billingclient.api.h listener = (billingResult, purchaseToken) -> {
            onPurchaseResult(billingResult, purchaseToken);
        };

        billingClient.a(params, listener);
    }

    /**
     * The eight event names must match the script side exactly. If getInstance returns null, no
     * listener is registered and initFireBase never runs, so analytics logging and ads stay
     * uninitialized.
     */
    void initJSB() {
        jbw = JsbBridgeWrapper.getInstance();

        if (jbw != null) {
            jbw.addScriptEventListener("QueryProducts", value -> {
                onQueryProducts(value);
            });
            jbw.addScriptEventListener("PurchaseProduct", value -> {
                onPurchaseProduct(value);
            });
            jbw.addScriptEventListener("initIAPService", value -> {
                onInitIAPService(value);
            });
            jbw.addScriptEventListener("ShareInfo", value -> {
                onShareInfo(value);
            });
            jbw.addScriptEventListener("ScanQRCode", value -> {
                onScanQRCode(value);
            });
            jbw.addScriptEventListener("CloseCamera", value -> {
                onCloseCamera(value);
            });
            jbw.addScriptEventListener("LogAnalyticEvent", value -> {
                onLogAnalyticEvent(value);
            });
            jbw.addScriptEventListener("ShowVideoAds", value -> {
                onShowVideoAds(value);
            });

            initFireBase();

            Log.d("CocosTouchHandler", "JsbBridgeWrapperInit: " + true);
        }
    }

    /**
     * The analytics instance is created first because logAnalyticEvent depends on it. The first ad
     * load is posted to the main looper one second later.
     */
    void initFireBase() {
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            o.a(this, new com.google.android.gms.ads.z.c_2() {
                @Override
                public void a(com.google.android.gms.ads.z.b_2 initializationStatus) {
                    Log.d("CocosTouchHandler", "InitAd: " + true);
                }
            });

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAds();
                }
            }, 1000);
        } catch(Exception e) {
            System.out.println(e);
        }
    }

    /**
     * initIAP turns true only inside the setup callback with code 0. A non-zero code only logs, so
     * initIAP stays false and pending QueryProducts retries end in OnPurchaseInitFailed. A
     * disconnect clears the flag and notifies script.
     */
    void initIAPService() {
        a_2.a_3 builder = a_2.c(this);
        builder.b();
        builder.c(purchasesUpdatedListener);

        billingClient = builder.a();

        billingClient.e(new com.android.billingclient.api.c_2() {
            @Override
            public void a(@NonNull f billingResult) {
                if (billingResult.a() == 0) {
                    initIAP = true;
                    Log.d("CocosTouchHandler", "onBillingSetupFinished: " + true);
                } else {
                    Log.e("CocosTouchHandler", "onBillingSetupFinished: " + false);
                }
            }

            @Override
            public void b() {
                initIAP = false;
                FailedToConnectIAP();
                Log.d("CocosTouchHandler", "onBillingServiceDisconnected: " + true);
            }
        });
    }

    /**
     * The a and c callbacks both load a new ad so the next show has one ready, and e sends the
     * reward event. If rewardedAd.a() is false, a load starts instead and script gets no event.
     * Before the first loadAds, rewardedAd is null and the exception is caught and printed.
     */
    void showVideoAds() {
        try {
            Log.d("CocosTouchHandler", "ShowAd: " + true);

            com.google.android.gms.ads.d0.c_2 fullScreenContentCallback =
                    new com.google.android.gms.ads.d0.c_2() {
                        @Override
                        public void a() {
                            loadAds();
                        }

                        @Override
                        public void c(com.google.android.gms.ads.a_2 adError) {
                            loadAds();
                            OnAdFailed();
                            Log.d("CocosTouchHandler", "FailedShowAd: " + true);
                        }

                        @Override
                        public void d() {

                        }


                        @Override
                        public void e(com.google.android.gms.ads.d0.a_2 reward) {
                            OnAdRewarded();
                        }
                    };

            if (rewardedAd.a()) {
                rewardedAd.c(this, fullScreenContentCallback);
            } else {
                loadAds();
            }
        } catch(Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Each call replaces rewardedAd with a new instance. The failure callback calls loadAds again
     * immediately, with no delay or limit.
     */
    void loadAds() {
        try {
            rewardedAd = new b_2(this, AdmobRewardID);
            e_2 adRequest = new e_2.a_2().d();

            com.google.android.gms.ads.d0.d_2 adLoadCallback =
                    new com.google.android.gms.ads.d0.d_2() {
                        @Override
                        public void b(@NonNull m loadAdError) {
                            loadAds();
                            Log.d("CocosTouchHandler", "FailedLoadAd: " + true);
                        }

                        @Override
                        public void c() {
                            Log.d("CocosTouchHandler", "LoadAd: " + true);
                        }
                    };

            rewardedAd.b(adRequest, adLoadCallback);
        } catch(Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Expects {"event":"name","data":{...}}. A missing key or malformed text throws inside the
     * try, so nothing is logged; data values arrive in the Bundle as strings or nested Bundles.
     */
    void logAnalyticEvent(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String eventName = json.getString("event");

            JSONObject eventData = json.getJSONObject("data");

            Bundle bundle = jsonToBundle(eventData);

            mFirebaseAnalytics.a(eventName, bundle);
        } catch(Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Expects the keys image, title and text. An absent image key throws, so it must be present
     * even for a url share, and an empty image selects the url branch. Image data is decoded as
     * URL-safe Base64, written as JPEG to one fixed file in the external cache that each share
     * overwrites, and exposed through the package's FileProvider authority.
     */
    void Share(String data) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            JSONObject json = new JSONObject(data);

            String img = json.getString("image");
            Uri url;

            if (img != null && img.length() > 0) {
                byte[] decodedBytes = Base64.decode(img, Base64.URL_SAFE);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                File file = new File(getExternalCacheDir() + "/sharable_image.jpg");

                try (OutputStream fout = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.flush();
                }

                url = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                shareIntent.setType("image/jpg");
            } else {
                url = Uri.parse(json.getString("url"));
                shareIntent.setType("text/plain");
            }

            // EXTRA_STREAM is set in both branches, so a url share also carries the parsed Uri as
            // a stream extra.
            shareIntent.putExtra(Intent.EXTRA_STREAM, url);

            String subject = json.getString("title");
            String text = json.getString("text");
            
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);

            startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch(Exception e) {
            System.out.println(e);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The camera is stopped after the SDK and the superclass have handled the back press.
     */
    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
        stopCamera();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SDKWrapper.shared().init(this);

        createLayout();
        initJSB();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();

    }

    /**
     * Dispatches barcodeText as OnScanQRCode; processBarcode sets it just before this call.
     */
    void onGetQRCode() {
        if (jbw != null) {
            jbw.dispatchEventToScript("OnScanQRCode", barcodeText);
        }
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
        stopCamera();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
        stopCamera();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }
}
