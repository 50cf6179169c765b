/*
 * Keeps a list of labels and one selected index, draws the rows around that index, and turns a
 * vertical drag into a new index. While the finger moves, moveY shifts every row. On lift, the
 * drag distance is rounded to whole rows, the index is clamped to the list, and both listeners are
 * told if it changed. setData and setSelected change the index without notifying anyone.
 */
package com.quavator.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of text rows for the date picker: the selected row sits in the middle with its
 * neighbours above and below; dragging up or down moves the selection by one row per row height,
 * and the new row is reported when the finger lifts.
 */
public class TpDatePickerView extends View {

    public interface OnSelectIndexListener {
        void onSelect(int index);
    }

    public interface OnSelectTextListener {
        void onSelect(String text);
    }

    private final ArrayList<String> data = new ArrayList<>();
    private int selectedIndex;
    private float downY, moveY;
    private final float rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexListener indexListener;
    private OnSelectTextListener textListener;

    public TpDatePickerView(Context context) {
        this(context, null);
    }

    public TpDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Rows are 2.2 times the text size. At 16 sp on a scaled density of 2, the text is 32 px
        // and each row 70.4 px.
        rowHeight = textSize * 2.2f;
    }

    public void setData(ArrayList<String> list) {
        data.clear();
        data.addAll(list);
        // The old index is kept when it still fits. With an empty list, size minus 1 is -1, and
        // the max with 0 leaves the index at 0.
        selectedIndex = Math.max(0, Math.min(selectedIndex, data.size() - 1));
        invalidate();
    }

    /** Shows the given row; a label not in the list leaves the selection where it is. */
    public void setSelected(String text) {
        // indexOf matches with equals, so with duplicate labels the first one wins.
        int i = data.indexOf(text);
        if (i >= 0) {
            selectedIndex = i;
            invalidate();
        }
    }

    public void setOnSelectIndexListener(OnSelectIndexListener listener) {
        indexListener = listener;
    }

    public void setOnSelectListener(OnSelectTextListener listener) {
        textListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // A new press clears any offset left from an earlier gesture before it is drawn.
                moveY = 0;
                // Returning true on the press is what makes the view receive the move and lift
                // events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveY = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With 70 px rows, index 5 and a lift 150 px above the press, moveY is -150.
                // -150/70 rounds to -2, giving index 7, which is then clamped to the last row if
                // the list is shorter.
                moveY = event.getY() - downY;
                // Dragging up brings the rows below into the middle.
                int index = Math.max(0, Math.min(data.size() - 1, selectedIndex - Math.round(moveY / rowHeight)));
                moveY = 0;
                // An empty list clamps to index 0 as well, so this check keeps data.get from being
                // called on it.
                if (index != selectedIndex && !data.isEmpty()) {
                    selectedIndex = index;
                    if (indexListener != null) indexListener.onSelect(index);
                    if (textListener != null) textListener.onSelect(data.get(index));
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall by default; resolveSize lets an exact or smaller limit from the parent
        // take precedence.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * 5), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Adding moveY moves all rows together, so the selection follows the finger until lift.
        float centerY = getHeight() / 2f + moveY;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selectedIndex) * rowHeight;
            // Rows more than one row height beyond either edge are skipped rather than drawn.
            if (y < -rowHeight || y > getHeight() + rowHeight) continue;
            paint.setColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs
            // vertically on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
