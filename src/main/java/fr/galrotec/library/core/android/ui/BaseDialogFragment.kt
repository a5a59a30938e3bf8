/*
 * Base for Hilt-injectable dialog fragments with guarded show and hide. show does nothing while
 * the host activity is finishing, and hide dismisses only a visible dialog, swallowing and logging
 * any exception.
 */
package fr.galrotec.library.core.android.ui

import android.content.Context

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
abstract class BaseDialogFragment: Hilt_BaseDialogFragment() {

    fun show(fragmentManager: FragmentManager) {
        // Uses the concrete class name as the tag, so each subclass gets its own tag.
        show(fragmentManager, javaClass.name)
    }

    fun hide() {
        if(!isVisible) {
            return
        }
        try {
            dismiss()
        }
        catch(e: Exception){
            Timber.d(e, "Exception ignorée : parfois le système est incapable de fermer une dialogue")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null activity compares false here, so an unattached fragment still reaches the base
        // show.
        if(activity?.isFinishing == true){
            return
        }
        super.show(manager, tag)
    }
}
