/*
 * Draws a round record button with a progress ring and runs a timed recording cycle for a
 * listener. beginRecord marks the button as recording, and 100 ms later a runnable notifies the
 * listener and starts a countdown whose ticks turn elapsed time into the ring's sweep angle. The
 * cycle ends when the countdown runs out or stopRecording is called, and handleRecordEnd then
 * reports a short or a finished recording according to minDuration.
 */
package com.caldelia.tggy.activity.ui.myaudios.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.view.View;

public class CaptureButton extends View {

    //Button State
    public static final int STATE_IDLE = 0x001;         //空闲状态
    public static final int STATE_FINISHED = 0x005;     //结束
    public static final int STATE_RECORDING = 0x003;    //录制状态

    //Touch Event
    public static final int BUTTON_FEATURE_LONG_CLICK = 0x102;   //仅仅开启长按功能


    private int state;                      //当前状态
    private int buttonFeatures;             //按钮可执行的功能状态

    private Paint paint;

    private int recordedMillis;  //当前录制时间
    private int maxDuration;       //最长录制时间
    private int minDuration;       //最短录制时间


    private int buttonSize;

    private float strokeWidth;              //进度条宽度
    private int outerColor = 0xFFFFC37F;    //外圆背景色
    private int innerColor = 0xFFFFEFDE;    //内圆背景色
    private int progressColor = 0xFFFF8802; //进度条颜色


    private float centerX, centerY;
    private RectF arcBounds;
    private float baseRadius;
    private float outerRadius;
    private float innerRadius;

    private float sweepAngle;

    private int padding;

    private RecordCountDownTimer recordTimer;
    private RecordStartRunnable startRecordRunnable;


    private CaptureListener captureListener;


    public CaptureButton(Context context) {
        super(context);
    }

    /**
     * With size 200, the stroke is 200/15 = 13 by integer division, the padding is 13, the centre
     * is (200+26)/2 = 113, and the arc bounds run from 6.5 to 219.5. The 13-pixel ring therefore
     * spans radii 100 to 113, just outside the filled outer circle.
     */
    public CaptureButton(Context context, int size) {
        super(context);

        buttonSize = size;

        baseRadius = size / 2f;
        outerRadius = baseRadius;
        innerRadius = com.baidu.idl.face.platform.blSZsr.aixeD_2.a3sG5(context, 15.0F);
        strokeWidth = size / 15;
        padding = (int) strokeWidth;

        paint = new Paint();
        paint.setAntiAlias(true);

        sweepAngle = 0;


        startRecordRunnable = new RecordStartRunnable();
        state = STATE_IDLE;//初始化为空闲状态
        buttonFeatures = BUTTON_FEATURE_LONG_CLICK;//初始化按钮为可长按录像


        maxDuration = 15000;
        minDuration = 3000;

        centerX = (buttonSize + padding * 2) / 2;
        centerY = (buttonSize + padding * 2) / 2;

        arcBounds = new RectF(
                centerX - padding - baseRadius + strokeWidth / 2,
                centerY - padding - baseRadius + strokeWidth / 2,
                centerX + padding + baseRadius - strokeWidth / 2,
                centerY + padding + baseRadius - strokeWidth / 2);

        // Ticks every maxDuration/360 ms by integer division (15000/360 = 41), roughly one tick
        // per degree of sweep.
        recordTimer = new RecordCountDownTimer(maxDuration, maxDuration / 360);
    }

    private class RecordCountDownTimer extends CountDownTimer {
        RecordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * updateProgress(0) counts the whole maxDuration as elapsed, so a run that reaches the end
         * is short only if minDuration exceeds maxDuration.
         */
        @Override
        public void onFinish() {
            updateProgress(0);

            handleRecordEnd();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateProgress(millisUntilFinished);
        }
    }

    /**
     * Runs 100 ms after beginRecord; notifyRecordStart then tells the listener and starts the
     * countdown.
     */
    private class RecordStartRunnable implements Runnable {
        @Override
        public void run() {
            state = STATE_RECORDING;
            notifyRecordStart();
        }
    }

    /**
     * Does nothing without a listener. With minDuration 3000, stopping at 2000 ms clears the ring,
     * returns to idle and calls recordShort(2000); stopping at 5000 ms calls recordEnd(5000) and
     * moves to finished.
     */
    private void handleRecordEnd() {
        if (captureListener != null) {
            if (recordedMillis < minDuration) {
                sweepAngle = 0;
                invalidate();

                state = STATE_IDLE;
                captureListener.recordShort(this.recordedMillis);
            } else {
                captureListener.recordEnd(recordedMillis);
                setFinished();
            }
        }
    }

    private void setFinished() {
        state = STATE_FINISHED;
    }

    private void notifyRecordStart() {
        if (state == STATE_RECORDING) {
            if (captureListener != null)
                captureListener.recordStart();

            recordTimer.start();
        }
    }

    /**
     * For example, 7500 of 15000 ms remaining gives 7500 elapsed and a sweep of 180 degrees.
     */
    private void updateProgress(long millisUntilFinish) {
        recordedMillis = (int) ((maxDuration - millisUntilFinish));
        sweepAngle = 360f - (float) millisUntilFinish / (float) maxDuration * 360f;

        if (millisUntilFinish > 0)
            invalidate();
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public boolean isRecording() {
        return state == STATE_RECORDING;
    }


    /**
     * Stopping during the 100 ms delay removes the pending start, so the listener never gets
     * recordStart and handleRecordEnd sees 0 ms, a short recording.
     */
    public void stopRecording() {
        if (state == STATE_RECORDING) {
            removeCallbacks(startRecordRunnable);
            recordTimer.cancel();
            handleRecordEnd();
        }
    }

    public void setIdle() {
        state = STATE_IDLE;
    }

    /**
     * The state becomes recording at once so stopRecording works during the delay; the start is
     * posted only with the long-click feature set.
     */
    public void beginRecord() {
        state = STATE_RECORDING;
        recordedMillis = 0;

        if (buttonFeatures == BUTTON_FEATURE_LONG_CLICK)
            postDelayed(startRecordRunnable, 100);
    }

    public void resetButton() {
        recordTimer.cancel();
        state = STATE_IDLE;

        sweepAngle = 0;

        invalidate();
    }

    public void startRecording() {
        beginRecord();
    }

    public void resetState() {
        resetButton();
    }

    /** Stops a pending or running recording without telling the listener. */
    public void release() {
        removeCallbacks(startRecordRunnable);
        resetButton();
    }

    public int getState() {
        return state;
    }

    /**
     * Draws the outer disc, then the inner disc, and only while recording a clockwise arc starting
     * from the top at -90 degrees.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(outerColor);

        canvas.drawCircle(centerX, centerY, outerRadius, paint);


        //绘制内圆
        paint.setColor(innerColor);

        canvas.drawCircle(centerX, centerY, innerRadius, paint);

        //绘制进度条
        if (state == STATE_RECORDING) {
            paint.setColor(progressColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);

            canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
        }
    }


    /**
     * Reserves the padding on every side for the ring, for example 226 pixels square for size 200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(buttonSize + padding * 2, buttonSize + padding * 2);
    }


    public void setButtonFeatures(int state) {
        buttonFeatures = state;
    }

    public void setCaptureLisenter(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    /**
     * Rebuilds the timer so both its total length and its tick interval follow the new duration.
     */
    public void setDuration(int maxDuration) {
        this.maxDuration = maxDuration;

        recordTimer = new RecordCountDownTimer(maxDuration, maxDuration / 360);
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }
}
