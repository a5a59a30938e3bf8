/*
 * Holds a heading in degrees and a nullable accuracy, both mutable.
 */
package com.garlano.designsystemmodels.components.map

data class CourseOverGroundUiModel(var degrees: Float, var accuracy: Float?)
