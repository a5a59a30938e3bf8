package fr.galrotec.library.core.featureflag;

import org.jetbrains.annotations.NotNull;

/**
 * Title and description are CharSequence, so styled text is accepted.
 */
public interface FeatureFlag {
    @NotNull
    String getKey();

    @NotNull
    CharSequence getTitle();

    @NotNull
    CharSequence getDescription();

    boolean getDefaultValue();
}
