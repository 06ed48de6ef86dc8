// Stand-in for Matisse's Item (com.zhihu.matisse.internal.entity): one image row of the media store.
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Read from a row of the AlbumMediaCollection cursor (columns _id, mime_type, _size, duration).
 */
public class Item {
    public final long id;
    public final String mimeType;
    public final long size;
    public final long duration;
    private final Uri mUri;

    private Item(long id, String mimeType, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
        mUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * The item at the cursor's current row.
     */
    public static Item valueOf(Cursor cursor) {
        return new Item(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)));
    }

    public Uri getContentUri() {
        return mUri;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Item && ((Item) obj).mUri.equals(mUri);
    }

    @Override
    public int hashCode() {
        return mUri.hashCode();
    }
}
