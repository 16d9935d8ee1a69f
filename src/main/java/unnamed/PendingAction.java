/*
 * Runs a deferred action against the main activity, chosen by which constructor was used. Action 0
 * opens the dialer for a phone number when TransferViews reports the session is current. Action 1
 * produces a file: the camera's file when code is 71, otherwise a copy of the picked Uri's content
 * in the media cache. invoke returns UnitValue.INSTANCE, the file, or null after reporting a
 * validation message. Any thrown error, checked or not, propagates unchanged.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import by.pelrerio.app.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class PendingAction implements Callable2 {
    /**
     * Set only by the constructors: 0 for the dial action, 1 for the file action.
     */
    public final int action;
    public final int code;
    public final Object payload;
    public final MainActivity activity;
    public final Comparable extra;

    /**
     * Dial action: payload is the phone number, and extra holds orderId, which is passed with code
     * to TransferViews.isSessionCurrent.
     */
    public PendingAction(String token, MainActivity activity, int code, String orderId) {
        this.action = 0;
        this.payload = token;
        this.activity = activity;
        this.code = code;
        this.extra = orderId;
    }

    /**
     * File action: payload is the camera file and extra the picked Uri; in invoke, code 71 selects
     * the camera file.
     */
    public PendingAction(int code, File f, MainActivity activity, Uri uri) {
        this.action = 1;
        this.code = code;
        this.payload = f;
        this.activity = activity;
        this.extra = uri;
    }

    @Override
    public final Object invoke() {
        try {
            return switch (this.action) {
                case 0 -> {
                    String phone = (String) this.payload;
                    // When the session check fails nothing is dialed, but UnitValue.INSTANCE is
                    // still returned.
                    if (TransferViews.isSessionCurrent(this.code, this.activity, (String) this.extra)) {
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call itself.
                        Intent dial = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phone, null));
                        try {
                            this.activity.startActivity(dial);
                        } catch (ActivityNotFoundException e) {
                            String msg = "На устройстве нет приложения для звонков. Номер водителя: ".concat(phone);
                            this.activity.showError(new ValidationException(0, "dialer_unavailable", msg));
                        }
                    }
                    yield UnitValue.INSTANCE;
                }
                default -> {
                    File initialCode = (File) this.payload;
                    Uri payload2 = (Uri) this.extra;
                    File importedPhoto;
                    // Any code other than 71 copies the content behind the Uri into a new cache
                    // file.
                    if (this.code != 71) {
                        ContentResolver resolver = activity.getContentResolver();
                        // A null Uri here, or a null stream below, is reported as a validation
                        // message, and the action yields null rather than throwing.
                        if (payload2 == null) {
                            Logger2.report(0, "validation", "Выберите файл.");
                            yield null;
                        }
                        InputStream inputStream = resolver.openInputStream(payload2);
                        if (inputStream == null) {
                            Logger2.report(0, "validation", "Файл недоступен.");
                            yield null;
                        }
                        PhotoCache appModule = this.activity.app().getMediaCache();
                        byte[] data;
                        try {
                            // If the read fails, the stream and the failure go to
                            // ResourceCloser.closeWithSuppressed before the failure is rethrown.
                            // On success the stream is closed right after.
                            data = JsonUtils.readBytes(inputStream, 10485760);
                        } catch (Throwable th) {
                            ResourceCloser.closeWithSuppressed(inputStream, th);
                            throw th;
                        }
                        inputStream.close();
                        // The file extension follows the detected type: pdf for application/pdf,
                        // png for image/png, and jpg for anything else.
                        String contentHint = PhoneFormatter.detectMimeType(data, true);
                        File saved = appModule.createTempFile(contentHint.equals("application/pdf") ? "pdf" : contentHint.equals("image/png") ? "png" : "jpg");
                        // Writes follow the same pattern as the read: a failed write hands the
                        // stream and error to ResourceCloser before rethrowing.
                        FileOutputStream out = new FileOutputStream(saved);
                        try {
                            out.write(data);
                        } catch (Throwable th) {
                            ResourceCloser.closeWithSuppressed(out, th);
                            throw th;
                        }
                        out.close();
                        importedPhoto = saved;
                    } else {
                        if (initialCode == null) {
                            Logger2.report(0, "validation", "Камера не вернула фото.");
                            yield null;
                        }
                        importedPhoto = initialCode;
                    }
                    try {
                        // Both paths end here. If ImageUtils.detectImageType throws, the file,
                        // including a camera file, is passed to deleteCachedFile and the exception
                        // is rethrown.
                        ImageUtils.detectImageType(importedPhoto);
                        yield importedPhoto;
                    } catch (Exception e2) {
                        this.activity.app().getMediaCache().deleteCachedFile(importedPhoto);
                        throw e2;
                    }
                }
            };
        } catch (Throwable thrown) {
            // Errors from either branch, including checked exceptions from stream and file calls,
            // leave invoke through sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
