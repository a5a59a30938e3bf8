@file:JvmName("LineKt")

package fr.galrotec.domain.lines.models

private const val iconAssetPathFormat = "file:///android_asset/icons/%s.svg"

val Line.iconAssetPath: String
    get() = iconName.lineIconAssetPath

// Asset file names use '_' where icon names use ':'
val String.lineIconAssetPath: String
    get() = iconAssetPathFormat.format(replace(':', '_'))
