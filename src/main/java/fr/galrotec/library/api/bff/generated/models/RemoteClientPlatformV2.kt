/*
 * Serializable set of client platform values, each tied to a fixed lowercase wire string.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoteClientPlatformV2 {
  /**
   * The SerialName string, not the constant name, is what gets encoded and decoded, so renaming a
   * constant keeps the wire format.
   */
  @SerialName("ios") IOS,
  @SerialName("bonjour_ios") BONJOUR_IOS,
  @SerialName("android") ANDROID,
  @SerialName("bonjour_android") BONJOUR_ANDROID,
  @SerialName("bonjour_web") BONJOUR_WEB,
  @SerialName("bonjour_connect") BONJOUR_CONNECT,
  @SerialName("bff") BFF,
  @SerialName("ratp_web") RATP_WEB,
  @SerialName("tag_iv") TAG_IV,
  @SerialName("tag_paris") TAG_PARIS,
  @SerialName("bonjour_web_itineraries_loader") BONJOUR_WEB_ITINERARIES_LOADER,
}
