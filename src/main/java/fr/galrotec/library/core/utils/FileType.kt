package fr.galrotec.library.core.utils

/**
 * File kinds the app reads or sends, each with its mime type and the file-name extensions shown
 * to the user for it.
 */
enum class FileType(val mimeType: String, vararg val extensions: String) {
    DOC("application/msword", "doc"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx"),
    PDF("application/pdf", "pdf"),
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    DEFAULT_TEXT("text/plain", "txt"),
    DEFAULT_BINARY("application/octet-stream"),
}
