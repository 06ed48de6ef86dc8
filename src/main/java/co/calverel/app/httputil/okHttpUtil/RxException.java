/*
 * Turns an exception raised during a request into an RxException that carries a numeric code from
 * ERROR and a display message. OkHttpProxy reads only that message and hands it to onFail.
 * handleException tests the exception type with a chain of instanceof checks, and the first match
 * decides both the code and the message. Most messages are read from the string resources of the
 * BaseApp instance, so that instance must exist when a failure is handled.
 */
package co.calverel.app.httputil.okHttpUtil;

import co.calverel.app.R;
import co.calverel.app.base.BaseApp;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * getMessage is overridden to return this class's own message field, which can be replaced after
 * construction. The superclass message is never set.
 */
public class RxException extends Exception {
    private int code;
    private String message;

    /**
     * Copies only the throwable's message. The throwable itself is not kept as the cause, so its
     * stack trace is lost.
     */
    public RxException(Throwable throwable, int code) {
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }



    /**
     * 将异常转换为带错误码和提示信息的RxException
     */
    public static Throwable handleException(Exception e) {
        // Branch order matters because the first instanceof match wins. All network-level failures
        // share TIMEOUT_ERROR and the same net_exception text.
        RxException ex = null;
        if (e instanceof SocketException) {
            // The constructor's copied message is overwritten right away with a localized resource
            // string.
            ex = new RxException(e, ERROR.TIMEOUT_ERROR);
            ex.message = BaseApp.getInstance().getResources().getString(R.string.net_exception);
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new RxException(e, ERROR.TIMEOUT_ERROR);
            ex.message = BaseApp.getInstance().getResources().getString(R.string.net_exception);
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new RxException(e, ERROR.TIMEOUT_ERROR);
            ex.message = BaseApp.getInstance().getResources().getString(R.string.net_exception);
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ex = new RxException(e, ERROR.TIMEOUT_ERROR);
            ex.message = BaseApp.getInstance().getResources().getString(R.string.net_exception);
            return ex;
        } else if (e instanceof UnknownHostException) {
             ex = new RxException(e, ERROR.TIMEOUT_ERROR);
            ex.message = BaseApp.getInstance().getResources().getString(R.string.net_exception);
            return ex;
        } else if (e instanceof NullPointerException) {
            // A NullPointerException gets its own code and the null_exception text.
            ex = new RxException(e, ERROR.NULL_POINTER_EXCEPTION);
            ex.message = BaseApp.getInstance().getResources().getString(R.string.null_exception);
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new RxException(e, ERROR.SSL_ERROR);
            ex.message = BaseApp.getInstance().getResources().getString(R.string.ssl_exception);
            return ex;
        } else if (e instanceof ClassCastException) {
            // A ClassCastException reports the same no_exception text as an unknown error, and
            // only its code differs.
            ex = new RxException(e, ERROR.CAST_ERROR);
            ex.message = BaseApp.getInstance().getResources().getString(R.string.no_exception);
            return ex;
        } else if (e instanceof IllegalStateException) {
            // The only branch that keeps the original exception text, which may be null.
            ex = new RxException(e, ERROR.ILLEGAL_STATE_ERROR);
            ex.message = e.getMessage();
            return ex;
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof JsonSyntaxException || e instanceof JsonSerializer|| e instanceof NotSerializableException  || e instanceof  ParseException) {
            ex = new RxException(e, ERROR.PARSE_ERROR);
            ex.message = BaseApp.getInstance().getResources().getString(R.string.json_exception);
            return ex;
        } else {
            // Any other type falls back to UNKOWN (1000) with the no_exception text.
            ex = new RxException(e, ERROR.UNKOWN);
            ex.message = BaseApp.getInstance().getResources().getString(R.string.no_exception);
            return ex;
        }
    }

    /**
     * 约定异常
     */
    public static class ERROR {
        /**
         * 未知错误
         */
        public static int UNKOWN = 1000;
        /**
         * 解析错误
         */
        public static int PARSE_ERROR = 1005;
        /**
         * 网络错误
         */
        public static int TIMEOUT_ERROR = 1001;
        /**
         * 空指针错误
         */
        public static int NULL_POINTER_EXCEPTION = 1002;
        /**
         * 证书出错
         */
        public static int SSL_ERROR = 1003;

        /**
         * 类转换错误
         */
        public static int CAST_ERROR = 1004;
        /**
         * 非法状态错误
         */
        public static int ILLEGAL_STATE_ERROR = 1006;
    }
}
