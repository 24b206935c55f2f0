/*
 * Stand-in for cn.finalteam.okhttpfinal.HttpRequest (okhttpfinal is not served).
 * Real requests over the shared okhttp3 client of OkHttpFinal:
 * - post(url, params, callback) / post(url, callback): POSTs the params (none for the second) as a
 *   form (multipart when files are present),
 *   asynchronously; the reply is parsed with gson into the callback's T and delivered on the main
 *   thread (see BaseHttpRequestCallback for the order and the error codes);
 * - download(url, file, callback): GETs url and streams the body into file;
 * - cancel(url): cancels the pending calls made to url (each call is tagged with its url). A
 *   cancelled post gets no onSuccess/onFailure, only onFinish.
 */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends form POSTs and file downloads through the one OkHttpClient held by OkHttpFinal, tagging
 * each request with its url so that cancel can find both queued and running calls by that tag.
 * post calls onStart on the caller's thread and builds a url-encoded or multipart body, wrapped to
 * report upload progress when files are present. On a reply it checks the status, then an empty
 * body, then parses the text with Gson into the callback's resolved type; String is passed through
 * unparsed. Results reach the main looper through deliverSuccess or deliverFailure, which skip
 * onSuccess/onFailure for a cancelled call but still call onFinish. download streams the body to
 * the target file in 8 KB chunks and reports progress only when the percent changes, or once at
 * 100 when the length is unknown. It deletes the file on any failure. A malformed url is reported
 * asynchronously as a network error instead of being thrown.
 */
public class HttpRequest {

    private static final String TAG = "OkHttpFinal";
    private static final Gson GSON = new Gson();

    private HttpRequest() {
    }

    /**
     * 发送不带参数的 POST 请求（空表单）。
     */
    public static void post(String url, BaseHttpRequestCallback callback) {
        post(url, null, callback);
    }

    /**
     * 发送 POST 请求。onStart 立即在当前线程回调，其余回调在主线程。
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void post(final String url, RequestParams params, final BaseHttpRequestCallback callback) {
        final BaseHttpRequestCallback cb = callback != null ? callback : new BaseHttpRequestCallback();
        cb.onStart();
        RequestParams requestParams = params != null ? params : new RequestParams();
        RequestBody body = requestParams.toRequestBody();
        if (requestParams.hasFiles()) {
            body = new ProgressRequestBody(body, cb);
        }
        final Request request;
        try {
            request = new Request.Builder().url(url).tag(url).post(body).build();
        } catch (RuntimeException e) {
            // 地址为空或格式错误：与网络错误一样异步回调
            log("POST " + url + " bad url: " + e);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    cb.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN, "bad url: " + url);
                    cb.onFinish();
                }
            });
            return;
        }
        log("POST " + url);
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log("POST " + url + " failed: " + e);
                deliverFailure(call, cb, errorCodeOf(e), "网络错误: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody responseBody = response.body();
                try {
                    log("POST " + url + " -> " + response.code());
                    if (!response.isSuccessful()) {
                        deliverFailure(call, cb, response.code(), "HTTP " + response.code() + " " + response.message());
                        return;
                    }
                    String text = responseBody != null ? responseBody.string() : null;
                    if (text == null || text.trim().length() == 0) {
                        deliverFailure(call, cb, BaseHttpRequestCallback.ERROR_RESPONSE_NULL, "返回内容为空");
                        return;
                    }
                    Object value;
                    try {
                        value = cb.responseType == String.class ? text : GSON.fromJson(text, cb.responseType);
                    } catch (JsonParseException | IllegalStateException e) {
                        log("POST " + url + " parse error: " + e);
                        deliverFailure(call, cb, BaseHttpRequestCallback.ERROR_RESPONSE_JSON_EXCEPTION, "数据解析错误");
                        return;
                    }
                    deliverSuccess(call, cb, response.headers(), value);
                } catch (IOException e) {
                    log("POST " + url + " read failed: " + e);
                    deliverFailure(call, cb, errorCodeOf(e), "网络错误: " + e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * 取消发往 url 的所有未完成请求（含下载）。
     */
    public static void cancel(String url) {
        if (url == null) {
            return;
        }
        Dispatcher dispatcher = client().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 下载 url 到 target（已存在则覆盖，父目录不存在则创建）。失败时删除写了一半的文件。
     */
    public static void download(final String url, final File target, final FileDownloadCallback callback) {
        final FileDownloadCallback cb = callback != null ? callback : new FileDownloadCallback();
        cb.onStart();
        final Request request;
        try {
            request = new Request.Builder().url(url).tag(url).get().build();
        } catch (RuntimeException e) {
            log("DOWNLOAD " + url + " bad url: " + e);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    cb.onFailure();
                }
            });
            return;
        }
        log("DOWNLOAD " + url + " -> " + target);
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log("DOWNLOAD " + url + " failed: " + e);
                downloadFailed(target, cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null || target == null) {
                        log("DOWNLOAD " + url + " -> " + response.code());
                        downloadFailed(target, cb);
                        return;
                    }
                    writeToFile(body, target, cb);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            cb.onDone();
                        }
                    });
                } catch (IOException e) {
                    log("DOWNLOAD " + url + " write failed: " + e);
                    downloadFailed(target, cb);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void writeToFile(ResponseBody body, File target, final FileDownloadCallback cb) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long total = body.contentLength();
        long written = 0;
        int lastPercent = -1;
        long start = System.currentTimeMillis();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                if (total > 0) {
                    final int percent = (int) (written * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long speed = speedOf(written, start);
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                cb.onProgress(percent, speed);
                            }
                        });
                    }
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        if (total <= 0) {
            // 长度未知时只在结束时报 100%
            final long speed = speedOf(written, start);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    cb.onProgress(100, speed);
                }
            });
        }
    }

    private static void downloadFailed(File target, final FileDownloadCallback cb) {
        if (target != null && target.exists()) {
            target.delete();
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onFailure();
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliverSuccess(final Call call, final BaseHttpRequestCallback cb, final Headers headers,
                                       final Object value) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    cb.onSuccess(headers, value);
                }
                cb.onFinish();
            }
        });
    }

    private static void deliverFailure(final Call call, final BaseHttpRequestCallback<?> cb, final int errorCode,
                                       final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    cb.onFailure(errorCode, msg);
                }
                cb.onFinish();
            }
        });
    }

    private static int errorCodeOf(IOException e) {
        if (e instanceof SocketTimeoutException
                || (e instanceof InterruptedIOException && "timeout".equals(e.getMessage()))) {
            return BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT;
        }
        return BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN;
    }

    private static long speedOf(long bytes, long startMillis) {
        long elapsed = System.currentTimeMillis() - startMillis;
        return elapsed > 0 ? bytes * 1000 / elapsed : bytes;
    }

    private static OkHttpClient client() {
        return OkHttpFinal.getInstance().getOkHttpClient();
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void log(String msg) {
        if (OkHttpFinal.getInstance().isDebug()) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Wraps an upload body and reports how much of it has been written, on the main thread.
     */
    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final BaseHttpRequestCallback<?> callback;

        ProgressRequestBody(RequestBody delegate, BaseHttpRequestCallback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = System.currentTimeMillis();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        final int percent = (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final long speed = speedOf(written, start);
                            final boolean done = written >= total;
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(percent, speed, done);
                                }
                            });
                        }
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
