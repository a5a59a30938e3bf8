/*
 * Decides whether the app's version name and the platform's user-visible version meet limits given
 * as version strings. Each string is turned into a single integer, and the integers are compared.
 */
package fr.galrotec.library.core.android.utils

import fr.galrotec.library.core.android.AppConfig

import javax.inject.Inject

class VersionLimitsChecker @Inject constructor(val appConfig: AppConfig) {

  private val versionRegex = "^(?i)(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?(?:-.*(\\d+))?$"

  /**
   * Packs up to four numbers into one integer: major times 1000000, minor times 10000, patch times
   * 100, plus a build number taken after a dash. For example, "2.5.1" gives 2050100. Missing parts
   * count as 0, and a string that fails the pattern gives 1.
   */
  private fun parseVersionCode(version: String): Int =
    Regex(versionRegex).matchEntire(version)
      ?.groupValues
      ?.map { it.ifEmpty { null } }
      ?.let {
        val major = it.getOrNull(1)
        val minor = it.getOrNull(2)
        val patch = it.getOrNull(3)
        val build = it.getOrNull(4)
        (major?.toInt()?.times(1000000) ?: 0) +
          (minor?.toInt()?.times(10000) ?: 0) +
          (patch?.toInt()?.times(100) ?: 0) +
          (build?.toInt() ?: 0)
      }
      ?: 1

  /** Check if current versions respect minimal versions. **/
  fun areVersionsSupported(minVersion: String?, maxAndroidApiVersion: String?): Boolean {
    // A null or empty limit always passes this check.
    val minVersionSupported =
      minVersion == null ||
        minVersion.isEmpty() ||
        parseVersionCode(appConfig.versionName) >= parseVersionCode(minVersion)
    val maxApiVersionSupported =
      maxAndroidApiVersion == null ||
        maxAndroidApiVersion.isEmpty() ||
        parseVersionCode(appConfig.androidApiUserVisibleVersion) >=
        parseVersionCode(maxAndroidApiVersion)
    return minVersionSupported && maxApiVersionSupported
  }
}
