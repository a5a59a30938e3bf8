/*
 * Base for bottom-sheet dialogs that Hilt can inject through @AndroidEntryPoint. closeDialog calls
 * dismiss, and if dismiss throws, it logs the exception at debug level and swallows it.
 */
package fr.galrotec.library.core.android.ui

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
abstract class BaseBottomSheetDialogFragment: Hilt_BaseBottomSheetDialogFragment() {
    fun closeDialog() = try { dismiss() } catch (e: Exception) { Timber.d(e, "Exception ignorée : parfois le système est incapable de fermer une dialogue") }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
}
