package com.obvino.gesturedialer.ui;

import android.view.View;
import android.widget.ImageView;

final class MainImageViewFactory implements android.widget.ViewSwitcher.ViewFactory {
    MainImageViewFactory(Main main) { this.main = main; }
    public final View makeView() {
        ImageView imageview = new ImageView(main);
        // -16777216 is 0xFF000000, opaque black, which fills the space FIT_CENTER leaves around
        // the photo.
        imageview.setBackgroundColor(-16777216);
        imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        // -1 is MATCH_PARENT, so the view fills the switcher and FIT_CENTER keeps the aspect
        // ratio.
        imageview.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -1));
        return imageview;
    }

    final Main main;
}
