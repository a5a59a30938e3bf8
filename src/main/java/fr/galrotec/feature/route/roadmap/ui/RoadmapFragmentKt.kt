/*
 * Declares a file-private key name for the roadmap fragment's arguments.
 */
package fr.galrotec.feature.route.roadmap.ui

private const val ARGUMENTS_KEY = "roadmap_fragment_arguments"
