/*
 * Declares an empty final class with no fields, constructors or methods, so it holds no state.
 */
package com.cyletec.model.domain.place.command;

public final class PlaceCommandToken {}
