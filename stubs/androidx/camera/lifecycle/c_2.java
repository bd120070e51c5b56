// Stand-in for CameraX's ProcessCameraProvider, a camera device: while use cases are bound to an owner that is at
// least STARTED, it hands frames to each bound ImageAnalysis, the next once the previous is closed. A frame is the
// picture file named by the system property camera.image, as a grey Y plane, or a plain grey frame when none is named.
package androidx.camera.lifecycle;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.d_2;
import androidx.lifecycle.g;

import b.d.a.a1;
import b.d.a.f1;
import b.d.a.u0;
import b.d.a.v1;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private final Map<a1, g> bound = new ConcurrentHashMap<>();

    public static c.b.d.a.a.a_2<c_2> c(Context context) {
        return new c.b.d.a.a.a_2<>(CompletableFuture.completedFuture(INSTANCE));
    }

    public void f() {
        bound.clear();
        Log.d("Camera", "unbound all");
    }

    public void a(g owner, u0 capture, v1 group) {
        Log.d("Camera", "bound " + group.getUseCases().size() + " use cases");
        BufferedImage picture = picture();
        for (Object useCase : group.getUseCases()) {
            if (useCase instanceof a1) {
                bound.put((a1) useCase, owner);
                next((a1) useCase, picture);
            }
        }
    }

    private void next(a1 analysis, BufferedImage picture) {
        g owner = bound.get(analysis);
        if (owner != null && owner.getLifecycle().getCurrentState().compareTo(d_2.b_2.STARTED) >= 0) {
            analysis.analyze(new f1(picture.getWidth(), picture.getHeight(), luminance(picture), () -> next(analysis, picture)));
        }
    }

    private static BufferedImage picture() {
        String path = System.getProperty("camera.image");
        if (path == null) {
            BufferedImage grey = new BufferedImage(640, 480, BufferedImage.TYPE_BYTE_GRAY);
            Arrays.fill(luminance(grey), (byte) 128);
            return grey;
        }
        try {
            BufferedImage picture = ImageIO.read(new File(path));
            BufferedImage grey = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
            grey.getGraphics().drawImage(picture, 0, 0, null);
            return grey;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] luminance(BufferedImage grey) {
        return ((DataBufferByte) grey.getRaster().getDataBuffer()).getData();
    }
}
