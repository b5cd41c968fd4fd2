/*
 * Three static methods return strings implemented in native code through JNI.
 */
package com.app.base.app;

public class AppSecurity {

  public static native String getAppToken();

  public static native String getAppId();

  public static native String getAESKey();
}
