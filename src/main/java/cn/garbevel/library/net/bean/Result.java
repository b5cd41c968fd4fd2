package cn.garbevel.library.net.bean;

/**
 * The envelope of an API answer, read by the rxjava extractors: success or the server's code and
 * message, and the data.
 */
public interface Result<T> {

    int getCode();

    String getMessage();

    boolean isSuccess();

    T getData();

    int getMsgType();
}
