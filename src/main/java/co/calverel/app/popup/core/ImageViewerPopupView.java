/*
 * Shows images in a ViewPager that fills the popup, with an optional "n/total" text at the bottom.
 * In infinite mode the pager gets many virtual pages and each maps to a real image by pos % size,
 * so swiping wraps around; the loader, indicator and source-view listener always receive the real
 * index.
 */
package co.calverel.app.popup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.calverel.app.popup.interfaces.OnSrcViewUpdateListener;
import co.calverel.app.popup.util.SmartGlideImageLoader;

import java.util.List;

/**
 * Full-screen pager over the given images, opened at the given position. A tap on an image
 * closes it.
 */
public class ImageViewerPopupView extends BasePopupView {
    /** Rounds each way an infinite viewer can be swiped. */
    private static final int ROUNDS = 1000;

    /**
     * Kept from the constructor and read only in onCreate, which show() calls once, before the
     * first show.
     */
    private final List<Object> urls;
    private final int position;
    private final boolean isInfinite;
    private final boolean showIndicator;
    private final int bgColor;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final SmartGlideImageLoader imageLoader;
    private final View.OnLongClickListener longClickListener;

    public ImageViewerPopupView(Context context, List<Object> urls, int position, boolean isInfinite,
                                boolean showIndicator, int bgColor, OnSrcViewUpdateListener srcViewUpdateListener,
                                SmartGlideImageLoader imageLoader, View.OnLongClickListener longClickListener) {
        super(context);
        this.urls = urls;
        this.position = position;
        this.isInfinite = isInfinite;
        this.showIndicator = showIndicator;
        this.bgColor = bgColor;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
        this.longClickListener = longClickListener;
    }

    @Override
    protected FrameLayout.LayoutParams contentParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // show() has already set the dim shadow before calling onCreate, so this color replaces
        // it.
        setBackgroundColor(bgColor);
        // The size is read once; later changes to the list are not seen by the pager.
        final int size = urls.size();
        final TextView indicator = new TextView(getContext());
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(0, 0, 0, 48);
        indicator.setVisibility(showIndicator ? VISIBLE : GONE);
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Infinite mode: 2 * ROUNDS copies, so 3 images give 6000 pages.
                return isInfinite ? size * ROUNDS * 2 : size;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int pos) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                imageView.setOnLongClickListener(longClickListener);
                if (imageLoader != null) {
                    // Virtual page to real index: with 3 images, page 3002 loads image 2.
                    imageLoader.loadImage(pos % size, urls.get(pos % size), imageView);
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Page 3002 with 3 images shows "3/3".
                indicator.setText((pos % size + 1) + "/" + size);
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, pos % size);
                }
            }
        });
        // Clamps the start into the list: position 5 with 3 images starts at 2, a negative one at
        // 0.
        int start = Math.max(0, Math.min(position, size - 1));
        // Set directly because no page change is reported when the start page is already page 0.
        indicator.setText((start + 1) + "/" + size);
        // Infinite mode starts in the middle so there are ROUNDS rounds to swipe either way: 3
        // images, start 1 gives page 3001.
        pager.setCurrentItem(isInfinite ? size * ROUNDS + start : start, false);
        contentBox.addView(pager);
        // Added after the pager so the indicator is drawn on top of it.
        contentBox.addView(indicator, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }
}
