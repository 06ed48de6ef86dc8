// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb): the WebChromeClient base callers extend.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;

/**
 * Moves AgentWeb's progress indicator as the page loads; subclasses call super.onProgressChanged.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    private View mIndicator;

    void bindIndicator(View indicator) {
        mIndicator = indicator;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mIndicator == null) {
            return;
        }
        mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        mIndicator.setPivotX(0f);
        mIndicator.setScaleX(newProgress / 100f);
    }
}
