package stubserver;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * A failed call: its code (never 200) and info go into the envelope the app reads.
 */
final class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Code of a refused request (bad input, wrong credentials, not allowed). */
    static final int FAIL = 400;
    /** Code of a missing or unknown token. */
    static final int UNAUTHORIZED = 401;

    final int code;

    ApiException(int code, String info) {
        super(info);
        this.code = code;
    }

    /** A refused request with the message shown to the user. */
    static ApiException fail(String info) {
        return new ApiException(FAIL, info);
    }
}
