/*
 * Selects alerts by type: the first home-to-work or work-to-home alert, or null if there is none,
 * and every OTHER alert in list order.
 */
package com.calvevel.account.utils.extension

import com.calvevel.account.model.Alert

fun List<Alert>.getHome(): Alert? = firstOrNull { it.type == Alert.Type.FROM_HOME_TO_WORK }

fun List<Alert>.getWork(): Alert? = firstOrNull { it.type == Alert.Type.FROM_WORK_TO_HOME }

fun List<Alert>.getOthers(): List<Alert> = filter { it.type == Alert.Type.OTHER }
