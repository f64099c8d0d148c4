// Stand-in for the image-slider widget (com.smarteist.autoimageslider): shows one page of its adapter at a time and, while cycling, moves to the next every few seconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private static final long CYCLE_MILLIS = 4000;

    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private int position;
    private boolean cycling;
    private boolean indicatorEnabled = true;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() { showPage(); }
    };

    private final Runnable next = new Runnable() {
        @Override public void run() {
            if (!cycling) return;
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 0) {
                position = (position + 1) % count;
                showPage();
            }
            postDelayed(this, CYCLE_MILLIS);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterObserver(observer);
        this.adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) adapter;
        if (adapter != null) adapter.registerObserver(observer);
        position = 0;
        showPage();
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    public void startAutoCycle() {
        if (cycling) return;
        cycling = true;
        postDelayed(next, CYCLE_MILLIS);
    }

    public void stopAutoCycle() {
        cycling = false;
        removeCallbacks(next);
    }

    /**
     * Each change removes the shown page and binds a freshly created holder, so pages switch at
     * once with no slide animation; the library pages through a ViewPager instead.
     */
    private void showPage() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) return;
        if (position >= count) position = 0;
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        if (!indicatorEnabled || count < 2) return;
        float gap = 24f, x0 = getWidth() / 2f - gap * (count - 1) / 2f, y = getHeight() - 24f;
        for (int i = 0; i < count; i++) {
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x0 + gap * i, y, 6f, dot);
        }
    }
}
