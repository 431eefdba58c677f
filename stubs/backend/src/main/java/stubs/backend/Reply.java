package stubs.backend;

/**
 * Stand-in for the app's backend: what a handler answers besides plain data. Data alone is sent as
 * {code 0, msg "success", data}; a Reply sets another success message, or asks for the data to be
 * sent as the whole body without the {code, msg, data} wrapper.
 */
public final class Reply {
    final Object data;
    final String msg;
    final boolean raw;

    private Reply(Object data, String msg, boolean raw) {
        this.data = data;
        this.msg = msg;
        this.raw = raw;
    }

    public static Reply ok(Object data, String msg) {
        return new Reply(data, msg, false);
    }

    public static Reply raw(Object body) {
        return new Reply(body, "", true);
    }
}
