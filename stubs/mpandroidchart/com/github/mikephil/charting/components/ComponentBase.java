// Stand-in for MPAndroidChart's chart components (legend, description, axes), which no registry
// serves: each keeps only whether it is enabled.
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
