/*
 * Turns touches into a string of dot digits and draws it. Touch events append each dot the finger
 * enters to the shared pattern builder, and onDraw reads that same builder to enlarge chosen dots,
 * join them in order and, while the finger is down, draw a line from the last dot to the finger.
 * The pattern stays until clearPattern or the next touch.
 */
package com.soldaro.applock.mainlibs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 3x3 grid of dots for drawing a pattern. Dots are numbered 0 to 8 row by row; each dot counts
 * once. When the finger lifts, the listener gets the dots in the order they were passed, as a
 * string such as "0148".
 */
public class PatternGridView extends View {

    public interface OnPatternListener {
        void onPatternDrawn(String pattern);
    }

    OnPatternListener listener;
    /**
     * Each chosen dot is one digit character, so the string's order is the drawing order.
     */
    StringBuilder pattern = new StringBuilder();
    Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float fingerX, fingerY;
    boolean drawing;

    public PatternGridView(Context context) {
        this(context, null);
    }

    public PatternGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(8);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.setLength(0);
        invalidate();
    }

    /**
     * For a 300 px wide view, dot 5 is in column 2: (2 + 0.5) * 300 / 3 = 250.
     */
    float centerX(int dot) {
        return (dot % 3 + 0.5f) * getWidth() / 3;
    }

    float centerY(int dot) {
        return (dot / 3 + 0.5f) * getHeight() / 3;
    }

    /** The dot whose inner circle holds the point, or -1, so a diagonal can pass between dots. */
    int dotAt(float x, float y) {
        // For 300 px the hit radius is about 33 px while dot centres are 100 px apart, leaving
        // gaps between them.
        float radius = Math.min(getWidth(), getHeight()) / 9f;
        for (int dot = 0; dot < 9; dot++) {
            if (Math.hypot(x - centerX(dot), y - centerY(dot)) <= radius) {
                return dot;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops the previous pattern, even if nobody cleared it.
                pattern.setLength(0);
                drawing = true;
                // falls through: the touched dot is the first one
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(event.getX(), event.getY());
                // Re-entering a chosen dot adds nothing, so the path 0, 1, 2, 0 is recorded as
                // "012".
                if (dot >= 0 && pattern.indexOf(String.valueOf(dot)) < 0) {
                    pattern.append(dot);
                }
                fingerX = event.getX();
                fingerY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                invalidate();
                // A lift that touched no dot reports nothing.
                if (pattern.length() > 0) {
                    listener.onPatternDrawn(pattern.toString());
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // About 10 px for 300 px; chosen dots are drawn at twice that.
        float radius = Math.min(getWidth(), getHeight()) / 30f;
        for (int dot = 0; dot < 9; dot++) {
            boolean on = pattern.indexOf(String.valueOf(dot)) >= 0;
            canvas.drawCircle(centerX(dot), centerY(dot), on ? radius * 2 : radius, dotPaint);
        }
        for (int i = 1; i < pattern.length(); i++) {
            // Works because every character is a single digit from 0 to 8.
            int from = pattern.charAt(i - 1) - '0';
            int to = pattern.charAt(i) - '0';
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (drawing && pattern.length() > 0) {
            int last = pattern.charAt(pattern.length() - 1) - '0';
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
    }
}
