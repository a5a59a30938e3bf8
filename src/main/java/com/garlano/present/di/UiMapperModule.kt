/*
 * Registers the app's UI-model mappers, drawn from the shared common package and from the logs,
 * map and navigation features, as singletons in one Koin module. Each singleOf entry hands Koin a
 * constructor reference. Koin builds that mapper the first time something asks for it, fills its
 * constructor parameters from the container, and returns the same instance afterwards. The module
 * has no effect until it is loaded into Koin.
 */
package com.garlano.present.di

import com.garlano.present.common.mapper.AlertIconUiModelMapper
import com.garlano.present.common.mapper.AlertMinimizedUiModelMapper
import com.garlano.present.common.mapper.AlertUiModelMapper
import com.garlano.present.common.mapper.AnnotatedStringUiModelMapper
import com.garlano.present.common.mapper.ButtonUiModelMapper
import com.garlano.present.common.mapper.CategoriesUiModelMapper
import com.garlano.present.common.mapper.ColorUiModelMapper
import com.garlano.present.common.mapper.DarkModeUiModelMapper
import com.garlano.present.common.mapper.DebugMenuUiModelMapper
import com.garlano.present.common.mapper.DrawerUiModelMapper
import com.garlano.present.common.mapper.EstimatedArrivalUiModelMapper
import com.garlano.present.common.mapper.HeaderUiModelMapper
import com.garlano.present.common.mapper.PositionUiModelMapper
import com.garlano.present.common.mapper.RoadIndicatorUiModelMapper
import com.garlano.present.common.mapper.SoundButtonUiModelMapper
import com.garlano.present.common.mapper.SpeedometerUiModelMapper
import com.garlano.present.common.mapper.TimelineUiModelMapper
import com.garlano.present.feature.logs.LogsUiModelMapper
import com.garlano.present.feature.map.mapper.CameraMotionUiMapper
import com.garlano.present.feature.map.mapper.CameraPaddingUiMapper
import com.garlano.present.feature.map.mapper.CameraPitchRangeUiMapper
import com.garlano.present.feature.map.mapper.CameraUiMapper
import com.garlano.present.feature.map.mapper.FeatureCollectionMapper
import com.garlano.present.feature.map.mapper.FeatureMapper
import com.garlano.present.feature.map.mapper.LatLngBoundsUiMapper
import com.garlano.present.feature.map.mapper.MapUiMapper
import com.garlano.present.feature.map.mapper.PolylineManeuverUiModelMapper
import com.garlano.present.feature.map.mapper.PolylineSectionUiModelMapper
import com.garlano.present.feature.map.mapper.PolylineStyleUiModelMapper
import com.garlano.present.feature.map.mapper.PolylineUiModelMapper
import com.garlano.present.feature.map.mapper.PositionUiMapper
import com.garlano.present.feature.map.mapper.RouteUiMapper
import com.garlano.present.feature.map.mapper.SplashUiMapper
import com.garlano.present.feature.map.mapper.SymbolUiMapper
import com.garlano.present.feature.map.mapper.UserLocationUiMapper
import com.garlano.present.feature.navigation.NavigationUiModelMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Registration order carries no meaning here. Definitions are resolved only when first requested,
 * so a mapper may be listed before the mappers it depends on.
 */
val uiMapperModule = module {
    singleOf(::RoadIndicatorUiModelMapper)
    singleOf(::PositionUiMapper)
    singleOf(::UserLocationUiMapper)
    singleOf(::MapUiMapper)
    singleOf(::SplashUiMapper)
    singleOf(::LogsUiModelMapper)
    singleOf(::RouteUiMapper)
    singleOf(::LatLngBoundsUiMapper)
    singleOf(::PolylineUiModelMapper)
    singleOf(::PolylineSectionUiModelMapper)
    singleOf(::PolylineStyleUiModelMapper)
    singleOf(::PolylineManeuverUiModelMapper)
    singleOf(::SymbolUiMapper)
    singleOf(::ButtonUiModelMapper)
    singleOf(::HeaderUiModelMapper)
    // PositionUiModelMapper here and PositionUiMapper above are distinct classes from different
    // packages, so each is bound under its own class and gets its own singleton.
    singleOf(::PositionUiModelMapper)
    singleOf(::AnnotatedStringUiModelMapper)
    singleOf(::DarkModeUiModelMapper)
    singleOf(::DrawerUiModelMapper)
    singleOf(::CategoriesUiModelMapper)
    singleOf(::TimelineUiModelMapper)
    singleOf(::AlertMinimizedUiModelMapper)
    singleOf(::DebugMenuUiModelMapper)
    singleOf(::ColorUiModelMapper)
    singleOf(::EstimatedArrivalUiModelMapper)
    singleOf(::SoundButtonUiModelMapper)
    singleOf(::SpeedometerUiModelMapper)
    singleOf(::AlertUiModelMapper)
    singleOf(::AlertIconUiModelMapper)
    // Like every entry here, the camera mappers need constructor parameters that Koin can resolve.
    // An unresolvable parameter fails only when that mapper is first requested, not when the
    // module loads.
    singleOf(::CameraUiMapper)
    singleOf(::CameraPaddingUiMapper)
    singleOf(::CameraPitchRangeUiMapper)
    singleOf(::CameraMotionUiMapper)
    singleOf(::FeatureMapper)
    singleOf(::FeatureCollectionMapper)
    // Because each mapper is a single shared instance, any state a mapper keeps is seen by every
    // caller for as long as the Koin container lives.
    singleOf(::NavigationUiModelMapper)
}
