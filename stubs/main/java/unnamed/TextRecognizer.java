// Stand-in for ML Kit's on-device text recogniser (com.google.mlkit:text-recognition): Tesseract from Debian's packages.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for ML Kit's on-device text recogniser (com.google.mlkit:text-recognition), whose native
 * pipeline runs only on Android devices. It runs Tesseract from Debian's packages (tesseract-ocr,
 * tesseract-ocr-rus, tesseract-ocr-eng: `tesseract FILE stdout -l rus+eng tsv`) on the bitmap and
 * completes a Task with one OcrLine per text line: the words joined by spaces, the mean word
 * confidence in 0..1, the union of the word boxes in bitmap pixels, angle 0, and the words as
 * elements. Under Robolectric the bitmap has real pixels only in the NATIVE graphics mode.
 */
public final class TextRecognizer {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public volatile boolean closed;

    public static TextRecognizer getClient() {
        return new TextRecognizer();
    }

    /** Recognises the bitmap turned by rotationDegrees; the caller keeps the bitmap until the Task completes. */
    public final Task process(Bitmap bitmap, int rotationDegrees) {
        Task task = new Task();
        Bitmap upright = bitmap;
        if (rotationDegrees % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotationDegrees);
            upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File png;
        try {
            png = File.createTempFile("ocr", ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                upright.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            task.setException(e);
            return task;
        } finally {
            if (upright != bitmap) {
                upright.recycle();
            }
        }
        if (closed) {
            png.delete();
            task.setException(new IllegalStateException("Recognizer closed"));
            return task;
        }
        worker.execute(() -> {
            try {
                List<OcrLine> lines = readLines(png);
                task.setResult(lines);
            } catch (Exception e) {
                task.setException(e);
            } finally {
                png.delete();
            }
        });
        return task;
    }

    public final void close() {
        closed = true;
        worker.shutdown();
    }

    public static List<OcrLine> readLines(File png) throws Exception {
        ProcessBuilder builder = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "rus+eng", "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD);
        // One thread per run: OpenMP's spinning threads only slow a busy host down.
        builder.environment().put("OMP_THREAD_LIMIT", "1");
        Process process = builder.start();
        Map<String, List<String[]>> words = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String row;
            while ((row = reader.readLine()) != null) {
                // level page block par line word left top width height conf text
                String[] cols = row.split("\t", -1);
                if (cols.length < 12 || !"5".equals(cols[0]) || cols[11].trim().isEmpty()) {
                    continue;
                }
                words.computeIfAbsent(cols[2] + "/" + cols[3] + "/" + cols[4], k -> new ArrayList<>()).add(cols);
            }
        }
        if (process.waitFor() != 0) {
            throw new IllegalStateException("tesseract failed: " + process.exitValue());
        }
        List<OcrLine> lines = new ArrayList<>();
        for (List<String[]> lineWords : words.values()) {
            List<OcrLine> elements = new ArrayList<>();
            StringBuilder text = new StringBuilder();
            float confSum = 0f;
            int left = Integer.MAX_VALUE;
            int top = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            int bottom = Integer.MIN_VALUE;
            for (String[] w : lineWords) {
                int l = Integer.parseInt(w[6]);
                int t = Integer.parseInt(w[7]);
                int r = l + Integer.parseInt(w[8]);
                int b = t + Integer.parseInt(w[9]);
                float conf = Math.max(0f, Float.parseFloat(w[10])) / 100f;
                String word = w[11].trim();
                elements.add(new OcrLine(word, conf, new BoundingBox(l, t, r, b), 0f, Collections.emptyList()));
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(word);
                confSum += conf;
                left = Math.min(left, l);
                top = Math.min(top, t);
                right = Math.max(right, r);
                bottom = Math.max(bottom, b);
            }
            lines.add(new OcrLine(text.toString(), confSum / lineWords.size(), new BoundingBox(left, top, right, bottom),
                    0f, elements));
        }
        return lines;
    }
}
