/*
 * Starts ImageSelectorActivity for a result with the given config; the caller handles the reply in
 * its own onActivityResult.
 */
package com.norlano.scf.view.imageselector;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开选图页面。选好的图片路径列表在 onActivityResult（请求码 IMAGE_REQUEST_CODE）的 Intent 中，
 * 键为 EXTRA_RESULT（"select_result"），类型为 ArrayList&lt;String&gt;。
 */
public class ImageSelector {

    public static final int IMAGE_REQUEST_CODE = 1002;
    public static final String EXTRA_RESULT = "select_result";

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_CONFIG, config);
        // RESULT_OK carries the paths; the back button gives RESULT_CANCELED.
        activity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }
}
