/*
 * Receives a translation result: texts, languages, a marker-typed payload and an error code.
 */
package app.ui.helpers;

public abstract class ResultCallback {
    public interface ResultPayload {}

    public abstract void onResult(String sourceText, String targetText, String sourceLang, String targetLang, ResultPayload payload, int errorCode);
}
