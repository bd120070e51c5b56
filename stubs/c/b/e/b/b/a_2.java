// Stand-in for ML Kit's InputImage: a camera image to scan.
package c.b.e.b.b;

import android.media.Image;

public class a_2 {
    private final Image image;

    private a_2(Image image) {
        this.image = image;
    }

    public static a_2 a(Image image, int rotationDegrees) {
        return new a_2(image);
    }

    public Image getMediaImage() {
        return image;
    }
}
