/*
 * Turns a drawn gesture into an action on Main: the best prediction from Main's gesture library
 * goes to handleGesture when its score is high enough, otherwise Main shows its unrecognized tip.
 */
package com.obvino.gesturedialer.ui;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;

final class MainGestureListener implements GestureOverlayView.OnGesturePerformedListener {
    MainGestureListener(Main m) { this.main = m; }

    public final void onGesturePerformed(GestureOverlayView gestureoverlayview, Gesture gesture) {
        Prediction prediction = main.gestureLibrary.recognize(gesture).get(0);
        // Score 3 is the cutoff: a 3.2 prediction is acted on, while 2.9 shows the tip.
        if (prediction.score >= 3D)
            main.handleGesture(prediction.name);
        else
            main.showTip(main.unrecognizedTip);
    }

    final Main main;
}
