/*
 * Actions a host implements to receive ToolUI's debug button presses and simulator factor changes.
 */
package com.calvevel.mappygps.utils.tools

interface ToolInterface {
    fun simulateRouteDebugTools()

    fun isSimulateRouteDebugTools(): Boolean

    fun offRouteDebugTools()

    fun dangerZoneDebugTools()

    fun onFasterRouteFoundDebugTools()

    fun onFactorSimulatorChange(factor: Double)
}
