package fr.galrotec.designcompose.navigation

/**
 * Route that carries a typed argument; args must never be null.
 */
interface RouteWithArgs<A : Any> {
    val args: A
}
