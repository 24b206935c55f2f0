/*
 * Stand-in for cn.finalteam.okhttpfinal.BaseHttpRequestCallback (okhttpfinal is not served).
 * The callback of one HttpRequest call. T is read from the subclass's generic superclass (a class
 * such as JsonUser, or a parameterized type such as List<City>); HttpRequest parses the reply body
 * into it with gson. onStart runs on the calling thread when the request is made; onProgress
 * (uploads), onSuccess or onFailure, then onFinish run on the main thread.
 *
 * Error codes given to onFailure:
 * - an HTTP status code (400..599) when the server answered with an error status;
 * - ERROR_RESPONSE_UNKNOWN when the network failed (no connection, refused, bad address...);
 * - ERROR_RESPONSE_TIMEOUT when connecting or reading timed out;
 * - ERROR_RESPONSE_NULL when the reply body was empty;
 * - ERROR_RESPONSE_JSON_EXCEPTION when the body could not be parsed into T.
 */
package cn.finalteam.okhttpfinal;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class BaseHttpRequestCallback<T> {

    /** 返回内容为空 */
    public static final int ERROR_RESPONSE_NULL = 1001;
    /** 返回内容无法解析成 T */
    public static final int ERROR_RESPONSE_JSON_EXCEPTION = 1002;
    /** 网络错误（无网络、连接失败等） */
    public static final int ERROR_RESPONSE_UNKNOWN = 1003;
    /** 连接或读取超时 */
    public static final int ERROR_RESPONSE_TIMEOUT = 1004;

    /** The type the reply body is parsed into. */
    final Type responseType;

    public BaseHttpRequestCallback() {
        responseType = resolveResponseType(getClass());
    }

    public void onStart() {
    }

    /** Upload progress of a request with files: percent, bytes per second, whether all is sent. */
    public void onProgress(int progress, long networkSpeed, boolean done) {
    }

    /** Called with the reply headers; by default hands the parsed body on to onSuccess(T). */
    protected void onSuccess(Headers headers, T t) {
        onSuccess(t);
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }

    /**
     * Walks up from the callback's class to BaseHttpRequestCallback, binding type variables on the
     * way, so that an intermediate generic subclass still yields the concrete T. An unbound T
     * (raw use) gives Object.
     */
    private static Type resolveResponseType(Class<?> cls) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> current = cls;
        while (current != null && current != BaseHttpRequestCallback.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                Class<?> raw = (Class<?>) parameterized.getRawType();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                Type[] args = parameterized.getActualTypeArguments();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    Type arg = args[i];
                    if (arg instanceof TypeVariable && bindings.containsKey(arg)) {
                        arg = bindings.get(arg);
                    }
                    bindings.put(vars[i], arg);
                }
                current = raw;
            } else {
                current = (Class<?>) superType;
            }
        }
        Type type = bindings.get(BaseHttpRequestCallback.class.getTypeParameters()[0]);
        if (type instanceof Class || type instanceof ParameterizedType || type instanceof GenericArrayType) {
            return type;
        }
        return Object.class;
    }
}
