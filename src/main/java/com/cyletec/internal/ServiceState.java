/*
 * Three service states, with ordinals 0 to 2 in declaration order.
 */
package com.cyletec.internal;

public enum ServiceState {
    DISABLED,
    ENABLED,
    ERROR
}
