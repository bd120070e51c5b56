/*
 * Robolectric tests of QR scanning through the camera stub. They cover the permission request and
 * the later grant, the decoding of the picture named by the camera.image property, and closing the
 * camera before any frame is analysed. The property is cleared after each test, so a later test
 * gets the plain grey frame. Whether the preview view has a parent tells whether it is on screen.
 */
package com.cocos.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @After
    public void noPicture() {
        System.clearProperty("camera.image");
    }

    @Test
    public void scanWithoutPermissionAsksForTheCameraAndStartsItOnceAllowed() throws Exception {
        AppActivity activity = (AppActivity) Game.launch();
        Game.send("ScanQRCode", "");
        Game.settle(200);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The same request code 10 has to be handed back to onRequestPermissionsResult below.
        assertEquals(10, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertNull(activity.previewView.getParent());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer the request itself, so the test grants the permission first,
        // where the activity's permission check can see it, and then reports the result by hand.
        activity.onRequestPermissionsResult(10, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Game.settle(200);
        assertNotNull(activity.previewView.getParent());
    }

    @Test
    public void scanSendsTheQrCodeTextAndRemovesThePreview() throws Exception {
        System.setProperty("camera.image", "src/test/resources/qr.png");

        AppActivity activity = cameraAllowedGame();
        Game.send("ScanQRCode", "");
        Game.settle(1000);

        // One event is expected, holding the decoded text after a space.
        assertEquals(List.of("OnScanQRCode ticket-42"), Game.events());
        assertTrue(ShadowToast.showedToast("ticket-42"));
        assertNull(activity.previewView.getParent());
    }

    @Test
    public void closeCameraBeforeAnyFrameRemovesThePreviewAndUnbinds() throws Exception {
        AppActivity activity = cameraAllowedGame();
        List<Runnable> frames = new ArrayList<>();
        // Frames are queued here instead of being analysed, so none can be decoded before
        // CloseCamera; running them afterwards checks that late frames send no event.
        activity.analysisExecutor = frames::add;
        Game.send("ScanQRCode", "");
        Game.settle(500);
        assertNotNull(activity.previewView.getParent());

        Game.send("CloseCamera", "");
        frames.forEach(Runnable::run);
        assertNull(activity.previewView.getParent());
        List<ShadowLog.LogItem> camera = ShadowLog.getLogsForTag("Camera");
        // The camera stub logs unbound all when it unbinds, so the last Camera line shows the
        // unbinding came after the binding.
        assertEquals("unbound all", camera.get(camera.size() - 1).msg);
        assertTrue(Game.events().isEmpty());
    }

    private static AppActivity cameraAllowedGame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return (AppActivity) Game.launch();
    }
}
