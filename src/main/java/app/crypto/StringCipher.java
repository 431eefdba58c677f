package app.crypto;

/**
 * Where the code keeps a name hidden, the hidden text is the name: it is passed on unchanged and
 * used as an opaque key (the pay-channel names of PaymentMethodChecker). No decoding is done.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(String hidden) {
        return hidden;
    }
}
