/*
 * Maps each home banner repository interface to its implementation in the application-wide
 * component, so anything that injects HomeBannerRepository or HomeBannerPreferenceRepository
 * receives the matching Impl class, built by that class's factory.
 */
package fr.galrotec.data.homebanner;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.data.homebanner.repository.HomeBannerPreferenceRepositoryImpl;
import fr.galrotec.data.homebanner.repository.HomeBannerRepositoryImpl;
import fr.galrotec.domain.homebanner.repository.HomeBannerPreferenceRepository;
import fr.galrotec.domain.homebanner.repository.HomeBannerRepository;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface HomeBannerDataModule {

    @Binds
    @NotNull
    HomeBannerRepository bindHomeContentRepository(@NotNull HomeBannerRepositoryImpl repository);

    @Binds
    @NotNull
    HomeBannerPreferenceRepository bindHomeCardPreferenceRepository(@NotNull HomeBannerPreferenceRepositoryImpl preferenceRepository);

}
