/*
 * Supplies the slider a bare ImageView per slide; bindEventAndShow gets that same view as both the
 * slide's root and its image target, so nothing else is drawn.
 */
package com.bd.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * A slide that shows only its image, filling the slider.
 */
public class CustomImageViewForSlider extends BaseSliderView {

    public CustomImageViewForSlider(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(getContext());
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
