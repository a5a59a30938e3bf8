/*
 * Three fixed colours, mechanical, electrical and parking, each getter kept under a set JVM name
 * by @JvmName.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.ui.graphics.Color

object VelibColor {
    @get:JvmName("getMechanical_0d7_KjU")
    val mechanical = Color(0xFF93E0CB)
    @get:JvmName("getElectrical_0d7_KjU")
    val electrical = Color(0xFF8A93AA)
    @get:JvmName("getParking_0d7_KjU")
    val parking = Color(0xFF91C1FE)
}
