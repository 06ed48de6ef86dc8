package co.calverel.app.ui.imageSelect;

import co.calverel.app.ui.imageSelect.bean.ImageItem;

/**
 * Callback from an image grid item with its adapter position, which ImageSelectActivity uses to
 * refresh the row.
 */
public interface PicChildItemClick {
    void itemClick(int position, ImageItem item);
}
