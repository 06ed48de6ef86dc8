/*
 * Defines the labels for a file-source picker dialog and holds the settings for one upload
 * request: which labels to offer, a request code, a selection limit and a header text.
 */
package co.calverel.app.uploadfile;

public class BaseUploadFile {
    public static final String SELECT_FILE = "文件";
    public static final String SELECT_PIC = "相册";
    public static final String TAKE_PHOTO = "拍照";
    public static final String CANCEL_CH = "取消";

    /**
     * sourceFile lists all four labels with cancel last; sourcePic and ONLY_SELECT keep the same
     * order but omit some entries.
     */
    public static String[] sourceFile = new String[]{SELECT_FILE, SELECT_PIC, TAKE_PHOTO, CANCEL_CH};
    //选择图片的方式
    public static String[] sourcePic = new String[]{SELECT_PIC, TAKE_PHOTO,CANCEL_CH};
    //仅选择相册弹出dialog
    public static String[] ONLY_SELECT = new String[]{SELECT_PIC, CANCEL_CH};

    /**
     * Holds whichever label array a caller assigns, such as one of the static arrays, and is null
     * until set.
     */
    private String[] selectSource;
    private int requestCode;

    /**
     * Like requestCode, this is zero until its setter runs.
     */
    private int maxSelect;
    private String picRvHeadText;

    public String[] getSelectSource() {
        return selectSource;
    }

    public void setSelectSource(String[] selectSource) {
        this.selectSource = selectSource;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public String getPicRvHeadText() {
        return picRvHeadText;
    }

    public void setPicRvHeadText(String picRvHeadText) {
        this.picRvHeadText = picRvHeadText;
    }
}
