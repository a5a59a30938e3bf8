package com.garlano.ui.di

import com.garlano.present.common.resource.ColorResources
import com.garlano.present.common.resource.DrawableResources
import com.garlano.present.common.resource.StringResources
import com.garlano.ui.common.resource.ColorResourcesImpl
import com.garlano.ui.common.resource.ResourcesProvider
import com.garlano.ui.common.resource.drawable.AlertDrawableImpl
import com.garlano.ui.common.resource.drawable.CommonDrawableImpl
import com.garlano.ui.common.resource.drawable.LayerDrawableImpl
import com.garlano.ui.common.resource.drawable.RoadDrawableImpl
import com.garlano.ui.common.resource.drawable.TimelineDrawableImpl
import com.garlano.ui.common.resource.drawable.VoiceDrawableImpl
import com.garlano.ui.common.resource.strings.AlertStringsImpl
import com.garlano.ui.common.resource.strings.CommonStringsImpl
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/** The Android resources behind the present layer's resource interfaces. */
val resourceModule = module {
    singleOf(::ResourcesProvider)
    singleOf(::ColorResourcesImpl) bind ColorResources::class
    singleOf(::CommonDrawableImpl) bind DrawableResources.CommonDrawable::class
    singleOf(::VoiceDrawableImpl) bind DrawableResources.VoiceDrawable::class
    singleOf(::RoadDrawableImpl) bind DrawableResources.RoadDrawable::class
    singleOf(::AlertDrawableImpl) bind DrawableResources.AlertDrawable::class
    singleOf(::LayerDrawableImpl) bind DrawableResources.LayerDrawable::class
    singleOf(::TimelineDrawableImpl) bind DrawableResources.TimelineDrawable::class
    singleOf(::CommonStringsImpl) bind StringResources.CommonStrings::class
    singleOf(::AlertStringsImpl) bind StringResources.AlertStrings::class
}
