package com.caldelia.tggy.activity.ui.myaudios.record;

/**
 * Callbacks of {@link CaptureButton}: a press-and-hold recording started, ended (with its length
 * in ms), was too short, or was stopped, cancelled or failed.
 */
public interface CaptureListener {

    void recordStart();

    void recordEnd(long time);

    void recordShort(long time);

    void recordCancel();

    void recordZoom(float zoom);

    default void recordStop() {
    }

    default void recordError() {
    }
}
