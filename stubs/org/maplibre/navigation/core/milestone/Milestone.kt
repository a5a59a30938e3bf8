// Stand-in for MapLibre Navigation core (not served by the registry): a point of the route where the navigator raises an event.
package org.maplibre.navigation.core.milestone

open class Milestone(open val identifier: Int = 0)
