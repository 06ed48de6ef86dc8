// Stand-in for Banner's ImageLoader (com.youth.banner.loader): how a banner page loads its image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Shows the image named by path (url, file, resource…) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
