/*
 * Root layout whose measure pass ignores the given parent and instead flags every stored child
 * widget dirty.
 */
package app.constraint;

import app.measure.Measurer;

public class RootLayout extends BaseLayout {
    private boolean dirty = false;

    public RootLayout() {
        new Measurer.Spec();
    }

    @Override
    public void measure(WidgetContainer parent) {
        this.notifyChildren();
    }

    public void notifyChildren() {
        // Walks the first widgetCount slots of the inherited array, skipping empty ones.
        for(int i = 0; i < widgetCount; ++i) {
            Widget w = this.widgets[i];
            if (w != null) {
                w.markDirty(true);
            }
        }
    }

    public boolean isDirty() {
        return this.dirty;
    }
}
