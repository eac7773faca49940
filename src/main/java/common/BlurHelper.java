/*
 * Attaches a BlurView to the view group whose drawing it blurs, always with a radius of 16.
 */
package common;

import android.view.ViewGroup;

import eightbitlab.com.blurview.BlurView;

/**
 * Sets a BlurView up to blur what a target view draws behind it.
 */
public final class BlurHelper {
    private static final float BLUR_RADIUS = 16f;

    private BlurHelper() {
    }

    public static void setup(BlurView blurView, ViewGroup target) {
        blurView.setupWith(target).setBlurRadius(BLUR_RADIUS);
    }
}
