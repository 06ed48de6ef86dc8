// Stand-in for Matisse's Album (com.zhihu.matisse.internal.entity): one bucket of the media store, or "all".
package com.zhihu.matisse.internal.entity;

import android.database.Cursor;

/**
 * Read from a row of the AlbumCollection cursor, whose columns are COLUMNS.
 */
public class Album {
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final String ALBUM_NAME_ALL = "全部";

    public static final String COLUMN_ID = "bucket_id";
    public static final String COLUMN_NAME = "bucket_display_name";
    public static final String COLUMN_COUNT = "count";
    /** "_id" (the row number) comes first because AlbumsAdapter, a CursorAdapter, requires it. */
    public static final String[] COLUMNS = {"_id", COLUMN_ID, COLUMN_NAME, COLUMN_COUNT};

    private final String mId;
    private final String mDisplayName;
    private final long mCount;

    private Album(String id, String displayName, long count) {
        mId = id;
        mDisplayName = displayName;
        mCount = count;
    }

    /**
     * The album at the cursor's current row.
     */
    public static Album valueOf(Cursor cursor) {
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT)));
    }

    public String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public long getCount() {
        return mCount;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(mId);
    }

    public boolean isEmpty() {
        return mCount == 0;
    }
}
