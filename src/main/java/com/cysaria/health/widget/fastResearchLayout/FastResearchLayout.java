/*
 * Draws the 27 index letters in equal vertical cells and maps the touch's y to a cell. selected
 * remembers the last reported cell during a gesture, so the listener hears each letter only once
 * as the finger enters it. It resets to -1 on lift or cancel, so the next touch reports again even
 * on the same letter.
 */
package com.cysaria.health.widget.fastResearchLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A column of letters A-Z and #; touching or sliding over it reports the letter under the finger. */
public class FastResearchLayout extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener listener;
    private int selected = -1;

    public FastResearchLayout(Context context) {
        this(context, null);
    }

    public FastResearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
    }

    public void setListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a height of 540 gives 20 px cells; the text is 70% of the smaller of cell
        // height and width, and its baseline sits 0.8 of the way down each cell.
        float cell = (float) getHeight() / LETTERS.length;
        paint.setTextSize(Math.min(cell, getWidth()) * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Lifting or cancelling reports nothing and only clears the remembered cell.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            return true;
        }
        // Example: y 250 on a 540 px view gives 250 / 540 * 27 = 12.5, truncated to 12, the letter
        // M; a finger above or below the view is clamped to A or #.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (index != selected) {
            selected = index;
            if (listener != null) listener.onLetterSelected(LETTERS[index]);
        }
        // Returning true for every event, including the down, keeps the move events of the gesture
        // coming to this view.
        return true;
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(String str);
    }
}
