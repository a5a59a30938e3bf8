/*
 * Tells Dagger which concrete classes to hand out when code asks for the two domain tracker
 * interfaces, for the whole application lifetime through the singleton component.
 */
package fr.galrotec.feature.home.di;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.home.analytics.HomeBannerTracker;
import fr.galrotec.domain.home.analytics.HomeBookmarkTracker;
import fr.galrotec.feature.home.analytics.HomeBannerTrackerImpl;
import fr.galrotec.feature.home.analytics.HomeBookmarkTrackerImpl;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public interface HomeTrackerModule {
    // A @Binds method has no body, so Dagger must be able to build HomeBannerTrackerImpl itself;
    // each bound method maps one interface to one implementation.
    @Binds
    @NotNull
    HomeBannerTracker bindHomeBannerTracker(@NotNull HomeBannerTrackerImpl homeBannerTrackerImpl);

    @Binds
    @NotNull
    HomeBookmarkTracker bindHomeBookmarkTracker(@NotNull HomeBookmarkTrackerImpl homeBookmarkTrackerImpl);
}
