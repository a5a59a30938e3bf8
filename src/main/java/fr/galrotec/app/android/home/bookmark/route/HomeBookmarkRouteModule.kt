package fr.galrotec.app.android.home.bookmark.route

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.app.android.home.bookmark.route.repository.TravelTimeRepositoryImpl
import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository

import javax.inject.Singleton

/**
 * Module for the home bookmark route dependencies
 *
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class HomeBookmarkRouteModule {

    /**
     * Provide the [TravelTimeRepository]
     */
    @Singleton
    @Binds
    internal abstract fun provideTravelTimeRepository(impl: TravelTimeRepositoryImpl): TravelTimeRepository
}
