/*
 * Maps integer result codes to user-facing message strings. The static block fills one SparseArray
 * once when the class loads. getErrorMsg looks a code up there and falls back to the DEFAULT entry
 * for any code without its own message.
 */
package com.garbevel.lib.common.bean;

import android.util.SparseArray;

public class ErrorCode {

    public final static int NETERROR_DATAEMPTY = -990;
    public final static int NETERROR_UnknownServiceException = -991;
    public final static int NETERROR_SSLException = -992;
    public final static int NETERROR_ProtocolException = -993;
    public final static int NETERROR_NoRouteToHostException = -994;
    public final static int NETERROR_InterruptedIOException = -995;
    public final static int NETERROR_ConnectException = -996;
    public final static int NETERROR_CharacterCoding = -997;
    public final static int NETERROR = -998;

    public final static int NETERROR_GENRAL_INTERFACEOFFLINE = 410;
    public final static int NETERROR_GENRAL_TOKENERROR = 100201;

    public final static int DEFAULT = -1;

    /**
     * Written only in the static block below; getErrorMsg only reads it after that.
     */
    private static SparseArray<String> errorCodeMap = new SparseArray<String>();

    static {
        errorCodeMap.put(NETERROR, "当前网络不可用，请调试网络后重试");
        errorCodeMap.put(NETERROR_CharacterCoding, "网络，字符编码或者解码是错误");
        errorCodeMap.put(NETERROR_ConnectException, "网络，远程服务器拒绝");
        errorCodeMap.put(NETERROR_InterruptedIOException, "网络中断");
        errorCodeMap.put(NETERROR_NoRouteToHostException, "网络,防火墙或者中间路由导致无法访问远程服务器");
        errorCodeMap.put(NETERROR_ProtocolException, "网络，底层协议(tcp)出错");
        errorCodeMap.put(NETERROR_SSLException, "网络，ssl导致的某种错误");
        errorCodeMap.put(NETERROR_UnknownServiceException, "未知服务异常(mime类型无意义或者其他错误)");

        errorCodeMap.put(NETERROR_GENRAL_INTERFACEOFFLINE, "接口下线");
        errorCodeMap.put(NETERROR_GENRAL_TOKENERROR, "token错误或不存在");
        errorCodeMap.put(NETERROR_DATAEMPTY, "返回数据为null");
        errorCodeMap.put(DEFAULT, "未知错误");
    }

    public static String getErrorMsg(int resultCode) {
        String errorMsg;
        try {
            // indexOfKey tells a missing key from a present one, since SparseArray.get returns
            // null for an absent key. getErrorMsg(410) returns the 410 entry, while
            // getErrorMsg(500) finds no key and returns the DEFAULT (-1) message.
            if (errorCodeMap.indexOfKey(resultCode) >= 0) {
                errorMsg = errorCodeMap.get(resultCode);
            } else {
                errorMsg = errorCodeMap.get(DEFAULT);
            }
        } catch (Exception e) {
            // Uses the same text as the DEFAULT entry, so a failure inside the lookup still
            // returns the generic message rather than null.
            errorMsg = "未知错误";
        }
        return errorMsg;
    }

}
