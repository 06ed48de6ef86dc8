/*
 * Holds one picture or video entry for upload grids: a remote URL, a local path, a file type, a
 * video cover, an ossName and a title. Only the URL is written when the bean is serialized with
 * fastjson; every other field is marked serialize = false and stays on the client. getAllPic and
 * getVideoPath both collect the non-empty URL and path, in that order, and getItemType reports one
 * fixed view type.
 */
package co.calverel.app.common.adapter;

import android.text.TextUtils;

import co.calverel.app.common.adapter.model.AdapterConst;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A bean whose URL and path are both empty is what PicUpLoadAdapter draws as the add slot.
 */
public class ImageBean implements MultiItemEntity {
    /**
     * 索引ID
     */
    @JSONField(serialize = false)
    private int index;
    /**
     * 本地路径
     */
    @JSONField(serialize = false)
    private String path;
    /**
     * 图片链接
     */
    private String url;
    /**
     * 文件类型
     */
    @JSONField(serialize = false)
    private int fileType;
    /**
     * 视频封面
     */
    @JSONField(serialize = false)
    private String videoCover;
    /**
     * ossName
     */
    @JSONField(serialize = false)
    private String ossName;

    /**
     * Title is set only through setTitle; no constructor fills it.
     */
    @JSONField(serialize = false)
    private String title;

    /**
     * 构造函数,默认值
     */
    public ImageBean() {
    }

    /**
     * Leaves ossName and title null; the next constructor also sets ossName.
     */
    public ImageBean(int index, String path, String url, int fileType, String videoCover) {
        this.index = index;
        this.path = path;
        this.url = url;
        this.fileType = fileType;
        this.videoCover = videoCover;
    }

    public ImageBean(int index, String path, String url, int fileType, String videoCover, String ossName) {
        this.index = index;
        this.path = path;
        this.url = url;
        this.fileType = fileType;
        this.videoCover = videoCover;
        this.ossName = ossName;
    }

    public String getOssName() {
        return ossName;
    }

    public void setOssName(String ossName) {
        this.ossName = ossName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns zero, one or two entries: the URL first, then the local path, each only when
     * non-empty. A bean with both yields both.
     */
    public List<String> getAllPic() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            list.add(url);
        }
        if (!TextUtils.isEmpty(this.path)) {
            list.add(path);
        }
        return list;
    }

    /**
     * Builds the same URL-then-path list as getAllPic and skips empty values.
     */
    public List<String> getVideoPath() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            list.add(url);
        }
        if (!TextUtils.isEmpty(this.path)) {
            list.add(path);
        }
        return list;
    }

    /**
     * Always S_ADAPTER_NORMAL, so every bean is the same view type.
     */
    @Override
    public int getItemType() {
        return AdapterConst.S_ADAPTER_NORMAL;
    }
}
