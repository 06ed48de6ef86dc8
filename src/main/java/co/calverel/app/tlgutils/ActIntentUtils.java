/*
 * Each method builds an explicit Intent for one activity, turns the model into a JSON string with
 * fastjson, and starts the activity from the given context. The receiving screen must read the
 * same key and parse it back into the same model type.
 */
package co.calverel.app.tlgutils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import co.calverel.app.base.IntentConst;
import co.calverel.app.ui.scanning.ScanningActivity;
import co.calverel.app.ui.scanning.model.JumpScanning;
import co.calverel.app.ui.web.WebViewActivity;
import co.calverel.app.ui.web.bean.WebViewIntentModel;

/**
 * Opens screens, handing each its model as JSON under IntentConst.INTENT_MODEL_STRING.
 */
public class ActIntentUtils {

    /**
     * The context must be able to start activities; a non-activity context would need
     * FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void startWebViewAct(Context context, WebViewIntentModel model) {
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra(IntentConst.INTENT_MODEL_STRING, JSON.toJSONString(model)));
    }

    public static void startScanningAct(Context context, JumpScanning model) {
        context.startActivity(new Intent(context, ScanningActivity.class)
                .putExtra(IntentConst.INTENT_MODEL_STRING, JSON.toJSONString(model)));
    }
}
