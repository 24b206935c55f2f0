/*
 * Immutable selection settings, built with a fluent Builder and read by ImageSelectorActivity
 * after crossing an Intent as a Serializable, so the loader they hold is serialized along with
 * them. The Builder starts from single select, a limit of 9, no camera cell and no crop. Each call
 * changes one field and returns the Builder for chaining.
 */
package com.norlano.scf.view.imageselector;

import java.io.Serializable;

/**
 * 选图配置：图片加载器、单选/多选、多选上限、是否在第一格提供拍照、单选后是否裁剪成正方形。
 * 由 Builder 生成，随 Intent 传给 ImageSelectorActivity。
 */
public class ImageConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ImageLoader loader;
    private final boolean mutiSelect;
    /**
     * Read only in multi-select, with no range check, so 0 makes every tap on an unselected image
     * hit the limit in ImageSelectorActivity.
     */
    private final int maxSize;
    private final boolean showCamera;
    /**
     * Read only for single select; multi-select returns paths uncropped.
     */
    private final boolean crop;

    private ImageConfig(Builder builder) {
        this.loader = builder.loader;
        this.mutiSelect = builder.mutiSelect;
        this.maxSize = builder.maxSize;
        this.showCamera = builder.showCamera;
        this.crop = builder.crop;
    }

    public ImageLoader getImageLoader() {
        return loader;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isCrop() {
        return crop;
    }

    public static class Builder {
        private ImageLoader loader;
        private boolean mutiSelect = false;
        private int maxSize = 9;
        private boolean showCamera = false;
        private boolean crop = false;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        /**
         * 单选：点一张图即返回
         */
        public Builder singleSelect() {
            // The last of singleSelect and mutiSelect called decides the mode.
            this.mutiSelect = false;
            return this;
        }

        /**
         * 多选：选好后点"完成"返回
         */
        public Builder mutiSelect() {
            this.mutiSelect = true;
            return this;
        }

        /**
         * 多选的上限
         */
        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /**
         * 第一格为拍照
         */
        public Builder showCamera() {
            this.showCamera = true;
            return this;
        }

        /**
         * 单选的图片裁剪成居中的正方形后返回
         */
        public Builder crop() {
            this.crop = true;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
