package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside banner library's base (no registry serves it): shows its items one
 * page at a time, turning to the next page every few seconds once startScroll() starts it, with a
 * "page/count" indicator; a tap reports the page's item and position.
 * setScale(scale) makes its height that share of its width, setSource(items) sets the pages,
 * setOnItemClickListener(listener) hears taps, setIndicatorShow(show) shows or hides the indicator.
 */
public abstract class BaseBanner<E> extends FrameLayout {
    private static final long PERIOD_MS = 3000;

    /** Hears a tap on a page. */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView indicator;
    private List<E> items = new ArrayList<>();
    private OnItemClickListener<E> listener;
    private double scale;
    private int position;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            showPage((position + 1) % items.size());
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new TextView(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !items.isEmpty()) {
                    listener.onItemClick(v, items.get(position), position);
                }
            }
        });
    }

    /** Binds the item to the page view. */
    protected abstract void onBindPage(E item);

    public void setScale(double scale) {
        this.scale = scale;
        requestLayout();
    }

    public BaseBanner<E> setSource(List<E> items) {
        this.items = new ArrayList<>(items);
        if (!this.items.isEmpty()) {
            showPage(0);
        }
        return this;
    }

    public BaseBanner<E> setOnItemClickListener(OnItemClickListener<E> listener) {
        this.listener = listener;
        return this;
    }

    public BaseBanner<E> setIndicatorShow(boolean showIndicator) {
        indicator.setVisibility(showIndicator ? VISIBLE : GONE);
        return this;
    }

    public void startScroll() {
        handler.removeCallbacks(turnPage);
        if (items.size() > 1) {
            handler.postDelayed(turnPage, PERIOD_MS);
        }
    }

    private void showPage(int page) {
        position = page;
        onBindPage(items.get(page));
        indicator.setText((page + 1) + "/" + items.size());
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * scale);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
