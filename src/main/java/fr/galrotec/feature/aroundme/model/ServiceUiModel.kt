/*
 * Plain pair of title and description strings; neither field is nullable or has a default value.
 */
package fr.galrotec.feature.aroundme.model

data class ServiceUiModel(val title: String, val description: String)
