package co.calverel.app.ui.imageSelect.bean;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * One image of the media store (a row of the AlbumMediaCollection cursor) with its selection state
 * in the picker grid.
 */
public class ImageItem {
    private final Uri contentUri;
    private boolean selected;
    private int selectIndex;

    private ImageItem(long id) {
        contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * The image at the cursor's current row.
     */
    public static ImageItem valueOf(Cursor cursor) {
        return new ImageItem(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
