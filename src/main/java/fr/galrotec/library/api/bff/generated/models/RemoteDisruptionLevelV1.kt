/*
 * Serializable disruption levels; by default, decoding accepts only these five constant names.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteDisruptionLevelV1 {
  NORMAL,
  UNKNOWN,
  INFORMATION,
  ALERT,
  CRITICAL,
  ;
}
