/*
 * Declares the public class MapixService, which has no fields or methods.
 */
package com.bramero.mobile.services.mapix;

public class MapixService {
}
