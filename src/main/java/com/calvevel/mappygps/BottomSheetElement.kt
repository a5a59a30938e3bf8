/*
 * Pairs a bottom-sheet icon description with its content factory.
 */
package com.calvevel.mappygps

data class BottomSheetElement(
    val iconDescription: BottomSheetIcon,
    val iconContent: BottomSheetContent,
)
