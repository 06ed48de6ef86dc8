package co.calverel.app.base;

/**
 * Intent extra keys shared between screens. INTENT_MODEL_STRING carries a JSON value.
 */
public class IntentConst {
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String URL = "url";
    /**
     * 固定的保持肯定不会变的值
     */
    public static final String INTENT_MODEL_STRING = "intentModelString";//Intent下传公共键值,一般为JSON值
}
