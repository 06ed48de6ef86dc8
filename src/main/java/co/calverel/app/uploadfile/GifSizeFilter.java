package co.calverel.app.uploadfile;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;

/**
 * Matisse filter of the photo picker: a GIF is refused when it is larger than maxBytes or smaller
 * than minWidth × minHeight pixels (also when its size cannot be read); other images pass.
 */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxBytes;

    public GifSizeFilter(int minWidth, int minHeight, int maxBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxBytes = maxBytes;
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!MimeType.GIF.toString().equals(item.mimeType)) {
            return null;
        }
        if (item.size > maxBytes) {
            return new IncapableCause("GIF图片不能超过" + maxBytes / (1024 * 1024) + "M");
        }
        // Only the bounds are decoded; an image whose bounds cannot be read counts as too small.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            options.outWidth = -1;
        }
        if (options.outWidth < minWidth || options.outHeight < minHeight) {
            return new IncapableCause("GIF图片尺寸不能小于" + minWidth + "x" + minHeight);
        }
        return null;
    }
}
