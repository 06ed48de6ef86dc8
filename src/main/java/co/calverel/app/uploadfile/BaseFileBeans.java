/*
 * Plain holder for one upload. It keeps the local file (filePath, fileName), where the file ended
 * up (objectName, url, previewUrl), and the requestCode and tag that tie it back to the request
 * that started it. It has only accessors, and nothing is checked or derived.
 */
package co.calverel.app.uploadfile;

/**
 * A file being uploaded: where it comes from, where it went, and which request it belongs to.
 */
public class BaseFileBeans {
    /**
     * Primitive, so it reads 0 until set, unlike contentType, which stays null.
     */
    private int requestCode;
    private String filePath;
    private String fileName;
    private String tag;
    private String objectName;
    private String url;
    private String previewUrl;
    /**
     * Boxed, so it is null until a type is given.
     */
    private Integer contentType;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }
}
