/*
 * Holds a single int position, starting at 0, that survives configuration changes.
 */
package app.prescription;

import androidx.lifecycle.ViewModel;

public class PositionViewModel extends ViewModel {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
