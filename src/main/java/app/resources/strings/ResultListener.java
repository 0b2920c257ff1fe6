/*
 * Callback contract with two outcomes: onResult receives a ResultData plus a KeyboardUtils,
 * onCancel receives only the ResultData.
 */
package app.resources.strings;

import app.ads.suite.core.base.model.ResultData;
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.helpers.KeyboardUtils;

public interface ResultListener {
    void onResult(final ResultData result, KeyboardUtils keyboard);

    void onCancel(final ResultData result);
}
