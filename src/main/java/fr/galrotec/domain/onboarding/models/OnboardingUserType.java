/*
 * Enumerates three onboarding user categories and exposes them as a Kotlin EnumEntries list.
 */
package fr.galrotec.domain.onboarding.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OnboardingUserType {
    NEW_USER,
    RATP_USER,
    BONJOUR_RATP_USER;

    /**
     * Built once in declaration order, so getEntries avoids copying values() on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<OnboardingUserType> getEntries() {
        return $ENTRIES;
    }
}
