package com.business.media;

import android.net.Uri;

/**
 * Callbacks of {@link AudioRecorder}. Callers use one of two vocabularies (onStart/onTimeChanged/
 * onFinish/onCancel ... or onRecordStart/onProgress/recordEnd/onRecordCancel ...); the recorder
 * calls both, and each method does nothing unless overridden.
 */
public interface RecordListener {

    default void onInit() {
    }

    default void onStart() {
    }

    default void onRecording() {
    }

    default void onTimeChanged(int seconds) {
    }

    default void onVolumeChanged(int volume) {
    }

    default void onFinish(Uri uri, int duration) {
    }

    default void onTooShort() {
    }

    default void onCancel() {
    }

    default void onRelease() {
    }

    default void onRecordStart() {
    }

    default void onProgress(int seconds) {
    }

    default void recordEnd(Uri uri, int duration) {
    }

    default void onRecordReset() {
    }

    default void onRecordPause() {
    }

    default void onRecordResume() {
    }

    default void onRecordStop() {
    }

    default void onRecordCancel() {
    }
}
