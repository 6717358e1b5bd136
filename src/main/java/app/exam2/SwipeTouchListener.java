/*
 * Turns touch events on a view into left or right swipe callbacks. The constructor attaches itself
 * as that view's touch listener and passes every event to a GestureDetector, whose fling callback
 * decides the direction.
 */
package app.exam2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;
    private SwipeListener listener;
    /**
     * Replaces any touch listener already set on the view; a null listener is tolerated because
     * onFling checks it.
     */
    public SwipeTouchListener(Context context, View view, SwipeListener listener) {
       gestureDetector = new GestureDetector(context, new SwipeGestureListener());
        view.setOnTouchListener(this);
        this.listener = listener;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true claims the gesture, so the detector keeps receiving its events and can
         * report the fling.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = event2.getY() - event1.getY();
                float diffX = event2.getX() - event1.getX();
                // A fling counts as horizontal only when it moves more sideways than vertically,
                // by over 100 px at over 100 px/s; a positive diffX means rightward. A vertical
                // fling that meets the same limits is consumed without any callback.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                            if (diffX > 0) {
                                if(listener!=null) {
                                    listener.onSwipeRight();
                                }
                            } else {
                                if(listener!=null) {
                                    listener.onSwipeLeft();
                                }
                            }
                            result = true;
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }

}
