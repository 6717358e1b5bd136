/*
 * Runs a CameraX preview with a capture button and saves each shot as a JPEG file in app storage.
 * After camera permission is confirmed or granted, startCamera waits for the camera provider on
 * the main thread and binds preview, analysis and capture to this activity's lifecycle. Each tap
 * plays a shutter sound, shows an animation and saves to a new temp file through the single-thread
 * executor. The save callback records an Attachment, with an optional copy, in imageStore and
 * updates the count. Back returns the whole imageStore under CAMERAX_DATA, while a result on
 * request 6501 with IS_OK returns only the last imagePath.
 */
package com.dalveno.generic.ui.camerax;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.CommonUtils;
import app.util.DateUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.BaseActivity;

import app.model.Attachment;
import model.CaptureData;

public class CameraXActivity extends BaseActivity {

    /**
     * Absolute path of the most recently saved image; it is written on the executor thread in
     * onImageSaved.
     */
    private String imagePath;
    /**
     * Stays false if the intent has no extras, which selects the front lens.
     */
    private boolean backCamera;
    private PreviewView previewView;
    private ImageView captureButton;
    private LottieAnimationView loadingAnimation;
    private TextView countText;
    /**
     * Single background thread on which the capture callbacks run, so saves are recorded one at a
     * time; it is shut down in onDestroy.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * When true, each saved image also gets a copy_of_ sibling file whose path is stored in the
     * attachment.
     */
    private boolean copyImage;
    private final MediaActionSound shutterSound = new MediaActionSound();
    private Context context = this;
    private final String[] permissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Accumulates every saved image as an Attachment and is the result returned on back press.
     */
    private CaptureData imageStore = new CaptureData();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_camerax);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            backCamera = bundle.getBoolean("IS_BACK_CAMERA", true);
            // With extras present, missing keys give the back camera and no copy; without extras,
            // both flags stay false.
            copyImage = bundle.getBoolean("SHOULD_COPY_IMAGE", false);
        }
    }

    @Override
    protected void bindViews() {
        previewView = findViewById(R.id.camera);
        captureButton = findViewById(R.id.iv_capture);
        loadingAnimation = findViewById(R.id.animation_view);
        countText = findViewById(R.id.tv_image_count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the latest imagePath is returned, not imageStore; it is null if no picture has been
        // saved yet.
        if (requestCode == 6501 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean isOk = bundle.getBoolean("IS_OK");
                if (isOk) {
                    Intent intent = new Intent();
                    intent.putExtra("IMAGE_PATH", imagePath);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The full capture set is returned with RESULT_OK even if no picture was taken.
        intent.putExtra("CAMERAX_DATA", imageStore);
        setResult(Activity.RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // countText must already be bound here, because it is used right after super.onCreate.
        countText.setText("0");
        // The camera starts at once if permission is already held; otherwise starting waits for
        // onRequestPermissionsResult.
        if (hasCameraPermission()) {
            startCamera();
        } else {
            requestCameraPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ExecutorService) executor).shutdown();
        shutterSound.release();
    }

    private boolean hasCameraPermission() {
        // Returns false on the first permission not granted; with the single entry, this is just
        // the camera check.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 matches requestCameraPermission; the permission is checked again instead of reading
        // grantResults.
        if (requestCode == 1001) {
            if (hasCameraPermission()) {
                startCamera();
            } else {
                // User denied to grant permission
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT)
                        .show();
                // The activity closes without calling setResult.
                finish();
            }
        }
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, permissions, 1001);
    }

    private void startCamera() {
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor once the provider future completes. A failed or
        // interrupted get leaves the camera unbound and the capture button without a click
        // listener.
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    bindCameraUseCases(cameraProvider);
                } catch (ExecutionException | InterruptedException ignored) {
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();

        int lensFacing = (backCamera) ? CameraSelector.LENS_FACING_BACK :
                CameraSelector.LENS_FACING_FRONT;

        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();

        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();

        // Rotation is read from the display once, at bind time, and applied to every later
        // capture.
        ImageCapture imageCapture =
                new ImageCapture.Builder()
                        .setTargetRotation(this.getWindowManager().getDefaultDisplay().getRotation())
                        .build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // All three use cases follow this activity's lifecycle; the analysis use case has no
        // analyzer set.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture);
        // The click listener is attached only after binding, so the button does nothing until the
        // camera is bound.
        captureButton.setOnClickListener(view -> onCaptureClicked(imageCapture, view));
    }

    private void onCaptureClicked(ImageCapture imageCapture, View view) {
        // Sound and animation start before the save, so feedback comes at tap time rather than
        // when the file is written.
        shutterSound.play(MediaActionSound.SHUTTER_CLICK);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCaptureAnimation();
            }
        });
        takePicture(imageCapture);
    }

    private void showCaptureAnimation() {
        loadingAnimation.setVisibility(View.VISIBLE);
        loadingAnimation.playAnimation();
        // Old listeners are removed first, so repeated taps do not stack extra listeners on the
        // animation view.
        loadingAnimation.removeAllAnimatorListeners();
        loadingAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                loadingAnimation.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void takePicture(ImageCapture imageCapture) {
        File imageFile = createImageFile();
        // A null file means temp-file creation failed, and the tap saves nothing.
        if (imageFile == null) {
            return;
        }
        // createTempFile already creates the file, so exists() is normally true and the capture
        // goes ahead.
        boolean isExisting = true;
        if (!imageFile.exists()) {
            isExisting = imageFile.mkdir();
        }
        if (isExisting) {
            ImageCapture.OutputFileOptions outputFileOptions =
                    new ImageCapture.OutputFileOptions.Builder(imageFile).build();
            // The picture is written to imageFile, and both callbacks run on executor, off the
            // main thread.
            imageCapture.takePicture(
                    outputFileOptions,
                    executor,
                    new ImageCapture.OnImageSavedCallback() {
                        @Override
                        public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                            final String msg = "Pic captured at " + imageFile.getAbsolutePath();
                            imagePath = imageFile.getAbsolutePath();
                            String copyFilePath = null;
                            if (copyImage) {
                                copyFilePath = copyImageFile(imagePath);
                            }
                            Log.d("asdImagePath", msg);
                            // The list may be null before the first save, so a new list is
                            // started; either way it is stored back into imageStore.
                            List<Attachment> images = imageStore.getImages();
                            if (images == null) {
                                images = new ArrayList<>();
                            }
                            images.add(createImageItem(imagePath, copyFilePath));
                            imageStore.setImages(images);
                            final List<Attachment> capturedImages = images;
                            // This callback runs on the executor, so the count update is posted to
                            // the UI thread using the list captured above.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    countText.setText(capturedImages.size() + "");
                                }
                            });
                        }

                        @Override
                        public void onError(@NonNull ImageCaptureException error) {
                            // A failed save is only logged; no attachment is added and the count
                            // is unchanged.
                            error.printStackTrace();
                            Log.d("asdImage", "Image saved error");
                        }
                    }
            );
        }
    }


    /**
     * copyFilePath is null when copying is off or when the source file was missing.
     */
    private Attachment createImageItem(String imagePath, String copyFilePath) {
        Attachment attachment = new Attachment();
        attachment.setPath(imagePath);
        attachment.setCopyPath(copyFilePath);
        return attachment;
    }

    private File createImageFile() {
        File imageFile = null;
        try {
            // Seconds since the epoch plus the date string form the prefix; createTempFile appends
            // its own random part, so two shots in the same second still get distinct names.
            String timeStamp = Long.toString(System.currentTimeMillis() / 1000);
            String imageFileName = "Acme_" + DateUtils.getDateString()
                    + "_" + timeStamp;
            // Uses the app's external files directory when external storage is available,
            // otherwise the internal files directory.
            File storageDir = (CommonUtils.hasExternalStorage()) ?
                    context.getExternalFilesDir(null) :
                    context.getFilesDir();
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
            String currentPhotoPath = imageFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * Creates copy_of_<name> beside the original, so dir/a.jpg gives dir/copy_of_a.jpg. It returns
     * CommonUtils.copyFile's result, or null when the source file does not exist.
     */
    private String copyImageFile(String imagePath) {
        String filePath = null;
        File file = new File(imagePath);
        if (file.exists()) {
            File copyFile = new File(file.getParent(), "copy_of_" + file.getName());
            filePath = CommonUtils.copyFile(file, copyFile);
        }
        return filePath;
    }
}
