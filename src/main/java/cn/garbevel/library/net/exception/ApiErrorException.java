package cn.garbevel.library.net.exception;

/**
 * The server answered, but with a failure: its code and message.
 */
public class ApiErrorException extends RuntimeException {

    private final int code;

    public ApiErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ApiErrorException{code=" + code + ", message=" + getMessage() + "}";
    }
}
