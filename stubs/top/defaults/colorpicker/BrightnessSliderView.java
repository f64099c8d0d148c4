// Stand-in for the colour-picker widgets (top.defaults.colorpicker): a brightness bar that darkens the colour of the source it is bound to.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BrightnessSliderView extends View implements ColorObservable {
    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int baseColor = Color.WHITE;
    private float brightness = 1f;
    private int color = Color.WHITE;

    public BrightnessSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb.setStyle(Paint.Style.STROKE);
        thumb.setStrokeWidth(4f);
        thumb.setColor(Color.GRAY);
    }

    /** From now on the bar takes its colour from the source and passes it on, darkened. */
    public void bind(ColorObservable source) {
        source.subscribe((c, fromUser, shouldPropagate) -> {
            baseColor = c;
            update(fromUser, shouldPropagate);
        });
    }

    @Override
    public void subscribe(ColorObserver observer) {
        observers.add(observer);
        observer.onColor(color, false, true);
    }

    private void update(boolean fromUser, boolean shouldPropagate) {
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        hsv[2] = brightness;
        color = Color.HSVToColor(hsv);
        invalidate();
        for (ColorObserver o : new ArrayList<>(observers)) o.onColor(color, fromUser, shouldPropagate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        bar.setShader(new LinearGradient(0, 0, w, 0, Color.BLACK, baseColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 4f, w, h * 3 / 4f, bar);
        canvas.drawRect(brightness * w - 4f, 2f, brightness * w + 4f, h - 2f, thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        brightness = Math.max(0f, Math.min(1f, event.getX() / Math.max(1f, getWidth())));
        update(true, true);
        return true;
    }
}
