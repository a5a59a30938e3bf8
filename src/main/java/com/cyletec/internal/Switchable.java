package com.cyletec.internal;

/**
 * Two independent boolean setters, one for enabled state and one for availability.
 */
public interface Switchable {
    void setEnabled(boolean enabled);
    void setAvailable(boolean available);
}
