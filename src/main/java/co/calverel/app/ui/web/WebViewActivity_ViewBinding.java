/*
 * Binds WebViewActivity's views to its fields and sends clicks on the agree, not-agree and back
 * views to its onViewClicked, then undoes both in unbind. The constructor looks up every view in
 * the source tree as a required view, so a layout that lacks any of these ids fails at bind time
 * rather than leaving a null field. The three clickable views are also stored here, because unbind
 * needs them to detach their listeners. unbind may run only once per binding.
 */
package co.calverel.app.ui.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.calverel.app.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private WebViewActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View view7f0803c4;
    private View view7f0803f2;
    private View view7f080148;

    /**
     * Binds against the activity's decor view, so each lookup searches the whole window.
     */
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        view7f0803c4 = view;
        // The debouncing listener drops rapid repeat clicks before they are forwarded to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views share one handler, so onViewClicked must tell them apart by the
                // clicked view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_not_agree, "field 'tvNotAgree' and method 'onViewClicked'");
        target.tvNotAgree = Utils.castView(view, R.id.tv_not_agree, "field 'tvNotAgree'", TextView.class);
        view7f0803f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
        view7f080148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound as fields only and get no click handler.
        target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        target.lineWeb = Utils.findRequiredViewAsType(source, R.id.line_web, "field 'lineWeb'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvAgree = null;
        target.tvNotAgree = null;
        target.ibBack = null;
        target.toolbars = null;
        target.linear = null;
        target.lineWeb = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        view7f0803c4.setOnClickListener(null);
        view7f0803c4 = null;
        view7f0803f2.setOnClickListener(null);
        view7f0803f2 = null;
        view7f080148.setOnClickListener(null);
        view7f080148 = null;
    }
}
