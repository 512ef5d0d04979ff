// Stand-in for MultiWaveHeader (not served by any registry here): a view that draws and moves the waves given by setWaves.
package com.scwang.wave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * setWaves takes one wave per line, each "offsetX,offsetY,scaleX,scaleY,velocity": horizontal and
 * vertical shift in dp, wavelength and height as multiples of the view's width and of a quarter of
 * its height, and the speed in dp per second. Each wave is filled from its crest line down to the
 * bottom, in the theme's primary colour, half transparent so overlapping waves show.
 */
public class MultiWaveHeader extends View {

    private final List<float[]> mWaves = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final long mStartTime = System.currentTimeMillis();

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        mPaint.setColor(a.getColor(0, 0xFF3F51B5));
        a.recycle();
        mPaint.setAlpha(0x80);
    }

    public void setWaves(String waves) {
        mWaves.clear();
        for (String line : waves.split("\n")) {
            String[] parts = line.trim().split("\\s*,\\s*");
            if (parts.length < 5) continue;
            float[] wave = new float[5];
            for (int i = 0; i < 5; i++) wave[i] = Float.parseFloat(parts[i]);
            mWaves.add(wave);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        if (width == 0 || height == 0 || mWaves.isEmpty()) return;
        float density = getResources().getDisplayMetrics().density;
        float seconds = (System.currentTimeMillis() - mStartTime) / 1000f;
        for (float[] w : mWaves) {
            float length = width * Math.max(w[2], 0.1f);
            float amplitude = height / 4f * w[3];
            float shift = (w[0] + w[4] * seconds) * density;
            float base = height / 2f + w[1] * density;
            mPath.reset();
            mPath.moveTo(0, height);
            for (int x = 0; x <= width; x += 4) {
                double phase = 2 * Math.PI * (x + shift) / length;
                mPath.lineTo(x, base + amplitude * (float) Math.sin(phase));
            }
            mPath.lineTo(width, height);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
        postInvalidateOnAnimation();
    }
}
