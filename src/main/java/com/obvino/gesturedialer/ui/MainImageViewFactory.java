package com.obvino.gesturedialer.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class MainImageViewFactory implements android.widget.ViewSwitcher.ViewFactory {
    MainImageViewFactory(Main main) { this.main = main; }
    public final View makeView() {
        ImageView imageview = new ImageView(main);
        // Black fills the space FIT_CENTER leaves around the photo.
        imageview.setBackgroundColor(Color.BLACK);
        imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        // The view fills the switcher, and FIT_CENTER keeps the aspect ratio.
        imageview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return imageview;
    }

    final Main main;
}
