/*
 * Gives a touched view focus on press (action 0) or release (action 1) when it does not already
 * have it. It always returns false, so the view still handles the touch itself.
 */
package de.talnolor.ticketing.favorites.model;

import android.view.MotionEvent;
import android.view.View;

final class WebViewFocusTouchListener
implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0: 
            case 1: {
                if (view.hasFocus()) break;
                view.requestFocus();
            }
        }
        return false;
    }
}
