// Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl): loads picker thumbnails with Glide.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideEngine {

    /**
     * Loads the image at uri into imageView, scaled down to resize × resize pixels and cropped.
     */
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        int size = Math.max(1, resize);
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .override(size, size)
                .centerCrop()
                .into(imageView);
    }
}
