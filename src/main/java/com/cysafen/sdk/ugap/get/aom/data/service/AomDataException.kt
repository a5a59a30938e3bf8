/*
 * Exception carrying only a message; the service throws it when a required AOM field is missing.
 */
package com.cysafen.sdk.ugap.get.aom.data.service

class AomDataException(message: String) : Exception(message)
