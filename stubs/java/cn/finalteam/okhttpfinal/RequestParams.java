/*
 * Stand-in for cn.finalteam.okhttpfinal.RequestParams (okhttpfinal is not served).
 * Collects the form fields and files of one request, in the order they were added. HttpRequest
 * turns them into an okhttp3 body: a url-encoded form, or a multipart form once a file is present.
 */
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /** 普通表单字段，按加入顺序，同名字段可重复 */
    private final List<String[]> fields = new ArrayList<>();
    /** 文件字段 */
    private final List<Object[]> files = new ArrayList<>();

    public RequestParams() {
    }

    /** A null key or value is not sent. */
    public void addFormDataPart(String key, String value) {
        if (key != null && value != null) {
            fields.add(new String[]{key, value});
        }
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    /** The file is read when the request is written; a null key or file is not sent. */
    public void addFormDataPart(String key, File file) {
        if (key != null && file != null) {
            files.add(new Object[]{key, file});
        }
    }

    boolean hasFiles() {
        return !files.isEmpty();
    }

    /** 有文件时为 multipart/form-data，否则为 application/x-www-form-urlencoded */
    RequestBody toRequestBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] field : fields) {
                form.add(field[0], field[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] field : fields) {
            multipart.addFormDataPart(field[0], field[1]);
        }
        for (Object[] part : files) {
            File file = (File) part[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = type != null ? MediaType.parse(type) : OCTET_STREAM;
            multipart.addFormDataPart((String) part[0], file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }
}
