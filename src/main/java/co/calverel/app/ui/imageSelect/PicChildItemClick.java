package co.calverel.app.ui.imageSelect;

import co.calverel.app.ui.imageSelect.bean.ImageItem;

/**
 * Callback from an image grid item. ImageSelectActivity uses checkedNum as the adapter position to
 * refresh.
 */
public interface PicChildItemClick {
    void itemClick(int checkedNum, ImageItem item);
}
