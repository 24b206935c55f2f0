/*
 * Encodes a Bitmap as lossless PNG bytes in memory, optionally recycling the source bitmap once
 * the encoding is done.
 */
package com.norlano.scf.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信分享工具
 */
public class Util {

    /**
     * 图片转 PNG 字节（分享缩略图用）
     *
     * @param needRecycle 转换后是否回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, so the PNG bytes are already in the stream; a caller
        // passing true must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
