/*
 * Rejects empty host names; any other name goes to the platform's default HTTPS host name
 * verifier, and its verdict is returned.
 */
package io.im.android.sdk.base.ws

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class TrustAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return hostname.isNotEmpty() && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
