/*
 * Contract for a remote configuration entry: a string key and a non-null default value.
 */
package fr.galrotec.library.core.featureflag;

import org.jetbrains.annotations.NotNull;

public interface RemoteConfig {

    @NotNull
    String getKey();

    @NotNull
    Object getDefaultValue();
}
