package co.calverel.app.ui.web.bean;

/**
 * The session the app hands to a page that asks for it.
 */
public class H5MSGData {
    private String token;
    private String random;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
