/*
 * Shows a grid of CommonFile entries in which an entry with a URL is a picture and an entry
 * without one is the add slot. Each bind wires three taps. Add opens the UploadFile picker,
 * limited to the slots left. Delete removes the entry and may bring back the add slot. Picture
 * opens a preview of the whole list. getPicCount counts only entries with a URL, and it drives
 * both the remaining-slot figure and the restore rule.
 */
package co.calverel.app.common.adapter;

import android.view.View;
import android.widget.ImageView;

import co.calverel.app.R;
import co.calverel.app.common.model.CommonFile;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.uploadfile.UploadFile;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CommonPicAdapter extends BaseQuickAdapter<CommonFile, BaseViewHolder> {

    private boolean isShowSaveBtn;
    private boolean mHideDel;
    private UploadFile uploadFile;


    public void setShowSaveBtn(boolean showSaveBtn) {
        isShowSaveBtn = showSaveBtn;
    }

    public void setUploadFile(UploadFile uploadFile) {
        this.uploadFile = uploadFile;
    }


    public CommonPicAdapter() {
        super(R.layout.item_rv_grid_pic_upload);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonFile item) {
        ImageView imgPic = holder.getView(R.id.img_pic);
        ImageView imgDel = holder.getView(R.id.img_del);
        ImageView imgAdd = holder.getView(R.id.img_add);

        if (StrUtils.isNotEmpty(item.getUrl())) {
            imgPic.setVisibility(View.VISIBLE);
            imgDel.setVisibility(View.VISIBLE);
            imgAdd.setVisibility(View.GONE);
            ImageUtils.loadSqaImage(imgPic, item.getPreviewUrl());
        } else {
            imgPic.setVisibility(View.GONE);
            imgDel.setVisibility(View.GONE);
            imgAdd.setVisibility(View.VISIBLE);
            ImageUtils.loadResImage(imgAdd, R.mipmap.img_tjtp);
        }

        // Listeners are set on every bind because views are recycled. For example, maxSelect 9
        // with 3 pictures asks the picker for up to 6 more.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadFile != null) {
                    uploadFile.show(null, uploadFile.getRequestCode(), uploadFile.getMaxSelect() - getPicCount(), uploadFile.getSelectSource());
                }
            }
        });

        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData().remove(item);
                // A full grid has no add slot: deleting a picture brings it back.
                if (uploadFile != null && getData().size() == getPicCount() && getPicCount() < uploadFile.getMaxSelect()) {
                    getData().add(new CommonFile());
                }
                // A full refresh is used because the removal and the append shift the positions of
                // later items.
                notifyDataSetChanged();
            }
        });

        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.previewImage(imgPic, null, ImageUtils.getPreviewUrl(getData()), getItemPosition(item), isShowSaveBtn);
            }
        });
    }

    public int getPicCount() {
        int count = 0;
        for (CommonFile image : getData()) {
            if (image != null && StrUtils.isNotEmpty(image.getUrl())) {
                count++;
            }
        }
        return count;
    }

}
