package fr.galrotec.domain.transit.decoder;

import fr.galrotec.domain.transit.models.TransitId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Decodeur d'identifiants transit.
 *
 * <p>Convertit un identifiant encode vers un {@link TransitId}, ou {@code null} s'il ne peut
 * pas etre decode.</p>
 */
public interface TransitIdDecoder {
    /**
     * Returns null instead of throwing when encodedId cannot be decoded, so callers must check the
     * result.
     */
    @Nullable
    TransitId decode(@NotNull String encodedId);
}
