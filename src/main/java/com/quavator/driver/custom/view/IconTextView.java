/*
 * Text view that, in every constructor, replaces its typeface with a font file loaded from the
 * app's assets, so its text draws as glyphs from that font; the class comment shows it used in a
 * layout with a string resource as its text.
 */
package com.quavator.driver.custom.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *
 * 用法： <IconTextView
 * android:id="@+id/icon_back"
 * android:layout_width="32dp"
 * android:layout_height="32dp"
 * android:layout_weight="1"
 * android:gravity="center"
 * android:text="@string/ele_font_back"
 * android:textColor="@android:color/white"
 * android:textSize="32sp"
 * />
 */
public class IconTextView extends androidx.appcompat.widget.AppCompatTextView {


    public IconTextView(Context context) {
        super(context);
        setFontType();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontType();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFontType();
    }

    /**
     * Reads the asset again on each construction; Typeface.createFromAsset throws if the named
     * file is not among the assets.
     */
    private void setFontType() {
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "iconfont_driver.ttf");
        setTypeface(face);
    }

}
