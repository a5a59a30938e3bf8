/*
 * Tag string for log output from the traffic feature.
 */
package fr.galrotec.feature.traffic

const val TRAFFIC_LOG_TAG = "[TRAFFIC]"
