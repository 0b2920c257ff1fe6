// Stand-in for com.google.firebase.ml.vision.FirebaseVision (firebase-ml-vision), which is not
// served. Only the members the app calls: the on-device and the cloud text recognisers, both read
// by Debian's tesseract (see FirebaseVisionTextRecognizer).
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

import java.util.Collections;
import java.util.List;

public class FirebaseVision {
    private static final FirebaseVision instance = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return instance;
    }

    /** The on-device recogniser reads Latin script: tesseract's English data. */
    public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        return new FirebaseVisionTextRecognizer(Collections.singletonList("en"));
    }

    /** The cloud recogniser reads the hinted languages (tesseract's data for each, by ISO 639-2). */
    public FirebaseVisionTextRecognizer getCloudTextRecognizer(FirebaseVisionCloudTextRecognizerOptions options) {
        List<String> hints = options.getHintedLanguages();
        return new FirebaseVisionTextRecognizer(hints.isEmpty() ? Collections.singletonList("en") : hints);
    }
}
