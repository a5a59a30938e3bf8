package com.cyletec.model.domain;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Describes a generic set of facts labels.
 */
@Deprecated(forRemoval = true)
public enum FactLabel {

    /**
     * Each label is the lowercase constant name, which is why fromString also accepts label
     * values.
     */
    BOOKMARKED_JOURNEY ("bookmarked_journey"),
    JOURNEY_INTENTS ("journey_intents"),
    USER_STATE ("user_state"),
    JOURNEY_STATES ("journey_states");

    @NonNull
    private final String label;

    FactLabel(@NonNull final String label) {
        this.label = label;
    }

    /**
     * Parses the give string representation of {@code FactLabel} and returns the matching enum constant.
     * Returns null if the there is no matching constant.
     *
     * @param label string representation of {@code FactLabel}
     * @return parsed {@link FactLabel} or null
     */
    public static FactLabel fromString(final String label) {
        if (label != null) {
            try {
                // Matches constant names case-insensitively: "journey_states" becomes
                // JOURNEY_STATES. The ROOT locale avoids locale-dependent case mapping.
                return FactLabel.valueOf(label.toUpperCase(Locale.ROOT));
            }
            catch (IllegalArgumentException e) {
                // An unknown label returns null instead of throwing.
                return null;
            }
        }
        return null;
    }

    @NonNull
    public String getLabel() {
        return label;
    }
}
