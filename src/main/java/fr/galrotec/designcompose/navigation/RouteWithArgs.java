package fr.galrotec.designcompose.navigation;

import org.jetbrains.annotations.NotNull;

/**
 * Route that carries a typed argument; getArgs must never return null.
 */
public interface RouteWithArgs<A> {
    @NotNull
    A getArgs();
}
