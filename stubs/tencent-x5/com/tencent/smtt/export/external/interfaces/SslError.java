// Stand-in for Tencent X5 (com.tencent.smtt, not served by any registry): a certificate error of a page load.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
