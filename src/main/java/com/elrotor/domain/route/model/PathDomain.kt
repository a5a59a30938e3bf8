/*
 * Wraps a path as a list of sections, which may be empty.
 */
package com.elrotor.domain.route.model

data class PathDomain(
    val sections: List<PathSectionDomain>,
)
