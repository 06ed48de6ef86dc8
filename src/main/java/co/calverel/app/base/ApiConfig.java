package co.calverel.app.base;

/**
 * The backend's addresses. Each environment is a setting (a system property) that defaults to the
 * stand-in server on this machine; the one in use is kept in the app's preferences.
 */
public class ApiConfig {
    private static final String PORT = System.getProperty("calverel.server.port", "8089");
    public static final String URL_PROD = System.getProperty("calverel.url.prod", "http://127.0.0.1:" + PORT + "/");
    public static final String URL_TEST = System.getProperty("calverel.url.test", "http://localhost:" + PORT + "/");
    public static final String URL_ZW = System.getProperty("calverel.url.zw", "http://127.0.0.1:8090/");
    public static final String URL_TW = System.getProperty("calverel.url.tw", "http://127.0.0.1:8091/");
    //服务协议、隐私政策
    public static final String URL_SERVICE = URL_PROD + "pages/service.html";
    public static final String URL_PRIVACY = URL_PROD + "pages/privacy.html";

    private static final String BASE_URL = "baseUrl";

    public static String getBaseUrl() {
        return AppConfig.getInstance().getString(BASE_URL, URL_PROD);
    }

    /**
     * The storage (OSS) endpoint: a setting that defaults to the backend in use, whose stand-in
     * also stores the objects.
     */
    public static String getOssEndpoint() {
        String url = System.getProperty("calverel.url.oss", getBaseUrl());
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static void setBaseUrl(String baseUrl) {
        AppConfig.getInstance().setStringApply(BASE_URL, baseUrl);
    }
}
