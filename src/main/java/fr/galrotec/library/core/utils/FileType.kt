package fr.galrotec.library.core.utils

/**
 * File kinds the app reads or sends, each with its mime type.
 */
enum class FileType(val mimeType: String) {
    DOC("application/msword"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    PDF("application/pdf"),
    JPEG("image/jpeg"),
    PNG("image/png"),
    DEFAULT_TEXT("text/plain"),
    DEFAULT_BINARY("application/octet-stream"),
}
