/*
 * ListView that lets a finger reorder rows when its adapter implements DragAdapter. With any other
 * adapter it behaves as a plain ListView. Pressing on a row remembers that row, each move over
 * another row asks the adapter to move the item there, and lifting or cancelling ends the drag.
 */
package com.quavator.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 可拖动排序的列表: 按住一行拖到另一行的位置, 适配器的列表即按此顺序重排 (原列表内移动).
 */
public class DragListView extends ListView {

    /**
     * 适配器把 from 行移到 to 行, 并刷新
     */
    public interface DragAdapter {
        void moveItem(int from, int to);
    }

    private int dragPosition = INVALID_POSITION;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!(getAdapter() instanceof DragAdapter)) {
            return super.onTouchEvent(ev);
        }
        // pointToPosition gives INVALID_POSITION when the point is outside every row, so a press
        // there starts no drag.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = position;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition == INVALID_POSITION) {
                    break;
                }
                //拖过另一行时交换位置
                if (position != INVALID_POSITION && position != dragPosition) {
                    ((DragAdapter) getAdapter()).moveItem(dragPosition, position);
                    // Tracking the new position keeps the dragged item under the finger. Dragging
                    // row 2 over row 3 and then row 4 calls moveItem(2,3) and then moveItem(3,4).
                    dragPosition = position;
                }
                // Consuming the move stops the list from scrolling while an item is dragged.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
