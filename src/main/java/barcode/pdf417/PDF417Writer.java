package barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.pdf417.encoder.Compaction;

import java.nio.charset.Charset;
import java.util.Map;

import p9.b_2;

public final class PDF417Writer implements Writer {


    /**
     * Copies a 0/1 grid into a new matrix with the margin added on every side. Only cells equal to
     * 1 are passed to j; every other value is skipped.
     */
    public static b_2 buildMatrix(byte[][] bitmatrixInt, int margin) {
        // The size is columns plus twice the margin by rows plus twice the margin, e.g. a 100x20
        // grid with margin 30 gives 160x80.
        b_2 matrix = new b_2(bitmatrixInt[0].length + 2 * margin, bitmatrixInt.length + 2 * margin);
        matrix.b();
        int maxY = matrix.g() - margin - 1;
        for (int y = 0; y < bitmatrixInt.length; y++) {
            byte[] bitmatrixIntY = bitmatrixInt[y];
            for (int x = 0; x < bitmatrixInt[0].length; x++) {
                if (bitmatrixIntY[x] == 1) {
                    matrix.j(x + margin, maxY);
                }
            }
            // Rows are placed bottom up, so input row 0 lands on the lowest row inside the margin.
            maxY--;
        }
        return matrix;
    }


    public static b_2 encodeLowLevel(v9.c_2 encoder,
                                        String contents,
                                        int errorCorrectionLevel,
                                        int width,
                                        int height,
                                        int margin) {
        encoder.e(contents, errorCorrectionLevel);
        // Scale 1 by 4 gives the base grid, which sets the orientation and the fitting scale.
        byte[][] originalScale = encoder.f().b(1, 4 );
        boolean rotated = false;
        // Rotates when the requested box is taller than wide but the grid is wider than tall, or
        // the other way round.
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            originalScale = rotate(originalScale);
            rotated = true;
        }
        int scaleX = width / originalScale[0].length ;
        int scaleY = height / originalScale.length;
        // The scale is the whole number that fits both sides, e.g. width 400 over 100 columns is 4
        // and height 200 over 40 rows is 5, so 4. A scale of 0 or 1 keeps the base grid.
        int scale = Math.min(scaleX, scaleY);
        if (scale > 1) {
            // Rows keep four times the column scale, as in the base call. The grid is rebuilt, so
            // the rotation has to be applied again.
            byte[][] scaledMatrix = encoder.f().b(scale, scale << 2);
            if (rotated) {
                scaledMatrix = rotate(scaledMatrix);
            }
            return buildMatrix(scaledMatrix, margin);
        }
        return buildMatrix(originalScale, margin);
    }

    /**
     * Turns a rows-by-columns grid into columns-by-rows. Cell [i][j] moves to [j][rows-1-i], so a
     * 2x3 grid becomes 3x2.
     */
    public static byte[][] rotate(byte[][] bitmatrixInt) {
        byte[][] temp = new byte[bitmatrixInt[0].length][bitmatrixInt.length] ;
        for (int ii = 0; ii < bitmatrixInt.length; ii++) {
            int inverseii = bitmatrixInt.length - ii - 1;
            for (int jj = 0; jj < bitmatrixInt[0].length; jj++) {
                temp[jj][inverseii] = bitmatrixInt[ii][jj];
            }
        }
        return temp;
    }

    @Override
    public b_2 encode(String contents, BarcodeFormat format, int width, int height,
                                             Map hints) {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        v9.c_2 encoder = new v9.c_2();
        // Defaults used when no hint overrides them.
        int margin = 30;
        int errorCorrectionLevel = 2;

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Any text but "true", in any case, gives false.
                encoder.h(Boolean.valueOf(hints.get(
                        EncodeHintType.PDF417_COMPACT).toString()));
            }
            // An unknown name makes Compaction.valueOf throw IllegalArgumentException.
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.i(Compaction.valueOf(hints.get(
                        EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                android.support.v4.media.a_2.a(hints.get(
                        EncodeHintType.PDF417_DIMENSIONS));
                throw null;
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // Hint values are read through toString, so an Integer or a numeric String both
                // work. Other text throws NumberFormatException.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(
                        EncodeHintType.ERROR_CORRECTION).toString());
            }
            // Charset.forName throws for an unknown or unsupported name.
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.j(Charset.forName(hints.get(
                        EncodeHintType.CHARACTER_SET).toString()));
            }
        }
        return encodeLowLevel(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

}
