package com.elrotor.data.route.mapper

import com.elrotor.domain.route.model.PathStyleDomain

/**
 * This class convert [String] to [PathStyleDomain]
 */
class PathStyleDomainMapper {

    /**
     *
     * Function to map [String] to [PathStyleDomain]
     *
     * @param styleName - The instance of [String]
     *
     * @return [PathStyleDomain]
     */
    fun map(
        styleName: String?
    ): PathStyleDomain {
        // Unlike the other mappers, this match is exact and case-sensitive, with no trimming.
        // Null, "Dashed" or " dashed" all fall back to SOLID.
        return when (styleName) {
            DASHED -> PathStyleDomain.DASHED
            DOTTED -> PathStyleDomain.DOTTED
            DOTTED_NO_INTERPOLATED -> PathStyleDomain.DOTTED_NO_INTERPOLATED
            else -> PathStyleDomain.SOLID
        }
    }

    private companion object {
        const val DASHED = "dashed"
        const val DOTTED = "dotted"
        const val DOTTED_NO_INTERPOLATED = "dotted_no_interpolated"
    }
}
