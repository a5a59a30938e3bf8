/*
 * Checks for a line type by building a key with a null icon, so a match depends on how the map
 * orders its keys.
 */
package fr.galrotec.feature.aroundme.model

import java.util.SortedMap

fun SortedMap<LineTypeWithIcon, out Collection<ReferentialLine>>.containsKey(type: LineType): Boolean =
    containsKey(LineTypeWithIcon(type, null))
