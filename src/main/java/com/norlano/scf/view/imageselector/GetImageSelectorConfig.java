/*
 * Builds preset ImageConfig objects for the image selector, each backed by a GlideLoader and with
 * the camera entry shown. The three presets differ only in selection mode: single with crop,
 * single without crop, and multiple up to a caller-given count.
 */
package com.norlano.scf.view.imageselector;

import android.content.Context;

public class GetImageSelectorConfig {

    //  获取单张裁剪img 的 config
    public static ImageConfig getSingleCrop(Context mContext) {
        //自由配置选项
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .crop()
                .singleSelect()
                .showCamera()
                .build();
        return imageConfig;
    }

    //  获取单张不裁剪img 的config
    public static ImageConfig getSingleSelect(Context mContext) {
        //自由配置选项
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .singleSelect()
                .showCamera()
                .build();
        return imageConfig;
    }


    //  获取多张不裁剪img 的config
    public static ImageConfig getMultiSelect(Context mContext, int slectCount) {
        //自由配置选项
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .mutiSelect()
                .mutiSelectMaxSize(slectCount)
                .showCamera()
                .build();
        return imageConfig;
    }

}
