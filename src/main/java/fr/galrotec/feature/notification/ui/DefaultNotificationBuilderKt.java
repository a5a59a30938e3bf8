/*
 * Holds one private string constant whose value is "Misc".
 */
package fr.galrotec.feature.notification.ui;

import org.jetbrains.annotations.NotNull;

public final class DefaultNotificationBuilderKt {
    @NotNull
    private static final String MISC_CATEGORY = "Misc";
}
