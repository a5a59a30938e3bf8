/*
 * Holds a single file-private integer constant, ADAPTER_VERSION, set to one.
 */
package fr.bramero.feature.maas.micromobility.unlock.ui

private const val ADAPTER_VERSION = 1
