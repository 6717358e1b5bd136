/*
 * Callbacks for a horizontal fling on a view, one for each direction, called by
 * SwipeTouchListener.
 */
package app.exam2;

public interface SwipeListener {
    public void onSwipeRight();
    public void onSwipeLeft();
}
