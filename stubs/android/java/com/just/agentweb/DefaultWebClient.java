// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): the client used when the caller sets none.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Loads http(s) links in the WebView. Any other scheme (another app's link) is kept out of the
 * WebView when interceptUnkownUrl was set and handed to the app that handles it: after asking
 * the user with OpenOtherPageWays.ASK, at once otherwise.
 */
public class DefaultWebClient extends WebViewClient {
    private final Activity mActivity;
    private final OpenOtherPageWays mWays;
    private final boolean mInterceptUnknownUrl;

    public enum OpenOtherPageWays {
        ASK
    }

    DefaultWebClient(Activity activity, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        mActivity = activity;
        mWays = ways;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || !mInterceptUnknownUrl) {
            return false;
        }
        if (mWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(mActivity)
                    .setMessage("是否打开其他应用？")
                    .setPositiveButton("打开", (dialog, which) -> openOtherApp(uri))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            openOtherApp(uri);
        }
        return true;
    }

    private void openOtherApp(Uri uri) {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // No app handles this link.
        }
    }
}
