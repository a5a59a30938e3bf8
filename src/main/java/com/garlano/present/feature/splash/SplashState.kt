/*
 * Holds the splash screen flags, which by default start loading with no error and no permission
 * request.
 */
package com.garlano.present.feature.splash

data class SplashState(
    val loading: Boolean = true,
    val errorRouteNotFound: Boolean = false,
    val errorPermissions: Boolean = false,
    val requestPermissions: Boolean = false,
)
