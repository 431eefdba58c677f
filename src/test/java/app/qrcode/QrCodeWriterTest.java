package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

public class QrCodeWriterTest {

    @Test
    public void writesTheSameMatrixAsZxing() throws Exception {
        BitMatrix ours = new QrCodeWriter().encode("https://example.com/book/1", BarcodeFormat.QR_CODE, 200, 160);
        BitMatrix zxing = new QRCodeWriter().encode("https://example.com/book/1", BarcodeFormat.QR_CODE, 200, 160);
        assertEquals(200, ours.getWidth());
        assertEquals(160, ours.getHeight());
        assertEquals(zxing, ours);
    }

    @Test
    public void quietZoneStaysWhite() throws Exception {
        // "hello" fits version 1 (21 modules); 21 + 2 * 4 = 29, so 100 px gives 3 px a module and
        // (100 - 63) / 2 = 18 px of padding before the finder pattern.
        BitMatrix matrix = new QrCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 100, 100);
        assertFalse(matrix.get(17, 17));
        assertTrue(matrix.get(18, 18));
    }
}
