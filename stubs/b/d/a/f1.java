// Stand-in for CameraX's ImageProxy: one camera frame holding a grey Y plane; closing it lets the camera send the next.
package b.d.a;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class f1 {
    private final Image image;
    private final Runnable onClose;
    private final AtomicBoolean closed = new AtomicBoolean(false);

    public f1(int width, int height, byte[] luminance, Runnable onClose) {
        this.image = new Frame(width, height, luminance);
        this.onClose = onClose;
    }

    public Image Q() {
        return image;
    }

    /** The frame's info. */
    public f1 r() {
        return this;
    }

    /** Rotation in degrees: the picture stands upright. */
    public int c() {
        // This is always 0 here, whereas CameraX reports the rotation that the sensor and display
        // call for.
        return 0;
    }

    public void close() {
        if (closed.compareAndSet(false, true)) {
            onClose.run();
        }
    }

    private static class Frame extends Image {
        private final int width;
        private final int height;
        private final byte[] luminance;
        private final long timestamp = System.nanoTime();

        Frame(int width, int height, byte[] luminance) {
            this.width = width;
            this.height = height;
            this.luminance = luminance;
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return timestamp; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public void close() { }

        @Override
        public Plane[] getPlanes() {
            // This gives only the Y plane, with a row stride equal to the width, whereas Android's
            // YUV_420_888 images have three planes, and their row stride can be larger than the
            // width.
            return new Plane[]{new Plane() {
                @Override public int getRowStride() { return width; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(luminance).asReadOnlyBuffer(); }
            }};
        }
    }
}
