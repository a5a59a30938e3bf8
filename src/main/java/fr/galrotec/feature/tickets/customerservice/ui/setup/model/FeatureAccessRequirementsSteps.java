/*
 * Names three setup steps, in the order INSTALL_SDK, LOGIN, ASSOCIATE, and exposes them as a
 * Kotlin entries list.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FeatureAccessRequirementsSteps {
    INSTALL_SDK,
    LOGIN,
    ASSOCIATE;

    /**
     * Built once from values() when the class loads, so getEntries returns this same list each
     * call, in declaration order.
     */
    private static final EnumEntries<FeatureAccessRequirementsSteps> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FeatureAccessRequirementsSteps> getEntries() {
        return $ENTRIES;
    }
}
