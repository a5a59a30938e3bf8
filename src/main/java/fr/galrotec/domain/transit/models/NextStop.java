package fr.galrotec.domain.transit.models;

import fr.galrotec.library.core.domain.models.Labels;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NextStop {

    @NotNull
    Labels getDestinationName();

    /**
     * May be null. Of the three fields, only the destination name is declared non-null.
     */
    @Nullable
    String getServicePatternName();

    @Nullable
    String getAdditionalNote();

}
