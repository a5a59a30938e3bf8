/*
 * Failure passed to the listener when a route response holds no routes.
 */
package com.calvevel.legacy.utils

class CalvevelNoRouteFoundException(detailMessage: String) : Exception(detailMessage)
