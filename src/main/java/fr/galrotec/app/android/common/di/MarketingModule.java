/*
 * Maps two marketing use-case interfaces, the init one and the DMA-compliance one, to their
 * implementation classes for the SingletonComponent with @Binds. Consumers ask for the interface
 * and receive the implementation.
 */
package fr.galrotec.app.android.common.di;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.app.android.marketing.AdjustInitUseCaseImpl;
import fr.galrotec.app.android.marketing.AdjustUpdateVendorsDMAComplianceUseCaseImpl;
import fr.galrotec.domain.marketing.AdjustInitUseCase;
import fr.galrotec.domain.marketing.AdjustUpdateVendorsDMAComplianceUseCase;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class MarketingModule {
    public static final int $stable = 0;

    /**
     * The method is abstract and has no body; Dagger builds the argument itself. The
     * implementation class therefore needs its own binding, such as an injectable constructor, or
     * the graph fails to build.
     */
    @Binds
    @NotNull
    public abstract AdjustInitUseCase bindAdjustInitUseCase$ratp_app_android_9_13_0_b17543_prodRelease(@NotNull AdjustInitUseCaseImpl adjustInitUseCaseImp);

    /**
     * The consent wrapper passes each Google consent choice on to Adjust's DMA settings.
     */
    @Binds
    @NotNull
    public abstract AdjustUpdateVendorsDMAComplianceUseCase bindAdjustUpdateVendorsDMAComplianceUseCase(@NotNull AdjustUpdateVendorsDMAComplianceUseCaseImpl impl);
}
