/*
 * Adapts Glide to the banner library's ImageLoader: each path is loaded through the application
 * context, center-cropped into the view, with a mipmap shown when loading fails.
 */
package co.calverel.app.uploadfileutil;

import android.content.Context;
import android.widget.ImageView;

import co.calverel.app.R;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(path)
                .error(R.mipmap.img_no_pic)
                .centerCrop()
                .into(imageView);
    }

}
