package com.github.mikephil.charting.components;

/**
 * Stands in for MPAndroidChart's ComponentBase (not served here): the settings shared by the
 * legend, the description and the axes.
 */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize;
    private float xOffset;
    private float yOffset;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
