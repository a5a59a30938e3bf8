/*
 * Callback pair notified when a VibeStateWarning is raised and later cleared.
 */
package com.cyletec.internal;

import com.cyletec.model.api.VibeStateWarning;

public interface VibeStateWarningListener {

    void onWarning(VibeStateWarning warning);

    void onWarningCleared(VibeStateWarning warning);
}
