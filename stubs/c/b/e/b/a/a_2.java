// Replacement for ML Kit's BarcodeScanner that hands the decoding on to ZXing: it reads the image's Y plane
// and finds the codes of the formats asked.
package c.b.e.b.a;

import android.media.Image;

import c.b.b.b.e.k;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class a_2 {
    // The format bits in order: 1 is CODE_128, 256 is QR_CODE, 4096 is AZTEC.
    private static final BarcodeFormat[] FORMATS = {
        BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
        BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
        BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC
    };

    private final EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);

    /**
     * A value of 0 adds no format here, while ML Kit takes 0 to mean all formats.
     */
    a_2(int formatBits) {
        for (int n = 0; n < FORMATS.length; n++) {
            if ((formatBits & 1 << n) != 0) {
                formats.add(FORMATS[n]);
            }
        }
    }

    /**
     * This decodes at once on the calling thread and posts only the listeners, whereas ML Kit's
     * scanner returns before it has scanned the image.
     */
    public k<List<c.b.e.b.a.d.a_2>> e0(c.b.e.b.b.a_2 input) {
        List<c.b.e.b.a.d.a_2> codes = new ArrayList<>();
        try {
            Image image = input.getMediaImage();
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, plane.getRowStride(),
                    image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(
                    new BinaryBitmap(new HybridBinarizer(source)), Map.of(DecodeHintType.POSSIBLE_FORMATS, formats));
            for (Result result : results) {
                codes.add(new c.b.e.b.a.d.a_2(result.getText()));
            }
        } catch (NotFoundException none) {
            // no code in this image: an empty list
        } catch (RuntimeException e) {
            return new k<>(null, e);
        }
        return new k<>(codes, null);
    }
}
