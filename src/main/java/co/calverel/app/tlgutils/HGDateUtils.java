package co.calverel.app.tlgutils;

/**
 * @Description: 工具类
 */
public class HGDateUtils {
}
