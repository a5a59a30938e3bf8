/*
 * Splits rewards into available and expired lists, and either list may be null rather than empty.
 */
package fr.galrotec.domain.smartalert.models

data class Rewards(
    val availableRewards: List<Reward>?,
    val expiredRewards: List<Reward>?
)
