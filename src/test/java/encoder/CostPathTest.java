package encoder;

import static org.junit.Assert.assertEquals;

import com.google.zxing.common.BitArray;

import org.junit.Test;

public class CostPathTest {

    @Test
    public void encodedLengthMatchesCost() {
        byte[] input = "abc".getBytes();
        CostPath path = CostPath.INITIAL;
        for (int i = 0; i < input.length; i++) {
            path = path.withLiteral(i);
        }
        // One literal run: 5-bit code, 5-bit length, three bytes.
        assertEquals(5 + 5 + 24, path.getCost());
        assertEquals(path.getCost(), path.encode(input).getSize());
    }

    @Test
    public void latchWritesCodeThenValue() {
        CostPath path = CostPath.INITIAL.withDistance(1, 2);
        assertEquals(10, path.getCost());
        BitArray bits = path.encode(new byte[0]);
        StringBuilder written = new StringBuilder();
        for (int i = 0; i < bits.getSize(); i++) {
            written.append(bits.get(i) ? '1' : '0');
        }
        // Latch to lower (28) in 5 bits, then the value 2 in 5 bits.
        assertEquals("1110000010", written.toString());
    }
}
