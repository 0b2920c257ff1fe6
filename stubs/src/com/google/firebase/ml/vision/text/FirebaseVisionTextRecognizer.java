// Stand-in for com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer (firebase-ml-vision),
// which is not served. processImage writes the image's Bitmap to a temporary PNG and reads it with
// Debian's tesseract (packages tesseract-ocr and tesseract-ocr-LANG) in a subprocess, off the main
// thread; the Task's listeners run on the main thread. It fails when tesseract fails (e.g. a
// language whose data is not installed) or reads no text, so that the app's failure branch runs.
package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseVisionTextRecognizer {
    /**
     * One thread serves every recogniser, so images are read one after another in call order.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private final String tesseractLanguages;

    public FirebaseVisionTextRecognizer(List<String> languageCodes) {
        List<String> iso3 = new ArrayList<>();
        // Each code becomes its ISO 639-2 form for tesseract's -l option, so hints en and de give
        // eng+deu.
        for (String code : languageCodes) iso3.add(new Locale(code).getISO3Language());
        tesseractLanguages = String.join("+", iso3);
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        Bitmap bitmap = image.getBitmap();
        return Tasks.call(executor, () -> new FirebaseVisionText(read(bitmap)));
    }

    private String read(Bitmap bitmap) throws IOException, InterruptedException {
        File png = File.createTempFile("ocr", ".png");
        File err = File.createTempFile("ocr", ".err");
        try {
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", tesseractLanguages)
                    .redirectError(err).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("tesseract: " + new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8).trim());
            }
            if (text.trim().isEmpty()) throw new IOException("No text found in the image");
            return text;
        } finally {
            png.delete();
            err.delete();
        }
    }
}
