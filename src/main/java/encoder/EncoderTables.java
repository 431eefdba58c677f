package encoder;

/**
 * Mode tables for CostPath. Modes: 0 upper, 1 lower, 2 digit, 3 mixed, 4 punctuation. Digit
 * codes are 4 bits wide, the others 5.
 */
public final class EncoderTables {

    public static final String[] MODES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    /**
     * COST_TABLE[from][to] latches from one mode to another: the bit count in the high 16 bits, the
     * latch codes in the low 16. Codes: upper/lower 28 L/L, 29 M/L, 30 D/L; mixed 28 L/L, 29 U/L,
     * 30 P/L; punctuation 31 U/L; digit 14 U/L.
     */
    public static final int[][] COST_TABLE = {
            {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29,
                    (14 << 16) + (14 << 10) + (29 << 5) + 30},
            {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
            {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30, (10 << 16) + (31 << 5) + 29, 0},
    };

    /**
     * DISTANCE_CODES[from][to] is the code that shifts to another mode for one character, written
     * in the width of the current mode; -1 where no shift exists.
     */
    public static final int[][] DISTANCE_CODES = {
            {-1, -1, -1, -1, 0},
            {28, -1, -1, -1, 0},
            {15, -1, -1, -1, 0},
            {-1, -1, -1, -1, 0},
            {-1, -1, -1, -1, -1},
    };

    private EncoderTables() {
    }
}
