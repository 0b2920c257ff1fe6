// Stand-in for com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions
// (firebase-ml-vision), which is not served. Only the language hints and their Builder.
package com.google.firebase.ml.vision.text;

import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionCloudTextRecognizerOptions {
    private final List<String> hintedLanguages;

    private FirebaseVisionCloudTextRecognizerOptions(List<String> hintedLanguages) {
        this.hintedLanguages = hintedLanguages;
    }

    public List<String> getHintedLanguages() {
        return hintedLanguages;
    }

    public static class Builder {
        private List<String> hintedLanguages = new ArrayList<>();

        public Builder setLanguageHints(List<String> hintedLanguages) {
            this.hintedLanguages = new ArrayList<>(hintedLanguages);
            return this;
        }

        public FirebaseVisionCloudTextRecognizerOptions build() {
            return new FirebaseVisionCloudTextRecognizerOptions(hintedLanguages);
        }
    }
}
