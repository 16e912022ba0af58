// Stand-in for the app's backend (which can't be reached here): an error reply.
package server;

/**
 * Thrown by a handler to answer the error envelope: returnCode (not "0") and errorMsg.
 */
public class ApiError extends RuntimeException {

    private final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
