// Stand-in for Matisse's AlbumsAdapter (com.zhihu.matisse.internal.ui.adapter): rows of an album cursor.
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;

/**
 * Shows each album of an AlbumCollection cursor as "name (count)".
 */
public class AlbumsAdapter extends CursorAdapter {

    public AlbumsAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        TextView row = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Text only here, whereas Matisse's row also shows the album's cover thumbnail.
        Album album = Album.valueOf(cursor);
        ((TextView) view).setText(album.getDisplayName() + " (" + album.getCount() + ")");
    }
}
