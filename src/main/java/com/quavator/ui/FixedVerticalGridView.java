/*
 * Measures a GridView tall enough to show every row, so it can be placed in a ScrollView and grow
 * with its content.
 */
package com.quavator.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FixedVerticalGridView extends GridView {

    public FixedVerticalGridView(Context context) {
        super(context);
    }

    public FixedVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 重写该方法，达到使GridView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's 30 size bits; the height
        // spec passed in is replaced.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
