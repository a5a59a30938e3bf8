/*
 * Maps an editorial config onto a route search page header by copying each of its six fields
 * unchanged, and JvmName fixes the Java facade class name.
 */
@file:JvmName("RouteSearchPageHeaderKt")

package fr.galrotec.feature.route.domain.models

import fr.galrotec.library.core.domain.models.EditorialConfig

fun EditorialConfig.toRouteSearchPageHeader(): RouteSearchPageHeader {
    return RouteSearchPageHeader(
        body = body,
        redirectUrl = redirectUrl,
        version = version,
        fontColor = fontColor,
        backgroundColor = backgroundColor,
        closeButtonEnabled = closeButtonEnabled
    )
}
