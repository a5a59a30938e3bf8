/*
 * Declares the public interface LineInterface, which currently declares no methods at all.
 */
package com.bramero.mobile.services.mapix.interfaces;

public interface LineInterface {
}
