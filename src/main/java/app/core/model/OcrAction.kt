/*
 * Lists three OCR actions: open camera, select language, extract text.
 */
package app.core.model

enum class OcrAction {
    OPEN_CAMERA, SELECT_LANGUAGE, EXTRACT_TEXT;
}
