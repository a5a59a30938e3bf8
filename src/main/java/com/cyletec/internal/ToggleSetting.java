/*
 * Holds a single in-memory on/off flag for Switchable2 that starts enabled and is neither
 * synchronized nor saved.
 */
package com.cyletec.internal;

@Deprecated(forRemoval = true)
public class ToggleSetting implements Switchable2 {
    private boolean enabled = true;

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
