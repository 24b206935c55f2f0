/*
 * Contract for drawing the image at a given path into an ImageView; it extends Serializable so
 * implementations can be serialized.
 */
package com.norlano.scf.view.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context activity, String path, ImageView imageView);
}
