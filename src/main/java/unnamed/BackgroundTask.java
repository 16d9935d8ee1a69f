/*
 * Runs one of five background jobs chosen by taskType, with target, payload and callback holding
 * job-specific objects that run() casts back to their real types. Type 0 hands an event to a
 * registered transport backend and schedules the decorated result under the scheduler's guard; 1
 * starts an emoji font metadata load on a given executor; 2 lets a Firebase messaging service
 * handle an intent and then completes a CompletionSource; 3 prepares a bitmap for OCR and posts
 * the outcome to the main thread; any other value appends an OCR diagnostic record to a JSON file.
 * Jobs 0, 1, 3 and the default catch and report their own exceptions, while job 2 lets them
 * propagate after completing.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AtomicFile;
import android.util.Log;

import by.pelrerio.app.GoogleOcr;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackgroundTask implements Runnable {
   /**
    * Any value other than 0 to 3 reaches the diagnostic branch, and the three Object fields must
    * then hold a GoogleOcr, a PhotoRecord and a ResultMessage.
    */
   public final int taskType;
   public final Object target;
   public final Object payload;
   public final Object callback;

   /**
    * Callers must pair taskType with objects of the types its branch casts to; the casts sit
    * before each branch's try, so a mismatch escapes run() as ClassCastException.
    */
   public BackgroundTask(Object target, Object payload, Object callback, int taskType) {
      this.taskType = taskType;
      this.target = target;
      this.payload = payload;
      this.callback = callback;
   }

   /**
    * Fixes taskType at 0; helper is accepted but not stored.
    */
   public BackgroundTask(EventScheduler scheduler, TransportTarget transport, CryptoHelper helper, EventRecord event) {
      this.taskType = 0;
      this.target = scheduler;
      this.payload = transport;
      this.callback = event;
   }

   @Override
   public final void run() {
      switch (this.taskType) {
         case 0: {
            EventScheduler scheduler = (EventScheduler) this.target;
            TransportTarget transport = (TransportTarget) this.payload;
            String backendName = transport.backendName;
            EventRecord event = (EventRecord) this.callback;
            try {
               TransportBackendHandle backend = scheduler.backendRegistry.getBackend(backendName);
               // An unregistered backend name is logged as a warning and the event is not
               // scheduled.
               if (backend == null) {
                  String message = "Transport backend '" + backendName + "' is not registered";
                  EventScheduler.LOGGER.warning(message);
                  new IllegalArgumentException(message);
               } else {
                  EventRecord decorated = ((CctBackend) backend).decorate(event);
                  // The decorated event, not the original, is scheduled, wrapped in a
                  // SchedulerTask of kind 0 that also carries the scheduler and transport.
                  scheduler.guard.runLocked(new SchedulerTask(scheduler, transport, decorated, 0));
               }
            } catch (Exception e) {
               // Lookup, decoration or scheduling failures are logged with their message only; the
               // event is lost and run() returns normally.
               EventScheduler.LOGGER.warning("Error scheduling event " + e.getMessage());
            }
            return;
         }
         case 1: {
            EmojiLoaderHost host = (EmojiLoaderHost) this.target;
            LoadCallback loadCallback = (LoadCallback) this.payload;
            ThreadPoolExecutor executor = (ThreadPoolExecutor) this.callback;
            try {
               FontEmojiConfig config = EmojiFontConfigFactory.create(host.context);
               if (config == null) {
                  // Caught by this branch's own catch, so a missing provider is reported to
                  // loadCallback like any other failure.
                  throw new RuntimeException("EmojiCompat font provider not available on this device.");
               }
               FontMetadataLoader loader = config.metadataLoader;
               synchronized (loader.lock) {
                  // Set while holding loader.lock and before load is called; the same executor
                  // also goes to the LoaderCallbackAdapter.
                  loader.executor = executor;
               }
               config.metadataLoader.load(new LoaderCallbackAdapter(loadCallback, executor));
            } catch (Throwable t) {
               // Every Throwable reaches onFailed, and the executor is shut down so it takes no
               // new tasks.
               loadCallback.onFailed(t);
               executor.shutdown();
            }
            return;
         }
         case 2: {
            FirebaseMessagingService service = (FirebaseMessagingService) this.target;
            Intent intent = (Intent) this.payload;
            CompletionSource completion = (CompletionSource) this.callback;
            try {
               service.b(intent);
            } finally {
               // Runs in finally, so anything waiting on completion is released even when b
               // throws; that exception still leaves run().
               completion.complete(null);
            }
            return;
         }
         case 3: {
            OcrOptions options = (OcrOptions) this.target;
            OcrSession input = (OcrSession) this.payload;
            GoogleOcr ocr = (GoogleOcr) this.callback;
            // The result and the error travel through holders to DeferredTask kind 0, which is posted
            // even when processing fails.
            CursorHolder output = new CursorHolder();
            CursorHolder failure = new CursorHolder();
            try {
               BoundingBox region = options.cropRegion;
               Bitmap bitmap;
               // With a crop region the region is decoded from photo.source at the original
               // bitmap's size, and rotationDegrees is not applied on this path.
               if (region != null) {
                  PhotoRecord photo = input.photo;
                  Bitmap original = input.sourceBitmap;
                  bitmap = ImageUtils.decodeRegion(photo.source, region, original.getWidth(), original.getHeight(), 0, 5000000L);
               } else {
                  bitmap = input.sourceBitmap;
                  int rotation = options.rotationDegrees;
                  // Rotates only when the angle is not a multiple of 360: 90 or -270 rotate, 0,
                  // 360 or -720 do not; 450 gives 90 and setRotate(450) makes the same turn.
                  if (rotation % 360 != 0) {
                     int width = bitmap.getWidth();
                     int height = bitmap.getHeight();
                     Matrix matrix = new Matrix();
                     matrix.setRotate(rotation);
                     // With a non-zero turn createBitmap returns a new filtered bitmap, so the
                     // caller's source bitmap stays unchanged.
                     bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                  }
               }
               if (options.preprocess) {
                  try {
                     output.value = BitmapEnhancer.enhance(bitmap);
                  } finally {
                     // Only intermediate bitmaps are recycled, never the caller's original.
                     if (bitmap != input.sourceBitmap) {
                        bitmap.recycle();
                     }
                  }
               } else {
                  output.value = bitmap;
               }
            } catch (Exception | OutOfMemoryError e) {
               // OutOfMemoryError is caught with exceptions so an oversized decode still reaches
               // DeferredTask as a failure instead of escaping run(); other Errors are not caught.
               failure.value = e;
            }
            ocr.runOnMainThread(new DeferredTask(output, ocr, input, failure, options));
            return;
         }
         default: {
            GoogleOcr ocr = (GoogleOcr) this.target;
            PhotoRecord photo = (PhotoRecord) this.payload;
            ResultMessage diagnostic = (ResultMessage) this.callback;
            File diagnosticsFile = ocr.diagnosticsFile;
            AtomicFile file = new AtomicFile(diagnosticsFile);
            FileOutputStream stream = null;
            try {
               JSONArray previous;
               if (diagnosticsFile.exists()) {
                  // The whole file is parsed as one JSON array; a corrupt file throws here and
                  // nothing is written, leaving it as it was.
                  previous = new JSONArray(new String(file.readFully(), StandardCharsets.UTF_8));
               } else {
                  previous = new JSONArray();
               }
               // Keeps at most the 19 latest stored entries, then appends the new one.
               JSONArray entries = new JSONArray();
               int length = previous.length();
               // Example: 25 stored entries give i from 6 to 24, so 19 are copied and the file
               // ends with 20; with 5 stored, all 5 are kept.
               for (int i = Math.max(0, length - 19); i < length; i++) {
                  entries.put(previous.getJSONObject(i));
               }
               JSONObject entry = new JSONObject().put("at", Instant.now().toString()).put("version", "0.0.41")
                       .put("photo_sha256", photo.photoSha256).put("receipt", photo.receipt)
                       .put("baseline", photo.baseline.toPlainString());
               Object value = diagnostic.value;
               String passes = diagnostic.passesJson;
               // A null value is stored as JSONObject.NULL because put with a Java null would drop
               // the key; an empty passesJson becomes an empty array, and any other text must
               // parse as a JSON array.
               entries.put(entry.put("value", value == null ? JSONObject.NULL : value).put("message", diagnostic.displayText)
                       .put("source", diagnostic.source)
                       .put("passes", passes.length() == 0 ? new JSONArray() : new JSONArray(passes)));
               // AtomicFile writes to a separate file that finishWrite swaps in, so a reader never
               // sees a half-written array.
               stream = file.startWrite();
               stream.write(entries.toString().getBytes(StandardCharsets.UTF_8));
               file.finishWrite(stream);
            } catch (Exception e) {
               if (stream != null) {
                  // failWrite runs only once startWrite has returned a stream, discarding the
                  // partial write and keeping the previous file.
                  file.failWrite(stream);
               }
               // Only the exception's simple class name is logged, not its message.
               Log.w("PelreRioPhoto", "ocr_diagnostic_failed:".concat(e.getClass().getSimpleName()));
            }
            return;
         }
      }
   }
}
