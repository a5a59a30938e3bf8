/*
 * Holds the string key ON_DEMAND_EXECUTION as a static constant; the private constructor makes
 * INSTANCE the only JobFlag object.
 */
package fr.galrotec.library.core.android.manager;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class JobFlag {

    @NotNull
    public static final String ON_DEMAND_EXECUTION = "ON_DEMAND_EXECUTION";
    public static final int $stable = 0;
    @NotNull
    public static final JobFlag INSTANCE = new JobFlag();

    private JobFlag() {}
}
