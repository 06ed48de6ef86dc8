package co.calverel.app.popup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import co.calverel.app.popup.enums.PopupAnimation;
import co.calverel.app.popup.interfaces.XPopupCallback;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * A popup drawn inside the current activity: it covers the activity's content view, holds the
 * subclass's layout (getImplLayoutId) in a box placed by contentParams, and leaves on back, on a
 * tap outside the box, or on dismiss().
 */
public class BasePopupView extends FrameLayout {
    private static final int DURATION = 250;

    protected final FrameLayout contentBox;
    private boolean hasShadowBg = true;
    private boolean touchThrough;
    private PopupAnimation animation;
    private XPopupCallback callback;

    private boolean created;
    private boolean showing;
    private boolean dismissing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        contentBox = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = BasePopupView.this.getMaxHeight();
                if (max > 0 && max < MeasureSpec.getSize(heightMeasureSpec)) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
    }

    /**
     * Takes the settings gathered by XPopup.Builder.
     */
    public BasePopupView setOptions(boolean hasShadowBg, boolean touchThrough, PopupAnimation animation, XPopupCallback callback) {
        this.hasShadowBg = hasShadowBg;
        this.touchThrough = touchThrough;
        this.animation = animation;
        this.callback = callback;
        return this;
    }

    /** Layout shown in the popup; 0 when the subclass adds its views to contentBox itself. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Upper limit of the content's height in pixels; 0 = no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Size and place of the content box; centred and wrapping its content. */
    protected FrameLayout.LayoutParams contentParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Whether the content slides in from the bottom edge (it always fades). */
    protected boolean slidesFromBottom() {
        return animation == PopupAnimation.TranslateAlphaFromBottom;
    }

    /** Called once, after the layout is built, before the first show. */
    protected void onCreate() {
    }

    /** Called after the popup has left the screen. */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (showing || activity == null) {
            return this;
        }
        if (!created) {
            created = true;
            if (hasShadowBg) {
                setBackgroundColor(Color.argb(0x7f, 0, 0, 0));
            }
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentBox, true);
            }
            contentBox.setMinimumHeight(getMinimumHeight());
            addView(contentBox, contentParams());
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        showing = true;
        ViewGroup parent = activity.findViewById(android.R.id.content);
        parent.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (callback == null || !callback.onBackPressed(BasePopupView.this)) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        setAlpha(0f);
        post(new Runnable() {
            @Override
            public void run() {
                if (dismissing) {
                    return;
                }
                contentBox.setTranslationY(slidesFromBottom() ? contentBox.getHeight() : 0);
                contentBox.animate().translationY(0).setDuration(DURATION).start();
                animate().alpha(1f).setDuration(DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onShow(BasePopupView.this);
                        }
                    }
                }).start();
            }
        });
        return this;
    }

    public void dismiss() {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        contentBox.animate().translationY(slidesFromBottom() ? contentBox.getHeight() : 0).setDuration(DURATION).start();
        animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(BasePopupView.this);
                }
                showing = false;
                dismissing = false;
                onDismiss();
                if (callback != null) {
                    callback.onDismiss(BasePopupView.this);
                }
            }
        }).start();
    }

    /**
     * Touches the content leaves unhandled end here. Inside the box they are kept from the
     * activity; outside it they pass through to the activity (touch-through) or dismiss the popup
     * when the finger lifts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect box = new Rect();
        contentBox.getHitRect(box);
        boolean outside = !box.contains((int) event.getX(), (int) event.getY());
        if (outside && touchThrough) {
            return false;
        }
        if (outside && event.getAction() == MotionEvent.ACTION_UP) {
            if (callback != null) {
                callback.onClickOutside(this);
            }
            dismiss();
        }
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
    }
}
