package fr.galrotec.data.homebanner;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * A generated wrapper around {@link HomeBannerDataModule}.
 */
@OriginatingElement(
    topLevelClass = HomeBannerDataModule.class
)
@InstallIn(SingletonComponent.class)
@dagger.Module(includes= HomeBannerDataModule.class)
public final class HiltWrapper_HomeBannerDataModule {
}
