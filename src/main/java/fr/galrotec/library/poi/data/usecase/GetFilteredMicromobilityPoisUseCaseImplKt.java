package fr.galrotec.library.poi.data.usecase;

public final class GetFilteredMicromobilityPoisUseCaseImplKt {
    /**
     * Micromobility uses zoom 15, two steps above the 13 fallback.
     */
    private static final float MICROMOBILITY_ZOOM_LEVEL = 15.0f;
    private static final float FALLBACK_ZOOM_LEVEL = 13.0f;
}
