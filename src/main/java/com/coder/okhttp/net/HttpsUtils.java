/*
 * Builds TLS socket support on the platform's default certificate check. initTrustManager creates
 * the X509 trust manager once, under the class lock, and caches it in a static field.
 * initSSLSocketFactory builds a new TLS context around that same instance on every call, so a
 * client given both gets a matching pair.
 */
package com.coder.okhttp.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * One trust manager (the platform's default certificate check), shared by the socket factory.
 */
public class HttpsUtils {

    private static X509TrustManager sTrustManager;

    public static synchronized X509TrustManager initTrustManager() {
        if (sTrustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificate
                // authorities.
                factory.init((KeyStore) null);
                sTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
            } catch (GeneralSecurityException e) {
                // Checked security errors become an unchecked IllegalStateException, so callers
                // need no try block.
                throw new IllegalStateException(e);
            }
        }
        return sTrustManager;
    }

    public static SSLSocketFactory initSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom means
            // the default source is used.
            context.init(null, new TrustManager[]{initTrustManager()}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
