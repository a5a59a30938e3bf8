package com.cysafen.sdk.ugap.reading.card.apdu;

/**
 * Runtime exception for a [Calypso contactless card ](https://www.calypsonet.org/fr/)
 * record with an unknown or unhandled format.
 */
public final class UnsupportedFormatException extends RuntimeException {
}
