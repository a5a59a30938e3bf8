/*
 * Declares the public class MaRatpService, which has no fields or methods.
 */
package com.bramero.mobile.services.maratp;

public class MaRatpService {
}
