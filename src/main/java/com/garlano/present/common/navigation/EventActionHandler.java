/*
 * Declares a single callback through which a non-null Action is passed on to be handled.
 */
package com.garlano.present.common.navigation;

import org.jetbrains.annotations.NotNull;

public interface EventActionHandler {
    void handle(@NotNull Action event);
}
