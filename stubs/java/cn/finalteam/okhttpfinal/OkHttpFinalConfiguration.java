/*
 * Stand-in for cn.finalteam.okhttpfinal.OkHttpFinalConfiguration (okhttpfinal is not served).
 * Holds the settings OkHttpFinal.init builds its shared okhttp3 client from; only the debug switch
 * is set by the app, and it turns on request logging.
 */
package cn.finalteam.okhttpfinal;

public class OkHttpFinalConfiguration {

    private final boolean debug;

    private OkHttpFinalConfiguration(Builder builder) {
        this.debug = builder.debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder() {
        }

        /** true 时在 logcat 里记录每个请求的地址与结果 */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
