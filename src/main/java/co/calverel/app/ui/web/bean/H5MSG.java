package co.calverel.app.ui.web.bean;

/**
 * A message between the page and the app: the function it names, a page address and its data.
 */
public class H5MSG {
    private String funcName;
    private String url;
    private Object data;

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
