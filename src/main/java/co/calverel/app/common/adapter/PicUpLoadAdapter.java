/*
 * Binds ImageBean entries to a picture-upload grid cell, where a bean with neither a local path
 * nor a URL renders as the add slot. Taps on delete, picture and add go through the base adapter's
 * child-click mechanism and are not handled here, so the host decides what each one does. The
 * other methods read the current data back out in several shapes: all sources, comma-joined URLs,
 * local paths only, URLs only, or URLs wrapped in CommonFile. mHideDel hides delete on pictures
 * that have a URL.
 */
package co.calverel.app.common.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import co.calverel.app.R;
import co.calverel.app.common.model.CommonFile;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PicUpLoadAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    private boolean isShowSaveBtn;

    public void setShowSaveBtn(boolean showSaveBtn) {
        isShowSaveBtn = showSaveBtn;
    }

    /**
     * When true, pictures that already have a URL lose their delete button; pictures with only a
     * local path keep it.
     */
    private boolean mHideDel;

    {
        // These ids let the BaseQuickAdapter child-click listener receive taps on delete, picture
        // and add. They are registered before any view holder is created, which reads them.
        addChildClickViewIds(R.id.img_del, R.id.img_pic, R.id.img_add);
    }

    public PicUpLoadAdapter() {
        super(R.layout.item_rv_grid_pic_upload);
    }

    public PicUpLoadAdapter(boolean showSaveBtn) {
        super(R.layout.item_rv_grid_pic_upload);
        isShowSaveBtn = showSaveBtn;
    }

    public PicUpLoadAdapter(boolean showSaveBtn, boolean hideDel) {
        super(R.layout.item_rv_grid_pic_upload);
        isShowSaveBtn = showSaveBtn;
        mHideDel = hideDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        if (TextUtils.isEmpty(item.getPath()) && TextUtils.isEmpty(item.getUrl())) {
            helper.setVisible(R.id.img_del, false);
            helper.setVisible(R.id.img_pic, false);
            helper.setVisible(R.id.img_add, true);
            Glide.with(getContext()).load(R.mipmap.img_tjtp).into((ImageView) helper.getView(R.id.img_add));
        } else {
            helper.setVisible(R.id.img_pic, true);
            helper.setVisible(R.id.img_del, true);
            helper.setVisible(R.id.img_add, false);

            // When both URL and path are set, the path load runs second on the same ImageView and
            // Glide replaces the earlier request, so the local file is what shows.
            if (!TextUtils.isEmpty(item.getUrl())) {
                Glide.with(getContext()).load(item.getUrl()).into((ImageView) helper.getView(R.id.img_pic));
            }
            if (!TextUtils.isEmpty(item.getPath())) {
                Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.img_pic));
            }

            // Runs after delete was made visible above, so it overrides that only for pictures
            // that have a URL.
            if (!TextUtils.isEmpty(item.getUrl()) && mHideDel) {
                helper.setVisible(R.id.img_del, false);
            }
        }
    }

    /**
     * Flattens each bean's URL and path into one list. A bean with both adds two entries, and the
     * blank add slot adds none.
     */
    public List<String> getAllPic() {
        List<String> listPic = new ArrayList<>();
        for (int position = 0; position < getData().size(); position++) {
            if (getData().get(position).getAllPic() != null &&  !getData().get(position).getAllPic().isEmpty()) {
                listPic.addAll(getData().get(position).getAllPic());
            }
        }
        return listPic;
    }

    /**
     * 获取所有图片
     */
    public List<Object> getPreviewPic() {
        // Builds the same list as getAllPic but typed as List<Object>.
        List<Object> listPic = new ArrayList<>();
        for (int position = 0; position < getData().size(); position++) {
            if (getData().get(position).getAllPic() != null && !getData().get(position).getAllPic().isEmpty()) {
                listPic.addAll(getData().get(position).getAllPic());
            }
        }
        return listPic;
    }

    /**
     * 获取 Url 字符串
     */
    public String getPicUrlString() {
        StringBuilder builder = new StringBuilder();

        for (int position = 0; position < getData().size(); position++) {
            if (getData().get(position) != null && !TextUtils.isEmpty(getData().get(position).getUrl())) {
                builder.append(getData().get(position).getUrl());
                builder.append(",");
            }
        }

        // The loop leaves a trailing comma, which is removed here. For example, URLs a and b build
        // "a,b," and return "a,b"; with no URLs the method returns an empty string.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);

            return builder.toString();
        }

        return "";
    }

    /**
     * 获取 本地路径 集合
     */
    public List<String> getPicPath() {
        List<String> listPic = new ArrayList<>();
        for (int position = 0; position < getData().size(); position++) {
            // Null beans and beans without a path, such as the add slot or pictures that have only
            // a URL, are skipped.
            if (getData().get(position) != null && !TextUtils.isEmpty(getData().get(position).getPath())) {
                listPic.add(getData().get(position).getPath());
            }
        }
        return listPic;
    }

    /**
     * 获取 Url 集合
     */
    public List<String> getPicUrl() {
        List<String> listPic = new ArrayList<>();
        for (int position = 0; position < getData().size(); position++) {
            if (getData().get(position) != null && !TextUtils.isEmpty(getData().get(position).getUrl())) {
                listPic.add(getData().get(position).getUrl());
            }
        }
        return listPic;
    }


    /**
     * 获取 Url 集合
     */
    public List<CommonFile> getCommonUrl() {
        List<CommonFile> listPic = new ArrayList<>();
        for (int position = 0; position < getData().size(); position++) {
            // Each CommonFile gets only the URL; the path and the other bean fields are not
            // carried over.
            if (getData().get(position) != null && !TextUtils.isEmpty(getData().get(position).getUrl())) {
                CommonFile commonFile = new CommonFile();
                commonFile.setUrl(getData().get(position).getUrl());
                listPic.add(commonFile);
            }
        }
        return listPic;
    }

}
