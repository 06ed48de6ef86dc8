// Stand-in for Matisse's AlbumMediaCollection (com.zhihu.matisse.internal.model): loads the images of one album.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.entity.Album;

/**
 * Reads the album's images from the media store on a background thread and delivers, on the main
 * thread, a cursor with the columns Item.valueOf reads (_id, mime_type, _size, duration), newest
 * first. The cursor is a copy, so it may be read on any thread.
 */
public class AlbumMediaCollection {
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION};

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private AlbumMediaCallbacks mCallbacks;
    private Cursor mCursor;

    public void onCreate(FragmentActivity context, AlbumMediaCallbacks callbacks) {
        mContext = context.getApplicationContext();
        mCallbacks = callbacks;
    }

    /**
     * @param enableCapture a camera cell is not offered, so this has no effect
     */
    public void load(Album target, boolean enableCapture) {
        final Context context = mContext;
        final String bucketId = target.isAll() ? null : target.getId();
        new Thread(() -> {
            final Cursor media = queryMedia(context, bucketId);
            mMainHandler.post(() -> deliver(media));
        }, "matisse-media").start();
    }

    /**
     * Resets the callbacks' cursor and stops later deliveries.
     */
    public void onDestroy() {
        AlbumMediaCallbacks callbacks = mCallbacks;
        mCallbacks = null;
        if (mCursor != null) {
            if (callbacks != null) {
                callbacks.onAlbumMediaReset();
            }
            mCursor.close();
            mCursor = null;
        }
    }

    private void deliver(Cursor media) {
        if (mCallbacks == null) {
            media.close();
            return;
        }
        mCursor = media;
        mCallbacks.onAlbumMediaLoad(media);
    }

    private static Cursor queryMedia(Context context, String bucketId) {
        MatrixCursor media = new MatrixCursor(COLUMNS);
        String selection = bucketId == null ? null : MediaStore.Images.Media.BUCKET_ID + " = ?";
        String[] selectionArgs = bucketId == null ? null : new String[]{bucketId};
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE};
        try (Cursor images = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (images != null && images.moveToNext()) {
                // Images have no duration.
                media.addRow(new Object[]{
                        images.getLong(images.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                        images.getString(images.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                        images.getLong(images.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                        0L});
            }
        } catch (RuntimeException e) {
            // No read permission or no media store: the album is shown empty.
        }
        return media;
    }

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}
