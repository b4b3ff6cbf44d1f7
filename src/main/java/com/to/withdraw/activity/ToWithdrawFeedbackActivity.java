/*
 * Collects a feedback form and sends it only when no picked screenshot is still uploading. A
 * picked image goes to a single background thread. showImage, uploadImage and
 * onImageUploadFinished are the package-level hooks for the work that follows. imagePathMap is
 * shared with the upload threads and records each picture's state. Submitting sets a waiting flag.
 * submitIfWaiting runs again after each upload ends and after each delete, so the request goes out
 * on the first run that finds no entry still equal to its own key.
 */
package com.to.withdraw.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.to.base.common.StatusBarUtil;
import com.to.base.common.TLog;
import com.to.base.common.ToastUtils;
import com.to.base.network2.WithdrawApi;
import com.to.withdraw.R;
import com.to.withdraw.helper.TcCosHelper;
import com.to.withdraw.ui.ScreenCaptureAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 意见反馈: a problem type, a description, up to three screenshots and a contact. Each picked
 * screenshot is copied, shown and uploaded at once; the feedback is sent with the URLs of the
 * screenshots still shown and uploaded, after any upload still running has ended.
 */
public class ToWithdrawFeedbackActivity extends BaseWithdrawActivity
        implements ScreenCaptureAdapter.ScreenCaptureListener, View.OnClickListener {

    /**
     * Checked in onActivityResult, so only the result of this picker starts an image load.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;

    /**
     * Local path of each picture → the same path while its upload runs, then its remote URL. A
     * failed upload or a delete drops the entry.
     */
    final Map<String, String> imagePathMap = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /**
     * Sent unchanged as the feedback type. It starts at 0, the spinner's first entry.
     */
    int feedbackTypeIndex;
    ScreenCaptureAdapter imageAdapter;

    /**
     * The same list object is given to ScreenCaptureAdapter, which draws the thumbnails from it.
     */
    private final List<String> pictures = new ArrayList<>();
    /**
     * One thread runs loads and deletes in the order they were queued, so a delete queued after a
     * load runs after it.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private TextView screenCaptureText;
    private EditText problemEdit;
    private EditText contactEdit;
    /**
     * Submit was pressed while uploads were running: the feedback goes when the last one ends.
     */
    private boolean submitWaiting;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ToWithdrawFeedbackActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_withdraw_feedback);
        StatusBarUtil.setTranslucent(this, 0, findViewById(R.id.fl_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        problemEdit = findViewById(R.id.et_problem);
        contactEdit = findViewById(R.id.et_contact_details);
        screenCaptureText = findViewById(R.id.tv_screen_capture);

        Spinner spinner = findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(this,
                R.array.to_wd_feedback_type, R.layout.to_item_feedback_select);
        typeAdapter.setDropDownViewResource(R.layout.to_item_feedback_select);
        spinner.setAdapter(typeAdapter);
        spinner.setOnItemSelectedListener(new FeedbackSpinnerListener(this));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter calls back through the listener set next for the add and delete taps.
        imageAdapter = new ScreenCaptureAdapter(this, pictures);
        imageAdapter.setListener(this);
        recyclerView.setAdapter(imageAdapter);
        // Sets the caption for the empty list before any picture exists.
        updateImageViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks already queued still run after shutdown.
        worker.shutdown();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_submit) {
            onSubmitClick();
        }
    }

    @Override
    public void onAddClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            // With no picker app on the device, the tap is only logged and nothing is added.
            TLog.e("ToSdk", "ToWithdrawFeedbackActivity", "no image picker", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no content Uri, is ignored.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Copying and decoding the picked image stay off the UI thread.
            worker.execute(new FeedbackImageLoadRunnable(this, data.getData()));
        }
    }

    @Override
    public void onDeleteClick(String path) {
        // With the entry gone, submitIfWaiting neither waits for this path nor sends its URL.
        imagePathMap.remove(path);
        // The file is removed on the worker, after any load of it that is still queued.
        worker.execute(new FeedbackDeleteFileRunnable(this, path));
        updateImageViews();
        // The deleted picture may have been the last upload that a pending submit was waiting for.
        submitIfWaiting();
    }

    void showImage(String path) {
        // Posted to the UI thread, so this can be called from the worker thread.
        runOnUiThread(new FeedbackShowImageRunnable(this, path));
    }

    void uploadImage(String path) {
        // The callback keeps the local path, so the result can be matched to that path's map
        // entry.
        TcCosHelper.uploadImage(this, path, new FeedbackUploadCallback(this, path));
    }

    void onImageUploadFinished(String path) {
        // submitWaiting and the views are only touched on the UI thread, so the end of an upload,
        // which may arrive on another thread, is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                submitIfWaiting();
            }
        });
    }

    void updateImageViews() {
        // Counts the adapter's pictures, not imagePathMap, so a picture whose upload failed still
        // counts while it is shown.
        int count = imageAdapter.getPictureCount();
        screenCaptureText.setText(count == 0 ? getString(R.string.to_wd_screen_capture_optional)
                : getString(R.string.to_wd_screen_capture_current, count));
    }

    private void onSubmitClick() {
        // Trimmed first, so a field holding only spaces counts as empty. Both fields are required.
        if (TextUtils.isEmpty(problemEdit.getText().toString().trim())) {
            ToastUtils.show(R.string.to_wd_plz_input_feedback);
            return;
        }
        if (TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
            ToastUtils.show(R.string.to_wd_plz_input_contact_details);
            return;
        }
        // A flag rather than a direct send: a submit pressed during an upload goes out when a
        // later upload end or delete reruns the check.
        submitWaiting = true;
        submitIfWaiting();
    }

    private void submitIfWaiting() {
        if (!submitWaiting || isFinishing()) {
            return;
        }
        List<String> imageUrls = new ArrayList<>();
        // Iterating a synchronizedMap needs its lock held for the whole loop, or a put from an
        // upload thread could break the iteration.
        synchronized (imagePathMap) {
            for (Map.Entry<String, String> entry : imagePathMap.entrySet()) {
                // A value equal to its key has not yet been replaced by its URL. The whole send is
                // put off, and the flag stays set for the next call.
                if (entry.getKey().equals(entry.getValue())) {
                    // still uploading
                    return;
                }
                // The map keeps insertion order, so the URLs are sent in the order the pictures
                // were added.
                imageUrls.add(entry.getValue());
            }
        }
        // Cleared before the request, so later upload ends or deletes do not send it again.
        submitWaiting = false;
        // Both texts are read again here, so edits made while waiting for uploads are included.
        WithdrawApi.submitFeedback(feedbackTypeIndex, problemEdit.getText().toString().trim(),
                contactEdit.getText().toString().trim(), imageUrls, new FeedbackSubmitCallback(this));
    }
}
