/*
 * Binds each ImageItem into a grid cell with a square thumbnail and a selection marker whose
 * background follows isSelected. Tapping the thumbnail previews paths from the static imageList,
 * indexed by the cell's current adapter position. That list therefore has to be filled through
 * addImageList in the adapter's data order, and emptied with clearImageList before it is rebuilt.
 * Tapping the marker passes position and item to the PicChildItemClick callback; the adapter never
 * changes selection itself.
 */
package co.calverel.app.ui.imageSelect.adapter;

import android.view.View;
import android.widget.ImageView;

import co.calverel.app.R;
import co.calverel.app.base.BaseApp;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.ui.imageSelect.PicChildItemClick;
import co.calverel.app.ui.imageSelect.bean.ImageItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    private PicChildItemClick itemClick;
    /**
     * Shared by every instance and null until the first addImageList call.
     */
    public static List<String> imageList;

    public ImageSelectAdapter(PicChildItemClick itemClick) {
        super(R.layout.item_rv_grid_img_select);
        this.itemClick = itemClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageItem item) {
        ImageView imgPic = holder.getView(R.id.img_pic);
        ImageUtils.loadSqaImage(imgPic, item.getContentUri());
        ImageView selectIndex = holder.getView(R.id.select_index);
        if (item.isSelected()) {
            selectIndex.setBackgroundResource(R.mipmap.icon_jywc);
        } else {
            selectIndex.setBackgroundResource(R.drawable.bg_stroke_3dp_f2d9b1_100dp);
        }
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at click time, not bind time, so it follows later inserts or
                // moves.
                ImageUtils.previewImage(imgPic, null
                        , imageList, holder.getBindingAdapterPosition(), false);
            }
        });

        selectIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) itemClick.itemClick(holder.getBindingAdapterPosition(), item);
            }
        });
    }

    /**
     * 存放 imagelist 供 预览用
     * @param item
     */
   public static void addImageList(ImageItem item){
        if (imageList==null) imageList = new ArrayList<>();

        // Stores a file path resolved from the content URI, not the URI itself.
        imageList.add(PathUtils.getPath(BaseApp.getInstance(), item.getContentUri()));
    }

    /**
     * 清理imagelist
     */
   public static void clearImageList(){
        if (imageList!=null) imageList.clear();
    }
}
