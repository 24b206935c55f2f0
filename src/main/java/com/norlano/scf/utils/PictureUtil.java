package com.norlano.scf.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norlano.scf.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩（上传前）
 */
public class PictureUtil {

    /** 压缩后长边的最大像素 */
    private static final int MAX_SIDE = 1280;
    /** JPEG 质量 */
    private static final int QUALITY = 80;

    /**
     * 把图片缩小到长边不超过 1280，存成 JPEG，返回新文件路径；失败返回空串。
     * The copy goes to BaseApplication.BASE_PATH/img (the temp dir before that is set); the
     * original is left as is. Runs off the main thread.
     */
    public static String pathCompress(String filePath) {
        if (StringUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "";
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return "";
        }
        String base = StringUtils.isNotEmpty(BaseApplication.BASE_PATH)
                ? BaseApplication.BASE_PATH : System.getProperty("java.io.tmpdir");
        File dir = new File(base, "img");
        if (!dir.exists() && !dir.mkdirs()) {
            bitmap.recycle();
            return "";
        }
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos)) {
                return "";
            }
            fos.flush();
            return out.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("图片压缩失败：" + e.toString());
            return "";
        } finally {
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 2 的幂次缩小，直到长边不超过 MAX_SIDE
     */
    private static int sampleSize(int width, int height) {
        int sample = 1;
        int longSide = Math.max(width, height);
        while (longSide / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
