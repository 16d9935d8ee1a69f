/*
 * Runs a full-screen rear-camera screen that writes one JPEG to a content URI supplied by the
 * caller, or copies a photo the user picks into that URI instead. onCreate checks the output URI
 * and builds the views. onResume starts a background HandlerThread, handles the camera permission
 * and calls openCamera2 once the TextureView is available. openCamera2 picks the camera, preview
 * size and JPEG size, then hands the device to callbacks that run on that thread. A capture flows
 * from takePicture to a posted runnable, then advanceCapture steps through focus and exposure and
 * captureStill shoots with a watchdog; errors end in onCaptureFailed. The UI thread and the camera
 * thread share stateLock and the sessionId token, and onPause bumps the token and tears everything
 * down.
 */
package by.pelrerio.app;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionButton;
import unnamed.CameraOpenRunnable;
import unnamed.CameraRetryTask;
import unnamed.CameraStateCallback;
import unnamed.CapacityCalc;
import unnamed.CaptureDecider;
import unnamed.CaptureListener;
import unnamed.CaptureResultListener;
import unnamed.ClickListener;
import unnamed.CollectionOps;
import unnamed.CryptoHelper;
import unnamed.EdgeToEdge;
import unnamed.FirstMatchFinder;
import unnamed.FlashlightUpdater;
import unnamed.FocusTimeoutTask;
import unnamed.InsetsListener;
import unnamed.JsonUtils;
import unnamed.CollectionHelpersKt;
import unnamed.Pair2;
import unnamed.ParcelException;
import unnamed.PhoneFormatter;
import unnamed.PhotoSaveListener;
import unnamed.PhotoSubscription;
import unnamed.ReceiptPreviewTask;
import unnamed.CameraCloser;
import unnamed.ScheduleRunnable;
import unnamed.ShapeBackground;
import unnamed.ShowHandler;
import unnamed.ThemeApplier;
import unnamed.ThemeApplierFactory;
import unnamed.ThemeColors;
import unnamed.ThemeHolder;
import unnamed.ThemeResolver;
import unnamed.TintedTextView;

public final class CameraActivity extends Activity implements TextureView.SurfaceTextureListener {
    /**
     * Intent extra holding the destination Uri; onCreate finishes at once unless it is a content
     * URI under this app's own ".files" authority.
     */
    private static final String EXTRA_OUTPUT = "output";
    /**
     * Boolean extra that switches the texts and, in onResume, schedules the delayed auto-capture
     * task.
     */
    private static final String EXTRA_RECEIPT = "receipt";
    /**
     * Bundle key under which permissionRequested survives recreation, so a declined prompt is not
     * shown again after rotation.
     */
    private static final String STATE_CAMERA_PERMISSION_REQUESTED = "cameraPermissionRequested";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code gets no denial message.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 92;
    /**
     * Only results carrying this request code are read in onActivityResult; all other results are
     * ignored.
     */
    private static final int PICK_PHOTO_REQUEST = 93;
    /**
     * Delay before the watchdog posted by captureStill runs: 6000 ms after the still request is
     * sent.
     */
    private static final long OPERATION_TIMEOUT_MS = 6000L;
    /**
     * Delay before autoCaptureTask first runs on the main thread in receipt mode, counted from
     * onResume.
     */
    private static final long AUTO_CAPTURE_DELAY_MS = 650L;
    /**
     * Byte limit handed to JsonUtils.readBytes for a picked photo: 10 * 1024 * 1024 = 10,485,760
     * bytes.
     */
    private static final int MAX_IMAGE_BYTES = 10 * 1024 * 1024;
    /**
     * Upper bound on JPEG width × height: 4000x3000 (exactly 12,000,000) passes, while 4032x3024
     * (12,192,768) is filtered out.
     */
    private static final long MAX_CAPTURE_PIXELS = 12_000_000L;

    /**
     * Main-looper handler, used here only to post and remove autoCaptureTask.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * takePicture sets this with compareAndSet, so a second tap while a capture runs does nothing;
     * onCaptureFailed and onResume clear it.
     */
    public final AtomicBoolean captureInProgress = new AtomicBoolean(false);
    public TextureView texture;
    public TintedTextView message;
    public ActionButton shutterButton;
    public ActionButton flashButton;
    /**
     * Created fresh in every onResume and set to null in onPause; camera callbacks, the image
     * listener and the timeouts all run on its looper.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder requestBuilder;
    public ImageReader imageReader;
    public Surface previewSurface;
    /**
     * Placeholder until openCamera2 picks a real size; updateTransform reads it to scale the
     * preview.
     */
    public Size previewSize = new Size(1280, 720);
    public Uri outputUri;
    /**
     * Lets onResume ask for the camera once; later resumes without permission show a settings hint
     * instead.
     */
    public boolean permissionRequested;
    /**
     * Volatile because the camera thread reads it. It is true between onResume and onPause, and
     * takePicture, openCamera2 and onCaptureFailed check it before touching the camera.
     */
    public volatile boolean cameraActive;
    public volatile boolean timedOut;
    /**
     * Stops openCamera2 from starting a second open while one is under way; it is cleared on
     * failure and in onPause.
     */
    public boolean cameraOpening;
    public boolean captureReady;
    public boolean flashEnabled;
    public boolean flashAvailable;
    public boolean receiptMode;
    public long sessionStartTime;
    public PhotoSubscription photoSubscription;
    public ReceiptPreviewTask autoCaptureTask;
    /**
     * Generation counter. onPause increments it, so runnables and listeners built earlier with the
     * old value hold an outdated token.
     */
    public volatile int sessionId;
    public int captureCount;
    /**
     * Assumed 90 until openCamera2 reads SENSOR_ORIENTATION; both the JPEG orientation and the
     * preview transform use it.
     */
    public int sensorOrientation = 90;
    /**
     * Starts as AF off, so isReadyForCapture skips the focus check until openCamera2 chooses a
     * mode.
     */
    public int afMode = CameraCharacteristics.CONTROL_AF_MODE_OFF;
    /**
     * Latest autofocus and exposure states; null until set. isReadyForCapture and advanceCapture
     * read them, and with null values the checks fail.
     */
    public Integer afState;
    public Integer aeState;
    public Long captureTime;
    /**
     * Kept so the pending timeouts can be removed from backgroundHandler in onPause,
     * onCaptureFailed and advanceCapture.
     */
    public FocusTimeoutTask focusTimeout;
    public CameraRetryTask aeTimeout;
    /**
     * Non-null only while a capture sequence is pending; advanceCapture returns at once when it is
     * null, and is cleared before the still is taken or on failure.
     */
    public CaptureDecider captureDecider;
    /**
     * Guards the camera fields that openCamera2, onPause, isReadyForCapture and updateShutterState
     * read or replace from different threads.
     */
    public final Object stateLock = new Object();
    public final ThemeHolder configHolder;

    /**
     * The holder is built here because it needs this activity; its value is later cast to
     * ThemeApplier and given the root layout in onCreate.
     */
    public CameraActivity() {
        ThemeApplierFactory factory = new ThemeApplierFactory(0, this);
        configHolder = new ThemeHolder(factory);
    }

    /**
     * Builds a text view with the given size, color and either the bold or the regular Montserrat
     * font, with font padding turned off.
     */
    public static final TintedTextView createLabel(CameraActivity activity, String text, float size, int color,
            boolean bold) {
        TintedTextView label = new TintedTextView(activity);
        label.setText(text);
        label.setTextSize(size);
        label.setIncludeFontPadding(false);
        label.setTextColor(color);
        label.setTypeface(label.getResources()
                .getFont(bold ? R.font.montserrat_bold : R.font.montserrat_regular));
        return label;
    }

    public final void takePicture() {
        // Bails out when the camera is stopped or another capture already holds the flag; the
        // compareAndSet both tests and claims it in one step.
        if (!cameraActive || !captureInProgress.compareAndSet(false, true)) {
            return;
        }

        // The token is taken before posting so the background runnable carries the generation that
        // was current at the tap.
        int token = sessionId;
        shutterButton.setEnabled(false);
        updateShutterState();
        message.setText("Фокусируем камеру и подбираем освещение…");
        Handler handler = backgroundHandler;
        // Handler.post returns false once the looper is quitting; in that case, or with no
        // handler, the flag is released and the user is told to reopen the camera.
        if (handler == null || !handler.post(new CameraOpenRunnable(this, token, 0))) {
            captureInProgress.set(false);
            showMessage("Камера остановлена. Откройте съёмку ещё раз.");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO_REQUEST || resultCode != RESULT_OK) return;
        try {
            ContentResolver edge = getContentResolver();
            Uri uri = data != null ? data.getData() : null;
            if (uri == null) {
                throw new IllegalArgumentException("No photo");
            }
            byte[] bytes;
            // The input stream is closed before the output is opened, so the whole photo is in
            // memory first, capped by MAX_IMAGE_BYTES.
            try (InputStream picked = edge.openInputStream(uri)) {
                if (picked == null) {
                    throw new IllegalStateException("Photo unavailable");
                }
                bytes = JsonUtils.readBytes(picked, MAX_IMAGE_BYTES);
            }
            // Runs on the read bytes before anything is written; if it throws, the catch below
            // shows the error and the output is left untouched.
            PhoneFormatter.detectMimeType(bytes, false);
            // Mode "w" opens the caller's URI for writing; the picked bytes are written unchanged.
            try (OutputStream out = edge.openOutputStream(outputUri, "w")) {
                if (out == null) {
                    throw new IllegalStateException("Output unavailable");
                }
                out.write(bytes);
            }
            // RESULT_OK is set only after the write has completed; on any failure the
            // RESULT_CANCELED set in onCreate stays.
            setResult(RESULT_OK);
            finish();
        } catch (Exception exc) {
            showMessage("Не удалось прочитать фото. Выберите другой файл.");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ((ThemeApplier) configHolder.value()).applyTheme();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window is created with it.
        setTheme(ThemeResolver.resolve(this).dark ? R.style.AppTheme : R.style.AppTheme_Light);
        super.onCreate(savedInstanceState);
        // Restores the flag from the Bundle; on a first launch there is no Bundle and it starts
        // false.
        permissionRequested = savedInstanceState != null
                && savedInstanceState.getBoolean(STATE_CAMERA_PERMISSION_REQUESTED);
        EdgeToEdge.enable(getWindow());

        // Default result, so closing or backing out reports a cancel unless a photo was written.
        setResult(RESULT_CANCELED);
        Uri output = getIntent().getParcelableExtra(EXTRA_OUTPUT);
        // Only write into a content URI served by this app's own file provider.
        if (!"content".equals(output != null ? output.getScheme() : null)
                || !(getPackageName() + ".files").equals(output.getAuthority())) {
            // Returning here leaves texture null, which onResume uses to skip all camera setup.
            finish();
            return;
        }
        outputUri = output;

        final LinearLayout layer = new LinearLayout(this);
        layer.setOrientation(LinearLayout.VERTICAL);
        layer.setBackgroundColor(ThemeColors.COLOR_BACKGROUND);
        layer.setPadding(dpToPx(24), dpToPx(24), dpToPx(24), dpToPx(24));
        // Window insets are handled by InsetsListener, created with code 0.
        layer.setOnApplyWindowInsetsListener(new InsetsListener(this, 0));

        final ActionButton close = new ActionButton(this);
        close.setText("✕");
        close.setContentDescription("Закрыть камеру");
        close.setTextSize(24);
        close.setBackground(null);
        close.setTextColor(ThemeColors.COLOR_TEXT_PRIMARY);
        close.setPadding(0, 0, 0, 0);
        close.setOnClickListener(new ClickListener(this, 1));
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dpToPx(40), dpToPx(38));
        closeParams.bottomMargin = dpToPx(24);
        layer.addView(close, closeParams);

        // Read after the close button is added; it decides the title, the hint text and whether
        // onResume schedules auto-capture.
        receiptMode = getIntent().getBooleanExtra(EXTRA_RECEIPT, false);
        layer.addView(createLabel(this, receiptMode ? "Сканируйте чек" : "Сфотографируйте приборную панель", 22,
                ThemeColors.COLOR_TEXT_PRIMARY, true));
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = dpToPx(6);
        hintParams.bottomMargin = dpToPx(24);
        layer.addView(createLabel(this, receiptMode
                        ? "Поместите весь чек в кадр. Когда итог читается и камера неподвижна, снимок сохранится автоматически. Можно снять кнопкой."
                        : "Снимайте пробег крупно: все цифры должны быть видны, без бликов. В темноте можно включить свет.",
                13, ThemeColors.COLOR_TEXT_SECONDARY, false),
                hintParams);

        FrameLayout previewFrame = new FrameLayout(this);
        previewFrame.setBackground(new ShapeBackground(this, ThemeColors.COLOR_CARD, dpToPx(16), dpToPx(1),
                ThemeColors.COLOR_DIVIDER, null, 32));
        // Clips the preview to the background's outline, since updateTransform may make the
        // texture larger than its frame.
        previewFrame.setClipToOutline(true);
        texture = new TextureView(this);
        // Registering this activity makes onSurfaceTextureAvailable call openCamera2 once the
        // surface exists.
        texture.setSurfaceTextureListener(this);
        previewFrame.addView(texture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Zero height with weight 1 lets the preview take all height left over by the other rows.
        layer.addView(previewFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        message = createLabel(this, "", 12, ThemeColors.COLOR_TEXT_SECONDARY, false);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dpToPx(8);
        layer.addView(message, messageParams);

        LinearLayout actions = new LinearLayout(this);
        actions.setGravity(Gravity.CENTER);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        ActionButton photo = new ActionButton(this);
        photo.setText("Фото");
        photo.setContentDescription("Выбрать фото");
        photo.setBackground(null);
        photo.setTextColor(ThemeColors.COLOR_TEXT_SECONDARY);
        photo.setAllCaps(false);
        photo.setTypeface(photo.getResources().getFont(R.font.montserrat_semibold));
        photo.setOnClickListener(new ClickListener(this, 2));
        actions.addView(photo, new LinearLayout.LayoutParams(0, dpToPx(48), 1.0f));

        ActionButton shutter = new ActionButton(this);
        shutter.setText("");
        shutter.setContentDescription("Сделать снимок");
        // The shutter starts disabled; onPause disables it again.
        shutter.setEnabled(false);
        GradientDrawable shutterBackground = new ShapeBackground(this, ThemeColors.COLOR_TEXT_PRIMARY, 0.0f, dpToPx(5), ThemeColors.COLOR_TEXT_SECONDARY,
                null, 32);
        shutterBackground.setShape(GradientDrawable.OVAL);
        shutter.setBackground(shutterBackground);
        shutter.setOnClickListener(new ClickListener(this, 3));
        shutterButton = shutter;
        actions.addView(shutter, new LinearLayout.LayoutParams(dpToPx(76), dpToPx(76)));

        ActionButton flash = new ActionButton(this);
        flash.setText("Свет");
        flash.setContentDescription("Включить фонарик");
        flash.setEnabled(false);
        flash.setBackground(null);
        flash.setTextColor(ThemeColors.COLOR_TEXT_SECONDARY);
        flash.setAllCaps(false);
        flash.setTypeface(flash.getResources().getFont(R.font.montserrat_semibold));
        flash.setOnClickListener(new ClickListener(this, 0));
        flashButton = flash;
        actions.addView(flash, new LinearLayout.LayoutParams(0, dpToPx(48), 1.0f));
        LinearLayout.LayoutParams actionsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(84));
        actionsParams.topMargin = dpToPx(16);
        layer.addView(actions, actionsParams);

        // The applier needs the root layout before applyTheme can run, so it is assigned after
        // setContentView.
        setContentView(layer);
        ThemeApplier applier = (ThemeApplier) configHolder.value();
        applier.rootLayout = layer;
        applier.applyTheme();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result) {
        // getClass() serves as a null check: a null argument throws NullPointerException here.
        permissions.getClass();
        result.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, result);
        // On a grant, the camera opens now if the surface exists; otherwise
        // onSurfaceTextureAvailable opens it later.
        if (requestCode == CAMERA_PERMISSION_REQUEST && result.length != 0
                && result[0] == PackageManager.PERMISSION_GRANTED) {
            if (texture.isAvailable()) {
                openCamera2();
            }
            return;
        }
        // Any denial for the camera request, including an empty result array, shows the hint about
        // picking a ready photo.
        boolean access = requestCode == CAMERA_PERMISSION_REQUEST;
        if (access) {
            showMessage("Доступ к камере не разрешён. Можно выбрать готовое фото.");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skips setup when onCreate bailed out or the activity is already finishing.
        if (texture == null || isFinishing()) return;
        cameraActive = true;
        captureInProgress.set(false);
        sessionStartTime = 0L;
        timedOut = false;
        // A new thread per resume, since onPause passes the old one to CameraCloser together with
        // the camera objects.
        HandlerThread thread = new HandlerThread("PelreRioCamera");
        thread.start();
        backgroundThread = thread;
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // In receipt mode a photo subscription and an auto-capture task are created with the
        // current token, and the task is posted after AUTO_CAPTURE_DELAY_MS.
        if (receiptMode) {
            int token = sessionId;
            photoSubscription = new PhotoSubscription(new ShowHandler(this, token, 0));
            autoCaptureTask = new ReceiptPreviewTask(this, token, 0);
            mainHandler.postDelayed(autoCaptureTask, AUTO_CAPTURE_DELAY_MS);
        }
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The prompt is shown at most once; a second resume without permission only shows a
            // message.
            if (permissionRequested) {
                showMessage("Разрешите камеру в настройках приложения или выберите готовое фото.");
                return;
            }
            permissionRequested = true;
            requestPermissions(new String[] {Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            return;
        }

        // If the surface is not ready yet, onSurfaceTextureAvailable will open the camera instead.
        if (texture.isAvailable()) {
            openCamera2();
        }
    }

    @Override
    public final void onPause() {
        if (autoCaptureTask != null) {
            mainHandler.removeCallbacks(autoCaptureTask);
        }
        autoCaptureTask = null;
        if (photoSubscription != null) {
            photoSubscription.close();
        }
        photoSubscription = null;
        synchronized (stateLock) {
            cameraActive = false;
            // After this increment, callbacks still queued with the old token carry a stale
            // generation.
            sessionId += 1;
            if (focusTimeout != null && backgroundHandler != null) {
                backgroundHandler.removeCallbacks(focusTimeout);
            }
            focusTimeout = null;
            if (aeTimeout != null && backgroundHandler != null) {
                backgroundHandler.removeCallbacks(aeTimeout);
            }
            aeTimeout = null;
            captureDecider = null;
            requestBuilder = null;
            captureReady = false;
            captureTime = null;
            flashEnabled = false;
            flashAvailable = false;
            updateShutterState();
            if (shutterButton != null) {
                shutterButton.setEnabled(false);
            }

            // Each field is copied and then nulled, so code running after the lock is released
            // finds no camera, while the copies go to the closer.
            CameraCaptureSession session = captureSession;
            captureSession = null;
            CameraDevice device = cameraDevice;
            cameraDevice = null;
            ImageReader images = imageReader;
            imageReader = null;
            Surface surface = previewSurface;
            previewSurface = null;
            HandlerThread thread = backgroundThread;
            backgroundThread = null;
            Handler handler = backgroundHandler;
            backgroundHandler = null;
            cameraOpening = false;

            // Release camera resources on the camera thread when it is still running.
            Runnable close = new CameraCloser(thread, session, device, images, surface);
            // If the thread is gone or its looper no longer accepts posts, the closer runs right
            // here on the main thread instead.
            if (handler == null || !handler.post(close)) {
                close.run();
            }
        }
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        outState.putBoolean(STATE_CAMERA_PERMISSION_REQUESTED, permissionRequested);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surface.getClass();
        openCamera2();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surface.getClass();
        updateTransform();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surface.getClass();
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        surface.getClass();
    }

    /**
     * Runs under stateLock. It picks a rear camera, reads its orientation, AF modes and flash
     * support, chooses the preview and JPEG sizes, creates the ImageReader, then asks
     * CameraManager to open the device with callbacks on the background thread.
     */
    public final void openCamera2() {
        synchronized (stateLock) {
            // Any failed precondition returns quietly; each caller may call again, since the
            // checks make repeat calls harmless.
            if (!cameraActive
                    || cameraOpening
                    || cameraDevice != null
                    || !texture.isAvailable()
                    || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return;
            cameraOpening = true;
            // Listeners created below get this token, so results from an open started before a
            // pause carry a stale generation.
            int openToken = sessionId;
            try {
                String[] cameraIds = getSystemService(CameraManager.class).getCameraIdList();
                // The map's initial capacity is never below 16.
                int capacity = CapacityCalc.mapCapacity(cameraIds.length);
                LinkedHashMap<String, CameraCharacteristics> all = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (String id : cameraIds) {
                    all.put(id, getSystemService(CameraManager.class).getCameraCharacteristics(id));
                }
                LinkedHashMap<String, CameraCharacteristics> backCameras = new LinkedHashMap<>();
                for (Map.Entry<String, CameraCharacteristics> entry : all.entrySet()) {
                    // Cameras with no LENS_FACING value, or facing any other way, are skipped.
                    Integer facing = entry.getValue().get(CameraCharacteristics.LENS_FACING);
                    if (facing == null || facing.intValue() != CameraMetadata.LENS_FACING_BACK) {
                        continue;
                    }
                    backCameras.put(entry.getKey(), entry.getValue());
                }
                // Each entry pairs a camera id with its array of available AF modes.
                ArrayList<Pair2> list = new ArrayList<>(backCameras.size());
                for (Map.Entry<String, CameraCharacteristics> entry : backCameras.entrySet()) {
                    list.add(new Pair2(entry.getKey(),
                            entry.getValue().get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)));
                }

                // Prefer a rear camera that can actually focus.
                Pair2 match = null;
                for (int index = 0; index < list.size(); index++) {
                    Pair2 element = list.get(index);
                    // A camera is taken when the mode picked from its AF list is neither OFF nor
                    // EDOF, that is, it can really autofocus; the first such camera in list order
                    // wins.
                    int mode = FirstMatchFinder.firstMatchingValue((int[]) element.second);
                    if (mode != CameraMetadata.CONTROL_AF_MODE_OFF && mode != CameraMetadata.CONTROL_AF_MODE_EDOF) {
                        match = element;
                        break;
                    }
                }
                if (match == null) {
                    // With no focusing camera, the first rear camera is used; no rear camera at
                    // all ends in the catch below.
                    match = (Pair2) CollectionOps.first(list);
                }
                String cameraId = match != null ? (String) match.first : null;
                if (cameraId == null) throw new IllegalStateException("No rear camera");

                CameraCharacteristics characteristics =
                        (CameraCharacteristics) CapacityCalc.getValue(backCameras, cameraId);
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) throw new IllegalStateException("No camera sizes");

                Integer so = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                // Defaults to 90 when the camera does not report an orientation.
                sensorOrientation = so != null ? so.intValue() : 90;
                // The focus mode used for every request is picked by the same helper used to
                // choose the camera.
                afMode = FirstMatchFinder.firstMatchingValue(
                        characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES));
                // Boolean.TRUE.equals treats a missing FLASH_INFO_AVAILABLE as no flash.
                flashAvailable = Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
                updateShutterState();

                // Preview: the largest size up to 1920x1080, otherwise the smallest available.
                Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
                ArrayList<Size> list1 = new ArrayList<>();
                for (Size element : sizes) {
                    // Example: from 4000x3000, 1920x1080 and 1280x720 only the last two pass, and
                    // 1920x1080 wins with an area of 2,073,600.
                    if (element.getWidth() <= 1920 && element.getHeight() <= 1080) {
                        list1.add(element);
                    }
                }
                Size size = null;
                Iterator<Size> iterator = list1.iterator();
                if (iterator.hasNext()) {
                    size = iterator.next();
                    int maxArea = size.getWidth() * size.getHeight();
                    while (iterator.hasNext()) {
                        Size next = iterator.next();
                        int area = next.getWidth() * next.getHeight();
                        if (maxArea < area) {
                            size = next;
                            maxArea = area;
                        }
                    }
                }
                // Only when no size fits within 1920x1080 does the smallest area win; an empty
                // size list throws, and the catch handles it.
                if (size == null) {
                    Size[] outSize = map.getOutputSizes(SurfaceTexture.class);
                    if (outSize.length == 0) {
                        throw new NoSuchElementException();
                    }
                    size = outSize[0];
                    int minArea = size.getWidth() * size.getHeight();
                    for (int i1 = 1; i1 < outSize.length; i1++) {
                        Size outSizeT = outSize[i1];
                        int area = outSizeT.getWidth() * outSizeT.getHeight();
                        if (minArea > area) {
                            size = outSizeT;
                            minArea = area;
                        }
                    }
                }
                previewSize = size;

                // Still capture: the largest JPEG size up to 12 MP, otherwise the smallest available.
                Size[] sizes2 = map.getOutputSizes(ImageFormat.JPEG);
                ArrayList<Size> list3 = new ArrayList<>();
                for (Size element : sizes2) {
                    // The area is compared as a long against MAX_CAPTURE_PIXELS.
                    if ((long) element.getWidth() * element.getHeight() <= MAX_CAPTURE_PIXELS) {
                        list3.add(element);
                    }
                }
                Size size3 = null;
                Iterator<Size> iterator1 = list3.iterator();
                if (iterator1.hasNext()) {
                    size3 = iterator1.next();
                    int maxArea = size3.getWidth() * size3.getHeight();
                    while (iterator1.hasNext()) {
                        Size next = iterator1.next();
                        int area = next.getWidth() * next.getHeight();
                        if (maxArea < area) {
                            size3 = next;
                            maxArea = area;
                        }
                    }
                }
                // With no JPEG size at or under 12 MP, the smallest one is used instead.
                if (size3 == null) {
                    Size[] sizes3 = map.getOutputSizes(ImageFormat.JPEG);
                    if (sizes3.length == 0) {
                        throw new NoSuchElementException();
                    }
                    size3 = sizes3[0];
                    int minArea = size3.getWidth() * size3.getHeight();
                    for (int i3 = 1; i3 < sizes3.length; i3++) {
                        Size outSizeT = sizes3[i3];
                        int area = outSizeT.getWidth() * outSizeT.getHeight();
                        if (minArea > area) {
                            size3 = outSizeT;
                            minArea = area;
                        }
                    }
                }

                // The reader holds at most 2 JPEG images; new images are handled by
                // PhotoSaveListener on the camera thread with this open's token.
                ImageReader images = ImageReader.newInstance(size3.getWidth(),
                        size3.getHeight(), ImageFormat.JPEG, 2);
                images.setOnImageAvailableListener(new PhotoSaveListener(this, openToken),
                        backgroundHandler);
                imageReader = images;
                // The open is asynchronous; CameraStateCallback gets the same token and runs on
                // backgroundHandler.
                getSystemService(CameraManager.class).openCamera(
                        cameraId, new CameraStateCallback(this, openToken), backgroundHandler);
            } catch (Exception ignored) {
                // Clearing the flag lets a later resume or surface event try the open again.
                cameraOpening = false;
                showMessage("Не удалось открыть камеру. Разрешите доступ или выберите готовое фото.");
            }
        }
    }

    /**
     * Ends a failed capture: drops the decider and timeouts, releases captureInProgress, posts a
     * UI runnable (code 8), sends an AF cancel, restarts the repeating preview, then shows the
     * message.
     */
    public final void onCaptureFailed(String text, Exception cause) {
        // A null cause means the failure came from focus or a timeout rather than an exception,
        // and is logged as such.
        String reason = cause != null ? cause.getClass().getSimpleName() : "focus_or_timeout";
        Log.w("PelreRioPhoto", "camera_capture_failed:" + reason);
        captureDecider = null;
        captureTime = null;
        if (focusTimeout != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(focusTimeout);
        }
        focusTimeout = null;
        if (aeTimeout != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(aeTimeout);
        }
        aeTimeout = null;
        captureInProgress.set(false);
        runOnUiThread(new CameraOpenRunnable(this, sessionId, 8));
        updateShutterState();
        try {
            CaptureRequest.Builder builder = requestBuilder;
            if (builder != null && cameraActive) {
                int normMode = afMode;
                // Cancel a pending autofocus trigger before resuming the preview.
                if (normMode != CameraMetadata.CONTROL_AF_MODE_OFF
                        && normMode != CameraMetadata.CONTROL_AF_MODE_EDOF) {
                    // The cancel goes out as a single capture, then the trigger is set back to
                    // IDLE so the repeating request built next does not keep cancelling focus.
                    builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
                    CameraCaptureSession session = captureSession;
                    if (session != null) {
                        session.capture(builder.build(), null, backgroundHandler);
                    }
                    builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                }
                CameraCaptureSession session = captureSession;
                if (session != null) {
                    // The repeating preview restarts with the current sessionId, not the token of
                    // the failed capture.
                    session.setRepeatingRequest(builder.build(), new CaptureListener(this, sessionId),
                            backgroundHandler);
                }
            }
        } catch (Exception failure) {
            Log.w("PelreRioPhoto", "camera_preview_resume_failed:" + failure.getClass().getSimpleName());
        }
        showMessage(text);
    }

    /**
     * True only with an open device and session, captureReady set, focus either unused (OFF or
     * EDOF) or passively focused or locked, and exposure converged or locked; a null state never
     * matches.
     */
    public final boolean isReadyForCapture() {
        synchronized (stateLock) {
            boolean hasExposure;
            if (cameraActive && cameraDevice != null && captureSession != null && captureReady
                    && (afMode == CameraMetadata.CONTROL_AF_MODE_OFF
                    || afMode == CameraMetadata.CONTROL_AF_MODE_EDOF
                    || CollectionHelpersKt.listOf(new Integer[] {CameraMetadata.CONTROL_AF_STATE_PASSIVE_FOCUSED,
                    CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED}).contains(afState))
                    && CollectionHelpersKt.listOf(new Integer[] {CameraMetadata.CONTROL_AE_STATE_CONVERGED,
                    CameraMetadata.CONTROL_AE_STATE_LOCKED}).contains(aeState)) {
                hasExposure = true;
            } else {
                hasExposure = false;
            }
            return hasExposure;
        }
    }

    /**
     * Moves one step forward through the capture sequence chosen by captureDecider from the latest
     * AF and AE states and elapsedRealtime; any exception here ends in onCaptureFailed.
     */
    public final void advanceCapture(int token, int attempt) {
        CaptureDecider decider = captureDecider;
        if (decider == null) {
            return;
        }
        try {
            // The result's ordinal selects the branch: 0 waits, 1 runs an exposure precapture, 2
            // takes the still; any other value throws.
            int step = decider.decide(afState, aeState, SystemClock.elapsedRealtime()).ordinal();
            switch (step) {
                case 0:
                    // Still waiting for focus and exposure.
                    break;
                case 1: {
                    CaptureRequest.Builder builder = requestBuilder;
                    if (builder == null) {
                        throw new IllegalStateException("Preview unavailable");
                    }
                    // Starts the AE precapture sequence with a single capture carrying this token.
                    builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START);
                    try {
                        captureSession.capture(builder.build(), new CaptureListener(this, token), backgroundHandler);
                    } finally {
                        // The finally block returns the trigger to IDLE even if capture throws, so
                        // later requests built from this builder do not restart precapture.
                        builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
                    }
                    break;
                }
                case 2:
                    // Clearing the decider first means results that arrive later cannot start a
                    // second still.
                    captureDecider = null;
                    if (focusTimeout != null && backgroundHandler != null) {
                        backgroundHandler.removeCallbacks(focusTimeout);
                    }
                    focusTimeout = null;
                    captureStill(token, attempt);
                    break;
                default:
                    throw new ParcelException();
            }
        } catch (Exception e) {
            onCaptureFailed("Снимок не получился. Попробуйте ещё раз.", e);
        }
    }

    /**
     * Sends the still request: it logs the states, posts UI runnable code 5, builds a
     * STILL_CAPTURE request aimed only at the ImageReader, sets orientation and quality, sends it,
     * and arms the watchdog.
     */
    public final void captureStill(int token, int attempt) throws CameraAccessException {
        Integer focus = afState;
        // A missing state is logged as -1.
        int af = focus != null ? focus.intValue() : -1;
        Integer exposure = aeState;
        Log.i("PelreRioPhoto",
                "camera_capture_ready:af=" + af + ";ae=" + (exposure != null ? exposure.intValue() : -1));

        runOnUiThread(new CameraOpenRunnable(this, token, 5));
        CameraDevice device = cameraDevice;
        if (device != null) {
            CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            applyCommonSettings(builder);
            // The AF trigger is IDLE so the still request does not start a new focus scan.
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            // The rotation values 1, 2 and 3 stand for Surface.ROTATION_90, ROTATION_180 and
            // ROTATION_270, mapped here to degrees.
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            int degrees;
            switch (rotation) {
                case 1:
                    degrees = 90;
                    break;
                case 2:
                    degrees = 180;
                    break;
                case 3:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }

            // Rotate the JPEG so it matches the current display orientation.
            builder.set(CaptureRequest.JPEG_ORIENTATION, (sensorOrientation - degrees + 360) % 360);
            builder.set(CaptureRequest.JPEG_QUALITY, (byte) 95);
            captureSession.capture(builder.build(), new CaptureResultListener(this, token, attempt), backgroundHandler);
            // The watchdog gets the same token and attempt and runs after OPERATION_TIMEOUT_MS; it
            // is stored in aeTimeout so onPause and onCaptureFailed can remove it.
            CameraRetryTask watchdog = new CameraRetryTask(this, token, attempt);
            aeTimeout = watchdog;
            Handler handler = backgroundHandler;
            if (handler != null) {
                handler.postDelayed(watchdog, OPERATION_TIMEOUT_MS);
            }
            return;
        }
        // Reached only when the camera device is null.
        CryptoHelper.throwIllegalState("Camera closed");
    }

    /**
     * Reads the flash flags under stateLock and posts a FlashlightUpdater with the current
     * sessionId. ok needs an active, ready camera, no capture running and flash available, so
     * without flash it is always false.
     */
    public final void updateShutterState() {
        synchronized (stateLock) {
            boolean available = flashAvailable;
            boolean enabled = flashEnabled;
            boolean ok = cameraActive && captureReady && !captureInProgress.get() && available;
            runOnUiThread(new FlashlightUpdater(this, sessionId, ok, available, enabled));
        }
    }

    public final void applyCommonSettings(CaptureRequest.Builder b) {
        b.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
        // Every request built here uses the AF mode chosen in openCamera2, along with auto
        // exposure and auto white balance.
        b.set(CaptureRequest.CONTROL_AF_MODE, afMode);
        b.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
        b.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO);
        // The torch lights only when the camera has a flash and the user has turned it on.
        b.set(CaptureRequest.FLASH_MODE,
                flashAvailable && flashEnabled ? CameraMetadata.FLASH_MODE_TORCH : CameraMetadata.FLASH_MODE_OFF);
    }

    public final int dpToPx(int dp) {
        // The cast truncates: at density 2.75, 24 dp gives 66 px and 5 dp gives 13 (13.75 rounded
        // down).
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    // Scales the preview to fill its frame and rotates it to match the display.
    public final void updateTransform() {
        ViewParent parent = texture.getParent();
        FrameLayout container = (FrameLayout) parent;
        if (container.getWidth() == 0 || container.getHeight() == 0) {
            return;
        }

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // The buffer is treated as swapped when sensor and display orientations differ by 90 or
        // 270 degrees. Sensor 90 at rotation 0 gives 90 % 180 ≠ 0, so a 1920x1080 preview counts
        // as 1080 wide and 1920 high.
        boolean swapped = (sensorOrientation - rotation * 90 + 360) % 180 != 0;
        int dh = swapped ? previewSize.getHeight() : previewSize.getWidth();
        int dls = swapped ? previewSize.getWidth() : previewSize.getHeight();

        // The larger ratio fills the frame and crops the overflow. For a 1000x1500 frame and
        // 1080x1920, the ratios are 0.926 and 0.781, giving a 1000x1778 texture centered in the
        // frame.
        double scale = Math.max((float) container.getWidth() / dh, (float) container.getHeight() / dls);
        int scaledW = (int) Math.ceil(dh * scale);
        int scaledH = (int) Math.ceil(dls * scale);
        // Params are replaced only when the size really changes, since setLayoutParams requests
        // another layout pass.
        if (texture.getLayoutParams().width != scaledW
                || texture.getLayoutParams().height != scaledH) {
            texture.setLayoutParams(new FrameLayout.LayoutParams(scaledW, scaledH, Gravity.CENTER));
        }

        RectF viewRect = new RectF(0.0f, 0.0f, scaledW, scaledH);
        Matrix matrix = new Matrix();
        // Rotation 2 just turns the image 180 degrees. Rotations 1 and 3 map the view onto a
        // buffer rectangle with width and height swapped, scale it back to cover, then rotate by
        // -90 or +90 degrees. Rotation 0 keeps the identity matrix.
        switch (rotation) {
            case 2:
                matrix.postRotate(180.0f, viewRect.centerX(), viewRect.centerY());
                break;
            case 1:
            case 3: {
                RectF bufferRect = new RectF(0.0f, 0.0f, previewSize.getHeight(), previewSize.getWidth());
                bufferRect.offset(viewRect.centerX() - bufferRect.centerX(),
                        viewRect.centerY() - bufferRect.centerY());
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                float max = Math.max(viewRect.height() / previewSize.getHeight(),
                        viewRect.width() / previewSize.getWidth());
                matrix.postScale(max, max, viewRect.centerX(), viewRect.centerY());
                matrix.postRotate((rotation - 2) * 90.0f, viewRect.centerX(), viewRect.centerY());
                break;
            }
            default:
                break;
        }
        texture.setTransform(matrix);
    }

    /**
     * Posts through runOnUiThread, so the camera thread and the catch blocks can call it as well.
     */
    public final void showMessage(String text) {
        runOnUiThread(new ScheduleRunnable(0, this, text));
    }
}
