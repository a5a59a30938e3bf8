/*
 * Forwards route-to-path mapping to the section mapper and only wraps the main result in a
 * PathDomain.
 */
package com.elrotor.data.navigation.mapper

import com.elrotor.domain.route.model.PathDomain
import com.elrotor.domain.route.model.RouteDomain

/**
 * Public facade for mapping route data into path domain models.
 */
class PathDomainMapper(
    private val pathSectionDomainMapper: PathSectionDomainMapper,
) {

    fun mapMain(route: RouteDomain): PathDomain {
        return PathDomain(pathSectionDomainMapper.mapMain(route))
    }

    fun mapProgress(route: RouteDomain): List<PathDomain> {
        // Progress paths come back from the section mapper unchanged.
        return pathSectionDomainMapper.mapProgress(route)
    }
}
