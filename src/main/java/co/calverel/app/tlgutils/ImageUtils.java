/*
 * Loads images into ImageViews with Glide, turns the contents of picture adapters into CommonFile
 * lists, and opens a popup that previews images. The loaders do nothing when the view is null. The
 * Bitmap and Uri loaders also skip a null source. The URL, Bitmap and Uri loaders show img_no_pic
 * when a load fails. The getImages overloads and getPreviewUrl turn adapter data into file lists
 * and files into URL lists. previewImage merges a start URL with a URL list before it hands them
 * to the XPopup image viewer.
 */
package co.calverel.app.tlgutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import co.calverel.app.R;
import co.calverel.app.common.adapter.CommonPicAdapter;
import co.calverel.app.common.adapter.PicUpLoadAdapter;
import co.calverel.app.common.model.CommonFile;
import co.calverel.app.popup.XPopup;
import co.calverel.app.popup.core.ImageViewerPopupView;
import co.calverel.app.popup.interfaces.OnSrcViewUpdateListener;
import co.calverel.app.popup.util.SmartGlideImageLoader;
import co.calverel.app.uploadfileutil.ImageConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 工具类
 */
public class ImageUtils {

    /**
     * asGif decodes the resource as an animated GIF. No error drawable is set, so a failed decode
     * shows no fallback image.
     */
    public static void loadResGIF(ImageView imageView, int resId) {
        if (imageView != null) {
            Glide.with(imageView)
                    .asGif()
                    .load(resId)
                    .into(imageView);
        }
    }

    /**
     * 加载占位图片
     *
     * @param ivSqaImg 图片控件
     * @param url      图片地址
     */
    public static void loadSqaImage(ImageView ivSqaImg, String url) {
        // The URL first goes through StrUtils.getStr with an empty default, then is loaded. A
        // failed load shows img_no_pic.
        if (ivSqaImg != null) {
            Glide.with(ivSqaImg)
                    .load(StrUtils.getStr(url, ""))
                    .error(R.mipmap.img_no_pic)
                    .into(ivSqaImg);
        }
    }

    /**
     * 加载占位图片
     *
     * @param ivSqaImg 图片控件
     * @param bitmap   图片
     */
    public static void loadSqaImage(ImageView ivSqaImg, Bitmap bitmap) {
        if (ivSqaImg != null && bitmap != null) {
            Glide.with(ivSqaImg)
                    .load(bitmap)
                    .error(R.mipmap.img_no_pic)
                    .into(ivSqaImg);
        }
    }

    /**
     * 加载占位图片
     *
     * @param ivSqaImg 图片控件
     * @param url      图片地址
     */
    public static void loadSqaImage(ImageView ivSqaImg, Uri url) {
        // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk. The
        // other loaders here use Glide's default strategy.
        if (ivSqaImg != null && url != null) {
            Glide.with(ivSqaImg)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.img_no_pic)
                    .into(ivSqaImg);
        }
    }

    public static void loadResImage(ImageView ivImage, Integer resId) {
        if (ivImage != null) {
            // Makes the view visible before loading, so a view that was hidden earlier shows
            // whatever resId produces.
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(ivImage)
                    .load(resId)
                    .into(ivImage);
        }
    }

    /**
     * 转换 PicUpLoadAdapter
     *
     * @param picAdapter 上传图片适配器
     * @return 图片文件列表
     */
    public static List<CommonFile> getImages(PicUpLoadAdapter picAdapter) {
        List<CommonFile> images = new ArrayList<>();
        if (picAdapter != null) {
            // getPicUrl() is read on every pass, and adapter order is kept. A null adapter gives
            // an empty list rather than null, unlike the CommonPicAdapter overload.
            for (int i = 0; i < picAdapter.getPicUrl().size(); i++) {
                String url = picAdapter.getPicUrl().get(i);
                CommonFile commonFile = new CommonFile();
                commonFile.setUrl(url);
                // Sets no sno, unlike the other overload.
                commonFile.setContentType(ImageConfig.IMAGE);
                images.add(commonFile);
            }
        }

        return images;
    }

    /**
     * 转换 CommonPicAdapter
     *
     * @param picAdapter 图片适配器
     * @return 图片文件列表，无数据时为 null
     */
    public static List<CommonFile> getImages(CommonPicAdapter picAdapter) {
        // A null adapter or empty data returns null, not an empty list, so callers must check for
        // null.
        List<CommonFile> images = null;
        if (picAdapter == null || HGCollectionUtils.isEmpty(picAdapter.getData())) {
            return images;
        }
        images = new ArrayList<>();
        for (int i = 0; i < picAdapter.getData().size(); i++) {
            // Entries with an empty URL are skipped, but sno keeps the adapter index. For example,
            // URLs ["a", "", "c"] give two files with sno 0 and 2.
            if(!StrUtils.isNotEmpty(picAdapter.getData().get(i).getUrl())){
                continue;
            }
            CommonFile commonFile = new CommonFile();
            commonFile.setUrl(picAdapter.getData().get(i).getUrl());
            commonFile.setSno(i);
            commonFile.setContentType(ImageConfig.IMAGE);
            images.add(commonFile);
        }
        return images;
    }

    public static List<String> getPreviewUrl(List<CommonFile> files) {
        // Null or empty input returns null. Files with no preview URL are dropped, so the result
        // can still be an empty list.
        if (HGCollectionUtils.isEmpty(files)) {
            return null;
        }
        List<String> imgs = new ArrayList<>();
        for (CommonFile file : files) {
            if (file == null || file.getPreviewUrl() == null) {
                continue;
            }
            imgs.add(file.getPreviewUrl());
        }
        return imgs;
    }

    /**
     * 图片预览
     */
    public static void previewImage(ImageView imageView, String startUrl, List<String> urls, int positionIndex, boolean isShowIndicator) {
        // With no view, the context comes from the top activity instead.
        Context context = imageView == null ? ActivityUtils.getTopActivity() : imageView.getContext();
        List<Object> objectList = new ArrayList<>();
        // startUrl goes first, then urls, so "s" with ["a","b"] gives ["s","a","b"]. positionIndex
        // indexes this merged list, so a startUrl shifts every url by one.
        if (StrUtils.isNotEmpty(startUrl)) {
            objectList.add(startUrl);
        }
        if (HGCollectionUtils.isNotEmpty(urls)) {
            objectList.addAll(urls);
        }

        // When both sources are empty, the user sees a toast and no viewer opens.
        if (HGCollectionUtils.isEmpty(objectList)) {
            Toasts.showToast("图片地址为空");
            return;
        }
        new XPopup.Builder(context)
                .isTouchThrough(true)
                .asImageViewer(imageView, positionIndex, objectList, false, true, -1, -1,
                        ConvertUtils.dp2px(10), isShowIndicator, Color.rgb(32, 36, 46),
                        new OnSrcViewUpdateListener() {
                            // The callback body is empty, so page changes in the viewer cause no
                            // action here.
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                            }
                        }, new SmartGlideImageLoader(true, R.mipmap.ic_launcher), null)
                .show();

    }

    public static void g() {
    }

}
