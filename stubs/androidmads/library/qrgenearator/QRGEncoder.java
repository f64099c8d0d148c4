// Stand-in for the QR-code library (androidmads.library.qrgenearator): encodes text as a QR code Bitmap with ZXing.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRGEncoder {
    private final String data;
    private final int dimension;

    /** The type is taken as text: the data is encoded as given. */
    public QRGEncoder(String data, String type, int dimension) {
        this.data = data;
        this.dimension = dimension;
    }

    /** A dimension x dimension Bitmap, black modules on white. */
    public Bitmap getBitmap() throws WriterException {
        BitMatrix m = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, dimension, dimension);
        int w = m.getWidth(), h = m.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                pixels[y * w + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
