package com.garlano.present.di

import com.garlano.present.common.formatter.DateFormatter
import com.garlano.present.common.formatter.DistanceFormatter
import com.garlano.present.common.formatter.TimeFormatter
import com.garlano.present.common.parser.ColorParser
import com.garlano.present.feature.map.mapper.LatLngBoundsMapper
import com.elrotor.domain.location.mapper.PositionDomainMapper
import com.elrotor.domain.map.mapper.PointMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** Mappers to map-library types, which the UI mappers do not provide. */
val mapperModule: Module = module {
    singleOf(::LatLngBoundsMapper)
    singleOf(::PositionDomainMapper)
    singleOf(::PointMapper)
}

val formatterModule: Module = module {
    singleOf(::DateFormatter)
    singleOf(::DistanceFormatter)
    singleOf(::TimeFormatter)
}

val parserModule: Module = module {
    singleOf(::ColorParser)
}
