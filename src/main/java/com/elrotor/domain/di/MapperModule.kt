/*
 * Registers each domain mapper as a Koin singleton, created on first use and then shared.
 */
package com.elrotor.domain.di

import com.elrotor.domain.debug.mapper.LogTypeDomainMapper
import com.elrotor.domain.instruction.mapper.VoiceInstructionMapper
import com.elrotor.domain.map.mapper.PointMapper
import com.elrotor.domain.speedometer.mapper.SpeedometerMapper
import com.elrotor.domain.timeline.mapper.TimelineMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * The domain's own mappers. PositionDomainMapper is declared with the data mappers.
 */
val mapperModule = module {
    // singleOf fills any constructor parameters of these mappers from the Koin graph.
    singleOf(::LogTypeDomainMapper)
    singleOf(::VoiceInstructionMapper)
    singleOf(::PointMapper)
    singleOf(::SpeedometerMapper)
    singleOf(::TimelineMapper)
}
