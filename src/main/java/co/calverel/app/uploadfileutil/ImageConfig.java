/*
 * Maps upload type codes to OSS object-key prefixes and buckets, and sorts file extensions into
 * numeric file-type codes. getOSSPath picks a prefix by code, and uses a test/ subfolder of the
 * same folder whenever the configured base URL is not the production one. paramsList pairs each
 * upload code with its prefix and bucket when the class is first initialized, so it reflects the
 * base URL at that moment. getFileExtensionType lower-cases an extension and checks it against the
 * extension lists in turn.
 */
package co.calverel.app.uploadfileutil;

import co.calverel.app.base.ApiConfig;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.StrUtils;

import java.util.List;

/**
 * image config
 */
public class ImageConfig {
    /**
     * 上海外网地址-头部
     */
    public static final String HTTPS_IMAGES_SHANGHAI = "https://oss-public-shanghai.cdn.example/";
    /**
     * OSS所处 Bucket签名对象
     */
    public static final String OSS_UPLOAD_URL_BUCKET_HMEG = "calverel-public";
    /**
     * OSS所处 私有Bucket签名对象
     */
    public static final String OSS_UPLOAD_URL_BUCKET_JIANQIYUN = "calverel-private";
    /**
     * OSS所处Endpoint
     */
    public static final String OSS_ENDPOINT = "http://oss-cn-shanghai.aliyuncs.com";
    /**
     * OSS所处 Bucket地址
     */
    public static final String OSS_CN_SHANGHAI = "http://images-shanghai.bucket.example/";

    //身份证认证 证件OSS路径
    public static final String STR_CERTIFICATION_ID_CARD = "certification/IDCard/";
    //营业执照认证 证件OSS路径
    public static final String STR_CERTIFICATION_LICENSE = "certification/license/";

    //物流商认证整包
    public static final String STR_CERTIFICATION_LOGISTICS = "certification/logistics/";

    //系列品牌logo
    public static final String CALVEREL_COLLECTION = "calverel/collection/";

    //身份证认证 正面
    public static final int INT_ID_CARD_FRONT_7001 = 7001;
    //身份证认证 反面
    public static final int INT_ID_CARD_BACK_7002 = 7002;
    //营业执照认证
    public static final int INT_LICENSE_7003 = 7003;


    //7004 普通系列品牌LOGO
    public static final int COLLECTION_7004 = 7004;
    //普通系列品牌背景图
    public static final int COLLECTION_7005 = 7005;
    //慧链系列品牌背景图
    public static final int COLLECTION_7006 = 7006;

    //其他文件上传
    public static final int MAX_SIZE_9 = 9;
    //kla 上传的最大限制
    public static final int MAX_SIZE_500 = 500;

    /**
     * Codes that share a folder fall through to one assignment, so 7001 and 7002 both yield the
     * ID-card prefix, and 7004 and 7005 both yield the collection prefix.
     */
    public static String getOSSPath(int type) {
        String ossPath = "";
        // The result depends on ApiConfig.getBaseUrl at call time. Only an exact match with
        // URL_PROD gives the plain prefixes, and any other base URL takes the else branch.
        if (ApiConfig.URL_PROD.equals(ApiConfig.getBaseUrl())) {//判断正式/测试  正式
            switch (type) {
                //身份证认证 正面
                case INT_ID_CARD_FRONT_7001:
                    //身份证认证 反面
                case INT_ID_CARD_BACK_7002:
                    ossPath = STR_CERTIFICATION_ID_CARD;
                    break;

                //营业执照认证
                case INT_LICENSE_7003:
                    ossPath = STR_CERTIFICATION_LICENSE;
                    break;

                //普通系列品牌LOGO
                case COLLECTION_7004:
                //普通系列品牌背景图
                case COLLECTION_7005:
                    ossPath = CALVEREL_COLLECTION;
                    break;

                //物流证件
                case COLLECTION_7006:
                    ossPath = STR_CERTIFICATION_LOGISTICS;
                    break;

            }

        } else {
            // These are the same folders as the production branch with test/ appended. For
            // example, 7003 gives certification/license/test/ instead of certification/license/.
            switch (type) {
                //身份证认证 正面
                case INT_ID_CARD_FRONT_7001:
                    //身份证认证 反面
                case INT_ID_CARD_BACK_7002:
                    ossPath = "certification/IDCard/test/";
                    break;

                //营业执照认证
                case INT_LICENSE_7003:
                    ossPath = "certification/license/test/";
                    break;

                //普通系列品牌LOGO
                case COLLECTION_7004:
                //普通系列品牌背景图
                case COLLECTION_7005:
                    ossPath = "calverel/collection/test/";
                    break;

                //物流证件
                case COLLECTION_7006:
                    ossPath = "certification/logistics/test/";
                    break;

            }
        }
        // A code with no case, such as 7007, leaves ossPath at its initial value, so callers get
        // no folder prefix rather than an exception.
        return ossPath;
    }

    /**
     * This runs once during class initialization, so every getOSSPath call here sees the base URL
     * as it is then. Changing the base URL afterwards does not update these prefixes. The ID-card,
     * license and 7006 entries use OSS_UPLOAD_URL_BUCKET_JIANQIYUN, and the two collection entries
     * use OSS_UPLOAD_URL_BUCKET_HMEG.
     */
    public static List<UploadFileParams> paramsList = HGCollectionUtils.newArrayList(
            //身份证认证 正面
            UploadFileExtKt.newObj(new UploadFileParams(), INT_ID_CARD_FRONT_7001, getOSSPath(INT_ID_CARD_FRONT_7001), OSS_UPLOAD_URL_BUCKET_JIANQIYUN),
            //身份证认证 反面
            UploadFileExtKt.newObj(new UploadFileParams(), INT_ID_CARD_BACK_7002, getOSSPath(INT_ID_CARD_BACK_7002), OSS_UPLOAD_URL_BUCKET_JIANQIYUN),

            //营业执照认证
            UploadFileExtKt.newObj(new UploadFileParams(), INT_LICENSE_7003, getOSSPath(INT_LICENSE_7003), OSS_UPLOAD_URL_BUCKET_JIANQIYUN),

            //普通系列品牌LOGO
            UploadFileExtKt.newObj(new UploadFileParams(), COLLECTION_7004, getOSSPath(COLLECTION_7004), OSS_UPLOAD_URL_BUCKET_HMEG),
            //普通系列品牌背景图
            UploadFileExtKt.newObj(new UploadFileParams(), COLLECTION_7005, getOSSPath(COLLECTION_7005), OSS_UPLOAD_URL_BUCKET_HMEG),

            //物流证件
            UploadFileExtKt.newObj(new UploadFileParams(), COLLECTION_7006, getOSSPath(COLLECTION_7006), OSS_UPLOAD_URL_BUCKET_JIANQIYUN)
    );


    //file 类型
    public static final Integer IMAGE = 1;
    public static final Integer VIDEO = 2;
    public static final Integer EXCEL = 3;
    public static final Integer PDF = 4;
    public static final Integer WORD = 5;
    public static final Integer PPT = 6;

    public static final String[] FILE_TYPE = {"xlsx", "xls", "pdf", "docx", "doc", "ppt", "pptx"};
    public static final String[] FILE_PDF = {"pdf", "PDF"};

    /**
     * The extensions are stored lower-case and without a dot. Input such as ".pdf" therefore
     * matches none of these lists and yields null.
     */
    public static final List<String> EXCEL_LIST = HGCollectionUtils.newArrayList("xlsx", "xls");
    public static final List<String> PDF_LIST = HGCollectionUtils.newArrayList("pdf");
    public static final List<String> WORD_LIST = HGCollectionUtils.newArrayList("docx", "doc");
    public static final List<String> PPT_LIST = HGCollectionUtils.newArrayList("ppt", "pptx");
    public static final List<String> PIC_LIST = HGCollectionUtils.newArrayList("jpg", "png", "jpeg", "bmp");

    /**
     * The method returns one of the type codes above, or null. The lists do not overlap, so the
     * order of the checks does not change the result.
     */
    public static Integer getFileExtensionType(String ext) {
        // Input that StrUtils.empty reports as empty returns null before lower-casing, so
        // toLowerCase is never called on it.
        if (StrUtils.empty(ext)) return null;
        // Lower-casing first lets "PDF" become "pdf" and return PDF (4), and lets "JPG" return
        // IMAGE (1).
        ext = ext.toLowerCase();
        if (EXCEL_LIST.contains(ext)) return EXCEL;
        if (PDF_LIST.contains(ext)) return PDF;
        if (WORD_LIST.contains(ext)) return WORD;
        if (PPT_LIST.contains(ext)) return PPT;
        if (PIC_LIST.contains(ext)) return IMAGE;
        // Any extension missing from every list, such as "gif" or "txt", ends here as null.
        return null;
    }

}
