/*
 * Declares the public interface SearchBookmarksInterface, with no methods declared in it.
 */
package com.bramero.mobile.services.maratp.interfaces;

public interface SearchBookmarksInterface {
}
