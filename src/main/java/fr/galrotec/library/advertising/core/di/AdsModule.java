/*
 * Hilt module installed in the singleton component that maps each advertising interface to its
 * implementation. Every method is an abstract @Binds, so no code runs here. When a component needs
 * one of these interfaces, Dagger supplies the binding it has for the implementation class, and
 * the instance lifetime is whatever scope that class declares. The module covers two repositories
 * and six use cases. Adding an interface means adding one abstract method that returns the
 * interface and takes the implementation as its single parameter.
 */
package fr.galrotec.library.advertising.core.di;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.library.advertising.data.repository.AdsRepositoryImpl;
import fr.galrotec.library.advertising.data.repository.AdvertisingIdRepositoryImpl;
import fr.galrotec.library.advertising.data.usecase.GetAdvertisingIdUseCaseImpl;
import fr.galrotec.library.advertising.domain.repository.AdsRepository;
import fr.galrotec.library.advertising.domain.repository.AdvertisingIdRepository;
import fr.galrotec.library.advertising.domain.usecase.GetAdsConfigUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetAdvertisingIdUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsFlowUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.advertising.domain.usecase.InitAdsUseCase;
import fr.galrotec.library.advertising.domain.usecase.impl.GetAdsConfigUseCaseImpl;
import fr.galrotec.library.advertising.domain.usecase.impl.GetCustomAdsFlowUseCaseImpl;
import fr.galrotec.library.advertising.domain.usecase.impl.GetCustomAdsUseCaseImpl;
import fr.galrotec.library.advertising.domain.usecase.impl.GetDisplayAdsUseCaseImpl;
import fr.galrotec.library.advertising.domain.usecase.impl.InitAdsUseCaseImpl;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface AdsModule {

    @Binds
    @NotNull
    AdvertisingIdRepository bindAdvertisingIdRepository(@NotNull AdvertisingIdRepositoryImpl impl);

    @Binds
    @NotNull
    AdsRepository bindCustomAdsRepository(@NotNull AdsRepositoryImpl advertisingRepositoryImpl);

    @Binds
    @NotNull
    GetAdsConfigUseCase bindGetAdsConfigUseCaseImpl(@NotNull GetAdsConfigUseCaseImpl getAdsConfigUseCaseImpl);

    @Binds
    @NotNull
    InitAdsUseCase bindInitAdsUseCase(@NotNull InitAdsUseCaseImpl initAdsUseCaseImpl);

    @Binds
    @NotNull
    GetAdvertisingIdUseCase bindGetAdvertisingIdUseCase(@NotNull GetAdvertisingIdUseCaseImpl getAdvertisingIdUseCaseImpl);

    /**
     * Dagger keys bindings by return type and qualifier, not by method name, so these load-named
     * methods bind the custom ads use cases, and renaming them changes nothing.
     */
    @Binds
    @NotNull
    GetCustomAdsUseCase bindLoadAdsUseCase(@NotNull GetCustomAdsUseCaseImpl loadAdsUseCaseImpl);

    @Binds
    @NotNull
    GetCustomAdsFlowUseCase bindLoadAdsFlowUseCase(@NotNull GetCustomAdsFlowUseCaseImpl loadAdsFlowUseCaseImpl);

    @Binds
    @NotNull
    GetDisplayAdsUseCase bindGetDisplayAdsUseCase(@NotNull GetDisplayAdsUseCaseImpl getDisplayAdsUseCaseImpl);
}
