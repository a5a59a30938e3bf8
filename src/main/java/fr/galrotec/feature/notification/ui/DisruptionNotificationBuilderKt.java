/*
 * Holds one private string constant whose value is "Perturbation".
 */
package fr.galrotec.feature.notification.ui;

import org.jetbrains.annotations.NotNull;

public final class DisruptionNotificationBuilderKt {
    @NotNull
    private static final String DISRUPTION_CATEGORY = "Perturbation";
}
