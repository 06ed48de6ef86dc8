/*
 * Receives okhttp3 logging lines one at a time and assembles a captioned summary of one exchange
 * in the shared builder. The summary holds the method and URL, decoded parameters, status and
 * duration, the server date and a pretty-printed JSON body. A request line clears the builder, and
 * every later line is tested against each pattern in turn. The "<-- END HTTP" line writes out the
 * whole block.
 */
package co.calverel.app.httputil;

import co.calverel.app.tlgutils.HGLogUtils;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    private StringBuilder builder = new StringBuilder();

    @Override
    public void log(String message) {
        try {
            // A request line of any method starts a new block.
            if (message.startsWith("--> ") && !message.startsWith("--> END")) {
                builder.setLength(0);
                builder.append("请求方式:\n");
                builder.append(message, message.indexOf("--> ") + 4, message.indexOf("http"));
                builder.append("\n");
                builder.append("请求地址:\n");
                builder.append(message);
                builder.append("\n");
            }
            // Any line containing '=', other than a Content-Type header, is treated as parameters.
            // Each '&' becomes a newline before URL-decoding, so "a=1&b=x%20y" becomes "a=1" and
            // "b=x y" on separate lines.
            if (message.matches("[\\s\\S]*[=][\\s\\S]*") && !message.startsWith("Content-Type:")) {
                builder.append("请求参数:\n");
                builder.append(URLDecoder.decode(message.replace("&", "\n"), "utf-8"));
                builder.append("\n");
            }
            if (message.matches("['<'-- ][\\s\\S]*[http][\\s\\S]*[(][\\s\\S]*[)]")) {
                builder.append("状态码:\n");
                builder.append(message, message.indexOf("<-- ") + 4, message.indexOf("http"));
                builder.append("\n");
                builder.append("请求时长:\n");
                builder.append(message, message.indexOf("(") + 1, message.indexOf(")"));
                builder.append("\n");

            }
            if (message.startsWith("Date:")) {
                builder.append("请求时间:\n");
                builder.append(getDate(message.substring(message.indexOf("Date: ") + 6).replace(",", "")));
                builder.append("\n");
            }
            if (message.startsWith("{") && message.endsWith("}") || message.startsWith("[") && message.endsWith("]")) {
                builder.append("返回内容:\n");
                builder.append(formatJson(message));
            }
            if (message.startsWith("<-- END HTTP")) {
                // The level depends on the status caption being followed directly by 200, so every
                // other code, other 2xx included, goes to Logger.e.
                if(builder.toString().contains("状态码:\n200")){
                    Logger.i("message==>" + builder.toString());
                }else{
                    Logger.e(builder.toString());
                }
            }
        } catch (Exception e) {
            // Exceptions from any step land here, not only decoding ones. The partial block stays
            // in the builder until the next request line clears it.
            HGLogUtils.e("URLDecoder转码失败");
        }
    }

    /**
     * 格式化json字符串
     *
     * @param json json字符串
     * @return 格式化后的json字符串
     */
    private String formatJson(String json) {

        if (json == null || "".equals(json))
            return "";
        StringBuilder sb = new StringBuilder();
        char last = '\0';
        char current = '\0';
        int indent = 0;
        // Opening brackets add a newline and one tab of depth, closing ones drop a level before
        // being written, and commas start a new line at the current depth. For example
        // {"a":1,"b":[2]} becomes "{", then tab "a":1, then tab "b":[, then two tabs 2, then tab
        // ], then "}".
        for (int i = 0; i < json.length(); i++) {
            last = current;
            current = json.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * 添加缩进
     *
     * @param sb
     * @param indent
     */
    private void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }


    /**
     * Parses the value with a US-locale pattern of weekday, day, month name, year, time and zone.
     * It then reformats it as year/month/day hours:minutes:seconds in the default locale and time
     * zone. Input that fails to parse gives an empty string.
     */
    private String getDate(String date) {
        try {
            Date dd = new SimpleDateFormat("EEE dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            return sdf.format(dd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
