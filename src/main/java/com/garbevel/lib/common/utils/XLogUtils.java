/*
 * Forwards log messages to xLog at the matching level: d, e, f, i, v or w. The two-argument forms
 * pass the caller's tag, since their TAG parameter hides the class field. The one-argument forms
 * always tag messages with "XLogUtils".
 */
package com.garbevel.lib.common.utils;

import cn.garbevel.common.xlog.xLog;

/******************************************************************************
 * Description : 日志工具
 ******************************************************************************/
public class XLogUtils {
    private static final String TAG = "XLogUtils";

    public static void d(String TAG,String logMessage){
        xLog.d(TAG, logMessage);
    }
    public static void e(String TAG,String logMessage){
        xLog.e(TAG,logMessage);
    }
    public static void f(String TAG,String logMessage){
        xLog.f(TAG, logMessage);
    }
    public static void i(String TAG,String logMessage){
        xLog.i(TAG, logMessage);
    }
    public static void v(String TAG,String logMessage){
        xLog.v(TAG, logMessage);
    }
    public static void w(String TAG,String logMessage){
        xLog.w(TAG, logMessage);
    }

    /**
     * No parameter hides TAG here, so the class field "XLogUtils" is the tag used.
     */
    public static void d(String logMessage){
        xLog.d(TAG, logMessage);
    }
    public static void e(String logMessage){
        xLog.e(TAG,logMessage);
    }
    public static void f(String logMessage){
        xLog.f(TAG, logMessage);
    }
    public static void i(String logMessage){
        xLog.i(TAG, logMessage);
    }
    public static void v(String logMessage){
        xLog.v(TAG, logMessage);
    }
    public static void w(String logMessage){
        xLog.w(TAG, logMessage);
    }

}
