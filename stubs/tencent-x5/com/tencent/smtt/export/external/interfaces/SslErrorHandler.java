// Stand-in for Tencent X5 (not served): answers a certificate error by going on or cancelling the load.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
