/*
 * Encodes text as a PDF417 symbol into a ZXing BitMatrix sized toward the requested width and
 * height. encode checks the format and reads optional hints into the encoder, the margin and the
 * error-correction level. encodeLowLevel then generates the symbol, rotates it when its
 * orientation disagrees with the requested box, and picks an integer scale. buildMatrix copies the
 * bits into a matrix padded by the margin on every side.
 */
package barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class PDF417Writer implements Writer {


    /**
     * Copies a 0/1 grid into a new matrix with the margin added on every side. Only cells equal to
     * 1 are passed to set; every other value is skipped.
     */
    public static BitMatrix buildMatrix(byte[][] bitmatrixInt, int margin) {
        // Width is the column count plus twice the margin, and height is the row count plus twice
        // the margin; the first row sets the column count for all rows.
        BitMatrix matrix = new BitMatrix(bitmatrixInt[0].length + 2 * margin, bitmatrixInt.length + 2 * margin);
        matrix.clear();
        // Rows are written bottom-up: with margin 30 and 3 rows the height is 63, so source row 0
        // lands at y 32, row 1 at 31 and row 2 at 30, which flips the grid vertically.
        int maxY = matrix.getHeight() - margin - 1;
        for (int y = 0; y < bitmatrixInt.length; y++) {
            byte[] bitmatrixIntY = bitmatrixInt[y];
            for (int x = 0; x < bitmatrixInt[0].length; x++) {
                if (bitmatrixIntY[x] == 1) {
                    matrix.set(x + margin, maxY);
                }
            }
            maxY--;
        }
        return matrix;
    }


    public static BitMatrix encodeLowLevel(PDF417 encoder,
                                        String contents,
                                        int errorCorrectionLevel,
                                        int width,
                                        int height,
                                        int margin) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        // At this base scale each module is one pixel wide and four high.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4 );
        boolean rotated = false;
        // Rotates when the box is taller than wide but the symbol is not, or the other way round.
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            originalScale = rotate(originalScale);
            rotated = true;
        }
        int scaleX = width / originalScale[0].length ;
        int scaleY = height / originalScale.length;
        // Integer division, taking the smaller factor so the symbol fits both ways: a 120-column,
        // 80-row grid in a 400 by 200 box gives 3 and 2, so the scale is 2.
        int scale = Math.min(scaleX, scaleY);
        // At scale 1, or 0 when the box is smaller than the symbol, the base-scale grid is used
        // unchanged.
        if (scale > 1) {
            // Regenerated rather than enlarged from originalScale, keeping the 1:4 module ratio;
            // it is rotated again because the encoder's matrix was never rotated.
            byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (rotated) {
                scaledMatrix = rotate(scaledMatrix);
            }
            return buildMatrix(scaledMatrix, margin);
        }
        return buildMatrix(originalScale, margin);
    }

    public static byte[][] rotate(byte[][] bitmatrixInt) {
        // Turns the grid a quarter turn clockwise: source row ii, column jj becomes row jj, column
        // rows-1-ii, so an R by C grid becomes C by R.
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
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                                             Map hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        PDF417 encoder = new PDF417();
        int margin = 30;
        int errorCorrectionLevel = 2;

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Hint values are read through toString, so a Boolean true and the string "true"
                // act alike; any other text gives false.
                encoder.setCompact(Boolean.valueOf(hints.get(
                        EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                // Needs the exact name of a Compaction constant; any other text throws
                // IllegalArgumentException.
                encoder.setCompaction(Compaction.valueOf(hints.get(
                        EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(),
                        dimensions.getMaxRows(), dimensions.getMinRows());
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // A non-numeric margin or error-correction level throws NumberFormatException.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(
                        EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.setEncoding(Charset.forName(hints.get(
                        EncodeHintType.CHARACTER_SET).toString()));
            }
        }
        return encodeLowLevel(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

}
