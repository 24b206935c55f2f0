/*
 * Provides the image-loading step for the selector grid by handing each path to Glide with a
 * placeholder and a center crop.
 */
package com.norlano.scf.view.imageselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载本地图片（path 为文件绝对路径），居中裁剪填满 imageView
 */
public class GlideLoader implements ImageLoader {

    /**
     * ImageConfig holds the loader and travels through an Intent as a Serializable, so the loader
     * is serialized with it.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // The flat color placeholder fills the cell until the image arrives.
        Glide.with(context)
                .load(path)
                .placeholder(new ColorDrawable(Color.rgb(0xee, 0xee, 0xee)))
                .centerCrop()
                .into(imageView);
    }
}
