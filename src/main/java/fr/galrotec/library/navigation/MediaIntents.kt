package fr.galrotec.library.navigation

import android.content.Intent
import fr.galrotec.library.core.utils.FileType

object MediaIntents {

    /**
     * Creates an [Intent] allowing the user to select a single document file from their device.
     *
     * @return The intent that can be launched to pick a document.
     */
    fun pickDocument(): Intent {
        // setType needs a broad type because EXTRA_MIME_TYPES narrows the selection only within
        // it. No EXTRA_ALLOW_MULTIPLE is set, so one document is returned.
        return Intent(Intent.ACTION_OPEN_DOCUMENT) // Intent to launch a file picker.
            .setType("*/*") // Mime type to filter the file picker (All types).
            .putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    // Filter to allow selecting only DOC, DOCX and PDF files.
                    FileType.DOC.mimeType,
                    FileType.DOCX.mimeType,
                    FileType.PDF.mimeType,
                ),
            )
    }

    /**
     * Creates an [Intent] allowing the user to select a single image from their device.
     *
     * @return The intent that can be launched to pick images.
     */
    fun pickImage(): Intent {
        return Intent(Intent.ACTION_PICK) // Intent to launch a media picker.
            .setType("image/*") // Mime type to filter the picker (All images).
            .putExtra( // Filter to allow selecting only with the allowed format.
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    FileType.JPEG.mimeType,
                    FileType.PNG.mimeType,
                ),
            )
    }
}
