/*
 * A hold-to-talk gesture drives one recognition session at a time. A press calls startListening,
 * which checks the microphone permission and whether recognition is available, ends any earlier
 * session, reserves a fresh WAV file and starts a new SpeechRecognizer; a release calls
 * stopListening. The recognizer's callbacks append audio through writeWav and end the session
 * through finish, which works out the length in seconds and calls the listener. finish, hide and
 * detaching all go through cancelListening, which destroys the recognizer and closes the WAV file,
 * writing its header.
 */
package com.nortetec.redhat.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nortetec.redhat.base.permission.PermissionCallback;
import com.nortetec.redhat.base.permission.PermissionManager;
import com.nortetec.redhat.listener.VoiceRecognitionListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Voice input panel. show() opens it over the screen; while the user holds its button the
 * platform SpeechRecognizer listens, and on release the recognised text and the recording's length
 * go to the listener. The audio the recognizer hands back is kept as a WAV file at one fixed path
 * (getRecordWavFilePath), so a screen opened with the result can upload the same recording.
 * Tapping outside the panel closes it.
 */
public class VoiceView extends FrameLayout {

    /** The recognizer's buffers: 16 kHz, mono, 16-bit PCM. */
    private static final int SAMPLE_RATE = 16000;
    /**
     * openWavFile reserves this many zero bytes so the PCM data starts right after them, and
     * closeWavFile overwrites them once the data length is known.
     */
    private static final int WAV_HEADER_SIZE = 44;

    private final TextView statusView;
    private final TextView talkButton;
    /**
     * May stay null; a missing microphone permission then only shows a message instead of asking
     * for it.
     */
    private PermissionManager permissionManager;
    private VoiceRecognitionListener listener;
    private SpeechRecognizer recognizer;
    /**
     * Open only from openWavFile until closeWavFile. It is null when no recording is being written
     * or when opening or writing failed, and writeWav then drops buffers.
     */
    private RandomAccessFile wavFile;
    /**
     * Times from SystemClock.elapsedRealtime. endTime is 0 until the button is released or speech
     * ends, whichever comes first; finish fills it in if neither has happened.
     */
    private long startTime, endTime;

    public VoiceView(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Half-transparent black over the whole area; the click listener below closes the panel
        // when this dim part is tapped.
        setBackgroundColor(Color.parseColor("#80000000"));
        setVisibility(GONE);
        setOnClickListener(v -> hide());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setBackgroundColor(Color.WHITE);
        int padding = (int) (24 * density);
        panel.setPadding(padding, padding, padding, padding);
        // Clickable, so taps on the panel are consumed here and do not reach the outer click
        // listener that closes the view.
        panel.setClickable(true);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setTextColor(Color.parseColor("#333333"));
        statusView.setText("按住说话");
        panel.addView(statusView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        talkButton = new TextView(context);
        talkButton.setGravity(Gravity.CENTER);
        talkButton.setTextColor(Color.WHITE);
        talkButton.setText("按住说话");
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#3D7EFF"));
        talkButton.setBackground(circle);
        int size = (int) (88 * density);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(size, size);
        buttonParams.topMargin = (int) (16 * density);
        panel.addView(talkButton, buttonParams);
        // Returning true for every event keeps the button as the target of the whole gesture, so
        // it still gets the UP or CANCEL that ends listening.
        talkButton.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startListening();
                    return true;
                case MotionEvent.ACTION_UP:
                // CANCEL counts as a release, so a gesture taken away by a parent still stops the
                // recognizer instead of leaving it listening.
                case MotionEvent.ACTION_CANCEL:
                    stopListening();
                    return true;
            }
            return true;
        });
    }

    /**
     * permissionManager asks for the microphone when it is not granted yet. mode is 0 in a form
     * (AddCloudActivity) and 1 on the home screen; both record and recognise the same way.
     */
    public void init(PermissionManager permissionManager, int mode) {
        this.permissionManager = permissionManager;
    }

    public void setOnVoiceRecognitionFinishedListener(VoiceRecognitionListener listener) {
        this.listener = listener;
    }

    public void show() {
        statusView.setText("按住说话");
        setVisibility(VISIBLE);
    }

    /**
     * Tapping outside aborts any running session through cancelListening; the listener is not
     * called.
     */
    private void hide() {
        cancelListening();
        setVisibility(GONE);
    }

    /**
     * The path is the same on every call, inside the app's cache directory. Each new session
     * deletes and rewrites this file, so a caller must use it before the next press.
     */
    public String getRecordWavFilePath() {
        return new File(getContext().getCacheDir(), "voice_record.wav").getAbsolutePath();
    }

    private void startListening() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (permissionManager == null) {
                statusView.setText("需要录音权限");
                return;
            }
            // The answer only updates the status text and no session is started, so the user
            // presses again once permission is granted.
            permissionManager.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    statusView.setText("按住说话");
                }

                @Override
                public void onDenied() {
                    statusView.setText("需要录音权限");
                }
            });
            return;
        }
        if (!SpeechRecognizer.isRecognitionAvailable(getContext())) {
            statusView.setText("语音识别不可用");
            return;
        }
        // Ends any earlier session first, so its recognizer is destroyed and its WAV file closed
        // before openWavFile deletes and reopens the same path.
        cancelListening();
        openWavFile();
        recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        recognizer.setRecognitionListener(new Listener());
        // Free-form recognition with the language tag zh-CN and partial results, which
        // onPartialResults shows while the button is held.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        startTime = SystemClock.elapsedRealtime();
        // Cleared so that onEndOfSpeech and finish can tell this session has not been stopped yet.
        endTime = 0;
        recognizer.startListening(intent);
        statusView.setText("正在聆听，松开结束");
    }

    private void stopListening() {
        // recognizer is null when the press started no session (no permission, no recognizer) or
        // the session already finished, so a release then does nothing.
        if (recognizer == null) return;
        endTime = SystemClock.elapsedRealtime();
        // Asks for results rather than cancelling; the outcome comes later through onResults or
        // onError, and both of them call finish.
        recognizer.stopListening();
        statusView.setText("正在识别...");
    }

    private void cancelListening() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        closeWavFile();
    }

    private void finish(int what, String result) {
        if (endTime == 0) endTime = SystemClock.elapsedRealtime();
        // Rounded to whole seconds, with a floor of 1: a 2.4 s hold gives 2, a 2.6 s hold gives 3,
        // and a 0.3 s tap gives 1, not 0.
        int length = (int) Math.max(1, Math.round((endTime - startTime) / 1000.0));
        // Closing the session here writes the WAV header before the listener is called, so the
        // file at getRecordWavFilePath is complete when the listener reads it.
        cancelListening();
        // what is 0 on success and otherwise a SpeechRecognizer error code. On failure the panel
        // stays open with a retry prompt, and the listener still gets the code with an empty
        // result.
        if (what == 0) {
            setVisibility(GONE);
        } else {
            statusView.setText("没有听清，请按住重说");
        }
        if (listener != null) listener.onVoiceRecognitionFinished(what, length, result);
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            writeWav(buffer);
        }

        @Override
        public void onEndOfSpeech() {
            // Only the earlier of release and end of speech sets the time, so the length follows
            // whichever stopped the recording first.
            if (endTime == 0) endTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onError(int error) {
            finish(error, "");
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            String text = firstResult(partialResults);
            // Empty partial results are skipped so the status does not go blank between results.
            if (!text.isEmpty()) statusView.setText(text);
        }

        @Override
        public void onResults(Bundle results) {
            String text = firstResult(results);
            // An empty final result becomes ERROR_NO_MATCH, so the listener never gets success
            // with no text.
            if (text.isEmpty()) finish(SpeechRecognizer.ERROR_NO_MATCH, "");
            else finish(0, text);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }

    /**
     * Gives the first recognised string, or "" when the bundle, the list or its first entry is
     * missing, so callers only have to test for empty.
     */
    private static String firstResult(Bundle results) {
        ArrayList<String> list = results == null ? null
                : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return list == null || list.isEmpty() || list.get(0) == null ? "" : list.get(0);
    }

    private void openWavFile() {
        try {
            File file = new File(getRecordWavFilePath());
            // Deleting first drops the bytes of an earlier, longer recording, which "rw" mode
            // would otherwise leave past the new end.
            if (file.exists()) file.delete();
            wavFile = new RandomAccessFile(file, "rw");
            wavFile.write(new byte[WAV_HEADER_SIZE]);
        } catch (IOException e) {
            // A file that cannot be opened only loses the recording; recognition still goes ahead.
            wavFile = null;
        }
    }

    private void writeWav(byte[] buffer) {
        if (wavFile == null || buffer == null) return;
        try {
            wavFile.write(buffer);
        } catch (IOException e) {
            // Closing on failure writes a header for the data written so far, and it stops further
            // writes because wavFile becomes null.
            closeWavFile();
        }
    }

    /** Fills in the RIFF/WAVE header now that the data length is known. */
    private void closeWavFile() {
        if (wavFile == null) return;
        try {
            // For example, 3 s of audio at 16 kHz with 2 bytes a sample is 96000 bytes, in a file
            // 96044 bytes long.
            int dataLength = (int) (wavFile.length() - WAV_HEADER_SIZE);
            wavFile.seek(0);
            // RandomAccessFile writes numbers big-endian, while WAV fields are little-endian,
            // hence the reverseBytes on every number below.
            wavFile.writeBytes("RIFF");
            // The RIFF size counts everything after this field: the other 36 header bytes plus the
            // data.
            wavFile.writeInt(Integer.reverseBytes(36 + dataLength));
            wavFile.writeBytes("WAVEfmt ");
            // The fmt chunk holds: size 16, format 1 (PCM), 1 channel, the sample rate, a byte
            // rate of 16000 × 2 = 32000, a block align of 2 and 16 bits a sample.
            wavFile.writeInt(Integer.reverseBytes(16));
            wavFile.writeShort(Short.reverseBytes((short) 1));
            wavFile.writeShort(Short.reverseBytes((short) 1));
            wavFile.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            wavFile.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            wavFile.writeShort(Short.reverseBytes((short) 2));
            wavFile.writeShort(Short.reverseBytes((short) 16));
            wavFile.writeBytes("data");
            wavFile.writeInt(Integer.reverseBytes(dataLength));
            wavFile.close();
        } catch (IOException ignored) {
            // The text result does not depend on the file.
        }
        // Cleared even when writing the header failed, so a later session never writes into a
        // closed file.
        wavFile = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the recognizer and closes the file when the view leaves the window, so a
        // session does not outlive its screen.
        cancelListening();
        super.onDetachedFromWindow();
    }
}
