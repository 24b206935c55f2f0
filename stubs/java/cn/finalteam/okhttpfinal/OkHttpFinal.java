/*
 * Stand-in for cn.finalteam.okhttpfinal.OkHttpFinal (okhttpfinal is not served).
 * Owns the one okhttp3.OkHttpClient every HttpRequest call goes through. init(config) builds it;
 * getOkHttpClient() builds a default one if init has not run yet. Tests can wait on its
 * dispatcher() for calls to finish.
 */
package cn.finalteam.okhttpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpFinal {

    private static final long TIMEOUT_SECONDS = 30;

    private static OkHttpFinal instance;

    private OkHttpClient okHttpClient;
    private OkHttpFinalConfiguration configuration;

    private OkHttpFinal() {
    }

    public static synchronized OkHttpFinal getInstance() {
        if (instance == null) {
            instance = new OkHttpFinal();
        }
        return instance;
    }

    /**
     * Builds the shared client. Called again it keeps the existing client (and its dispatcher, so
     * calls already running are not lost) and only takes the new settings.
     */
    public synchronized void init(OkHttpFinalConfiguration configuration) {
        this.configuration = configuration;
        if (okHttpClient == null) {
            okHttpClient = newClient();
        }
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = newClient();
        }
        return okHttpClient;
    }

    synchronized boolean isDebug() {
        return configuration != null && configuration.isDebug();
    }

    private static OkHttpClient newClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }
}
