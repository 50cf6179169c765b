/*
 * Builds the show and hide animations as one AnimationSet that slides a view vertically and fades
 * it at the same time. Both public methods pass mirrored start and end values to create.
 */
package com.quavator.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 显示/隐藏动画: a slide along y with a fade.
 */
public class AnimationFactory {

    /**
     * 隐藏: slides down by dis px while fading out.
     *
     * @param duration    时长(ms)
     * @param startOffset 延迟(ms)
     * @param dis         位移(px)
     */
    public static Animation getDissAnimation(int duration, int startOffset, float dis) {
        return create(duration, startOffset, 0, dis, 1f, 0f);
    }

    /**
     * 显示: slides up from dis px below while fading in.
     */
    public static Animation getShowAnimation(int duration, int startOffset, float dis) {
        return create(duration, startOffset, dis, 0, 0f, 1f);
    }

    private static Animation create(int duration, int startOffset, float fromY, float toY, float fromAlpha, float toAlpha) {
        // Passing true makes both children share the set's interpolator, so the slide and the fade
        // ease the same way. The set's duration and start offset then apply to both children.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, fromY, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(duration);
        set.setStartOffset(startOffset);
        return set;
    }
}
