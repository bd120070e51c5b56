package com.cocos.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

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
    public void scanWithoutPermissionAsksForTheCamera() throws Exception {
        AppActivity activity = (AppActivity) Game.launch();
        Game.send("ScanQRCode", "");
        Game.settle(200);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertNull(activity.previewView.getParent());
    }

    @Test
    public void scanSendsTheQrCodeTextAndRemovesThePreview() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("ticket-42", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage picture = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                picture.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("code", ".png");
        file.deleteOnExit();
        ImageIO.write(picture, "png", file);
        System.setProperty("camera.image", file.getPath());

        AppActivity activity = cameraAllowedGame();
        Game.send("ScanQRCode", "");
        Game.settle(1000);

        assertEquals(List.of("OnScanQRCode ticket-42"), Game.events());
        assertTrue(ShadowToast.showedToast("ticket-42"));
        assertNull(activity.previewView.getParent());
    }

    @Test
    public void closeCameraRemovesThePreviewAndUnbinds() throws Exception {
        AppActivity activity = cameraAllowedGame();
        Game.send("ScanQRCode", "");
        Game.settle(500);
        assertNotNull(activity.previewView.getParent());

        Game.send("CloseCamera", "");
        Game.settle(500);
        assertNull(activity.previewView.getParent());
        List<ShadowLog.LogItem> camera = ShadowLog.getLogsForTag("Camera");
        assertEquals("unbound all", camera.get(camera.size() - 1).msg);
        assertTrue(Game.events().isEmpty());
    }

    private static AppActivity cameraAllowedGame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return (AppActivity) Game.launch();
    }
}
