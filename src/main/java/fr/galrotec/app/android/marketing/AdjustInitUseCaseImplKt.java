package fr.galrotec.app.android.marketing;

import org.jetbrains.annotations.NotNull;

public final class AdjustInitUseCaseImplKt {
    /**
     * These keys are private, so no class outside this one can reference them.
     */
    @NotNull
    private static final String GOOGLE_DMA_KEY = "google_dma";
    @NotNull
    private static final String AD_PERSONALIZATION_KEY = "ad_personalization";
    @NotNull
    private static final String AD_USER_DATA_KEY = "ad_user_data";
}
