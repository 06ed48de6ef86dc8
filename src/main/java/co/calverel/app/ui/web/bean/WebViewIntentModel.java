package co.calverel.app.ui.web.bean;

/**
 * What the web page screen shows: its title and the page's address.
 */
public class WebViewIntentModel {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
