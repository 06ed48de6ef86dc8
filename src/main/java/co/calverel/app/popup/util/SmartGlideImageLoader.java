package co.calverel.app.popup.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

/**
 * Loads the image viewer's pictures (url, path, Uri or resource) with Glide.
 */
public class SmartGlideImageLoader {
    private final boolean isLarge;
    private final int errRes;

    /**
     * @param isLarge keep the picture at its own size instead of fitting it to the view
     * @param errRes  drawable shown when loading fails
     */
    public SmartGlideImageLoader(boolean isLarge, int errRes) {
        this.isLarge = isLarge;
        this.errRes = errRes;
    }

    public void loadImage(int position, Object url, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(url).error(errRes);
        if (isLarge) {
            request = request.override(Target.SIZE_ORIGINAL);
        }
        request.into(imageView);
    }
}
