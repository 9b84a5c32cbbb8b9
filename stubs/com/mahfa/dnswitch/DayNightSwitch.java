// Stand-in for the dnswitch library's DayNightSwitch (not served): a two-state switch that draws a sun
// on a day sky or a moon on a night sky; a click or toggle() slides it over and tells the listener.
package com.mahfa.dnswitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DayNightSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DayNightSwitchListener listener;
    private boolean night;
    private float position; // 0 day, 1 night
    private int duration = 300;

    public DayNightSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
    }

    public void setListener(DayNightSwitchListener listener) {
        this.listener = listener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void toggle() {
        night = !night;
        ValueAnimator animator = ValueAnimator.ofFloat(position, night ? 1 : 0).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        if (listener != null) {
            listener.onSwitch(night);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), height = getHeight();
        paint.setColor(night ? 0xFF1A237E : 0xFF81D4FA);
        canvas.drawRoundRect(0, 0, width, height, height / 2, height / 2, paint);
        paint.setColor(night ? 0xFFECEFF1 : 0xFFFFD600);
        canvas.drawCircle(height / 2 + position * (width - height), height / 2, height * 0.4f, paint);
    }
}
