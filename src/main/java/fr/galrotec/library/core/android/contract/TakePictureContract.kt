/*
 * Launches the camera to save a photo into a Uri chosen by the caller, and returns whether the
 * capture succeeded together with that Uri. createIntent stores the target in imageUri and
 * parseResult reads it back, so both must run on the same instance in that order.
 */
package fr.galrotec.library.core.android.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.CallSuper

class TakePictureContract : ActivityResultContract<Uri, Pair<Boolean, Uri?>>() {
    /**
     * Holds the target Uri between createIntent and parseResult. The result intent is never read,
     * so this field is the only source of the Uri that is returned.
     */
    private lateinit var imageUri: Uri
    /**
     * Returning null means there is no shortcut result, so the camera activity is launched every
     * time.
     */
    override fun getSynchronousResult(
        context: Context,
        input: Uri,
    ): SynchronousResult<Pair<Boolean, Uri?>>? = null

    @CallSuper
    override fun createIntent(
        context: Context,
        input: Uri,
    ): Intent {
        imageUri = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    /**
     * Calling this before createIntent returns a null Uri, since imageUri is still unset.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Pair<Boolean, Uri?> = (resultCode == Activity.RESULT_OK) to (if (::imageUri.isInitialized) imageUri else null)
}
