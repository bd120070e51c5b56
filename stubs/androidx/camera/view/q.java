// Stand-in for CameraX's PreviewView: an empty view where the camera picture would show.
package androidx.camera.view;

import android.content.Context;
import android.widget.FrameLayout;

import b.d.a.n1;

public class q extends FrameLayout implements n1.d_2 {
    public enum c_2 {
        PERFORMANCE
    }

    public enum d_2 {
        FIT_CENTER
    }

    public q(Context context) {
        super(context);
    }

    public void setImplementationMode(c_2 mode) {
    }

    public void setScaleType(d_2 scaleType) {
    }

    public n1.d_2 a() {
        return this;
    }
}
