// Stand-in for Matisse's AlbumCollection (com.zhihu.matisse.internal.model): loads the image albums of the media store.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.entity.Album;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the images of the media store on a background thread and delivers, on the main thread, a
 * cursor of albums (columns Album.COLUMNS): first "all", then one per bucket, newest first.
 */
public class AlbumCollection {
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private AlbumCallbacks mCallbacks;
    private Cursor mCursor;
    private int mCurrentSelection;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mContext = activity.getApplicationContext();
        mCallbacks = callbacks;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void loadAlbums() {
        final Context context = mContext;
        new Thread(() -> {
            final Cursor albums = queryAlbums(context);
            mMainHandler.post(() -> deliver(albums));
        }, "matisse-albums").start();
    }

    /**
     * Row of the album to show first.
     */
    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    /**
     * Resets the callbacks' cursor and stops later deliveries.
     */
    public void onDestroy() {
        AlbumCallbacks callbacks = mCallbacks;
        mCallbacks = null;
        if (mCursor != null) {
            if (callbacks != null) {
                callbacks.onAlbumReset();
            }
            mCursor.close();
            mCursor = null;
        }
    }

    private void deliver(Cursor albums) {
        if (mCallbacks == null) {
            albums.close();
            return;
        }
        mCursor = albums;
        mCallbacks.onAlbumLoad(albums);
    }

    private static Cursor queryAlbums(Context context) {
        // bucket id -> {name, image count}, in the order of each bucket's newest image
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        long total = 0;
        String[] projection = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor images = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (images != null && images.moveToNext()) {
                String bucketId = images.getString(images.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                Object[] bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new Object[]{images.getString(
                            images.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)), 0L};
                    buckets.put(bucketId, bucket);
                }
                bucket[1] = (Long) bucket[1] + 1;
                total++;
            }
        } catch (RuntimeException e) {
            // No read permission or no media store: only the empty "all" album is offered.
        }
        MatrixCursor albums = new MatrixCursor(Album.COLUMNS);
        albums.addRow(new Object[]{0, Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, total});
        int row = 1;
        for (Map.Entry<String, Object[]> bucket : buckets.entrySet()) {
            albums.addRow(new Object[]{row++, bucket.getKey(), bucket.getValue()[0], bucket.getValue()[1]});
        }
        return albums;
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
