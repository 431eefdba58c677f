package encoder;

import com.google.zxing.common.BitArray;

/**
 * One link of a CostPath's chain: either a code of a given bit width or a run of literal bytes.
 * Each node points back to the one written before it.
 */
public abstract class Node {

    /** First link of every chain; writes nothing. */
    public static final Node EMPTY = new Code(null, 0, 0);

    public final Node previous;

    public Node(Node previous) {
        this.previous = previous;
    }

    public final Node getPrevious() {
        return previous;
    }

    /** Appends a code written in the given number of bits. */
    public final Node add(int value, int bits) {
        return new Code(this, value, bits);
    }

    /** Appends a run of count literal bytes of the input, starting at start. */
    public final Node addRun(int start, int count) {
        return new Run(this, start, count);
    }

    public abstract void appendTo(BitArray bits, byte[] input);

    public static final class Code extends Node {
        public final int value;
        public final int bitCount;

        public Code(Node previous, int value, int bitCount) {
            super(previous);
            this.value = value;
            this.bitCount = bitCount;
        }

        @Override
        public void appendTo(BitArray bits, byte[] input) {
            bits.appendBits(value, bitCount);
        }
    }

    /**
     * A literal run: a 31 (B/S) code and a length before the bytes. Up to 31 bytes take a 5-bit
     * length; 32 to 62 take two such headers (31 and the rest); longer runs take one header with
     * 5 zero bits and an 11-bit length of count - 31, so at most 2078 bytes.
     */
    public static final class Run extends Node {
        public final int start;
        public final int count;

        public Run(Node previous, int start, int count) {
            super(previous);
            this.start = start;
            this.count = count;
        }

        @Override
        public void appendTo(BitArray bits, byte[] input) {
            for (int i = 0; i < count; i++) {
                if (i == 0 || (i == 31 && count <= 62)) {
                    bits.appendBits(31, 5);
                    if (count > 62) {
                        bits.appendBits(count - 31, 16);
                    } else if (i == 0) {
                        bits.appendBits(Math.min(count, 31), 5);
                    } else {
                        bits.appendBits(count - 31, 5);
                    }
                }
                bits.appendBits(input[start + i], 8);
            }
        }
    }
}
