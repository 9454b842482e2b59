/*
 * Runs a slide-puzzle check inside an inflated layout made of a picture view, a seek bar, a status
 * line and a loading view. Images come either from two URLs fetched by a background task
 * (loadCaptcha), or from a local bitmap or drawable that the picture view turns into a puzzle.
 * Moving the seek bar or dragging the piece moves the piece. On release, the picture view's
 * position value is checked against tolerance, and only values at or above it reach
 * CaptchaListener.onSlideFinished. The caller must then call onVerifyResult with the remaining
 * tries, which drives the success fade, the shake-and-reset, or the lock. The state field gates
 * every input path, and only READY and FAIL accept moves.
 */
package com.caldelia.tggy.view.captcha;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.caldelia.tggy.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 自定义验证码控件，整合图片和滑块
 * 支持滑块、拖拽或两者同时的交互模式
 * 可自定义失败次数和容差值
 */
public class CustomCaptcha extends LinearLayout {

    /**
     * 交互模式
     */
    @IntDef({MODE_SEEK_BAR, MODE_DRAG, MODE_BOTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InteractionMode {
    }

    /**
     * 仅滑块模式
     */
    public static final int MODE_SEEK_BAR = 1;

    /**
     * 仅拖拽模式
     */
    public static final int MODE_DRAG = 2;

    /**
     * 两种方式都支持
     */
    public static final int MODE_BOTH = 3;
    //加载中
    public static final int STATE_LOADING = 1;
    //控件状态
    public static final int STATE_READY = 2;
    public static final int STATE_SUCCESS = 3;//完成
    /**
     * Set when either server image fails to load; setState hides the loading view and disables
     * both controls for it.
     */
    public static final int STATE_LOAD_FAILED = 4;
    //失败
    public static final int STATE_FAIL = 5;
    //机会已用完锁定
    public static final int STATE_LOCKED = 50;
    // 默认失败次数
    private static final int DEFAULT_MAX_FAIL = 10;
    // 默认容差值
    private static final int SUCCESS_THRESHOLD = 15;
    // 短动画时长（毫秒）
    private static final int ANIM_DURATION_SHORT = 300;
    // 长动画时长（毫秒）
    private static final int ANIM_DURATION_LONG = 500;
    /**
     * 验证码状态
     */
    @IntDef({STATE_LOADING, STATE_READY, STATE_SUCCESS, STATE_FAIL, STATE_LOCKED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptchaState {
    }

    // 控件
    private CustomPictureView pictureView;
    private SeekBar seekBar;
    private TextView statusText;
    private View loadingView;

    // 资源
    private int imageResId;
    /**
     * Decoded local image; when set, refresh rebuilds the puzzle from it without decoding again.
     */
    private Bitmap sourceBitmap;
    /**
     * Server images are kept after a successful load so refresh can hand them to the picture view
     * again without a network request.
     */
    private Bitmap backgroundBitmap;
    private Bitmap puzzleBitmap;
    private String backgroundUrl;
    private String puzzleUrl;
    private int puzzleOffsetY;
    // 状态
    private int state = STATE_LOADING;
    /**
     * Mode 1, 2 or 3, read by setState on READY and FAIL to decide which control to enable.
     */
    private int interactionMode = MODE_BOTH;
    private int failCount = 0;
    private int maxFailCount = DEFAULT_MAX_FAIL;
    /**
     * Lowest position value from the picture view that is passed to the listener; a release below
     * it fails locally without calling the listener.
     */
    private int tolerance = SUCCESS_THRESHOLD;
    /**
     * Set to true only in handleSuccess; cleared when the success fade ends, when the lock fade
     * ends, and in resetAfterFail.
     */
    private boolean verified = false;  // 防止重复验证
    // 偏移量
    private int currentOffsetPx;
    /**
     * Set only when a server load succeeds; it stays 0 before that, which makes
     * getPuzzleWidthPercentage return 0.
     */
    private int backgroundWidth;


    private long dragStartTime;

    // 回调
    private CaptchaListener captchaListener;

    /**
     * 验证码监听接口
     */
    public interface CaptchaListener {
        /**
         * 拖动结束调用验证接口
         *
         * @param positionX 拖动位置X比例
         */
        void onSlideFinished(int positionX);
    }

    public CustomCaptcha(Context context) {
        this(context, null);
    }

    public CustomCaptcha(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCaptcha(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // The child views must exist before the listeners are attached and before
        // setImageResource, which calls setState on them.
        LayoutInflater.from(context).inflate(R.layout.custom_captcha_layout, this, true);

        // 初始化控件
        pictureView = findViewById(R.id.picture_view);
        seekBar = findViewById(R.id.seek_bar);
        statusText = findViewById(R.id.status_text);
        loadingView = findViewById(R.id.loading_view);

        // 读取属性（按样式属性下标）
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomCaptcha);
            imageResId = a.getResourceId(2, 0);
            maxFailCount = a.getInt(1, DEFAULT_MAX_FAIL);
            tolerance = a.getInt(3, SUCCESS_THRESHOLD);
            interactionMode = a.getInt(0, MODE_BOTH);
            a.recycle();
        }

        // 设置监听器
        setupSeekBarListener();
        setupPictureListener();

        // Without an image attribute nothing loads here, and the control stays in LOADING until
        // loadCaptcha or a setImage call.
        if (imageResId != 0) {
            setImageResource(imageResId);
        }
    }

    private void setupSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user-made changes move the piece here; programmatic setProgress calls
                // arrive with fromUser false, so each of those callers also calls updateProgress
                // itself.
                if (fromUser && (state == STATE_READY || state == STATE_FAIL) && !verified) {
                    updateProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if ((state == STATE_READY || state == STATE_FAIL) && !verified) {
                    dragStartTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With no listener set, a release does nothing and the piece stays where it was
                // left.
                if ((state == STATE_READY || state == STATE_FAIL) && !verified && captchaListener != null) {
                    int positionX = pictureView.getCurrentXRatio();
                    // Positions below the tolerance are rejected here without calling the listener,
                    // and the slider jumps back to 0 without animation.
                    if (positionX < tolerance) {
                        setState(STATE_FAIL);
                        updateProgress(0);
                        seekBar.setProgress(0);
                    } else {
                        // The control only reports the value; the verdict must come back through
                        // onVerifyResult.
                        captchaListener.onSlideFinished(positionX);
                    }
                }
            }
        });
    }

    private void setupPictureListener() {
        pictureView.setOnDragListener(new CustomPictureView.DragListener() {
            @Override
            public void onDragStart() {
                if ((state == STATE_READY || state == STATE_FAIL) && !verified) {
                    if (interactionMode == MODE_DRAG || interactionMode == MODE_BOTH) {
                        dragStartTime = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void onDragProgress(int progress) {
                if ((state == STATE_READY || state == STATE_FAIL) && !verified) {
                    // Mirrors the picture drag on the seek bar. Because the call is not from the
                    // user, currentOffsetPx is updated here directly.
                    seekBar.setProgress(progress);
                    currentOffsetPx = (int) (progress / 100f * pictureView.getMaxMoveDistance());
                }
            }

            @Override
            public void onDragRelease(int progress) {
                if ((state == STATE_READY || state == STATE_FAIL) && !verified && captchaListener != null) {
                    int positionX = pictureView.getCurrentXRatio();
                    // Same local rejection as the seek bar path; setProgress runs first, but since
                    // it is not from the user, the explicit updateProgress call is what moves the
                    // piece back.
                    if (positionX < tolerance) {
                        setState(STATE_FAIL);
                        seekBar.setProgress(0);
                        updateProgress(0);
                    } else {
                        captchaListener.onSlideFinished(positionX);
                    }
                }
            }
        });
    }


    // ================== 加载验证码（服务端模式） ==================

    /**
     * 加载验证码（从服务端获取图片URL）
     *
     * @param backgroundUrl 背景图URL
     * @param puzzleUrl     拼图块URL（含透明区域）
     * @param puzzleOffsetY 拼图块Y偏移
     */
    public void loadCaptcha(String backgroundUrl, String puzzleUrl, int puzzleOffsetY) {
        // The background task receives these values when it is created.
        this.backgroundUrl = backgroundUrl;
        this.puzzleUrl = puzzleUrl;
        this.puzzleOffsetY = puzzleOffsetY;
        // LOADING disables both controls and shows the loading view while the task runs;
        // onPostExecute then moves to READY or LOAD_FAILED.
        setState(STATE_LOADING);
        new LoadImagesTask(backgroundUrl, puzzleUrl, puzzleOffsetY).execute();
    }

    // ================== 验证结果处理 ==================

    /**
     * 验证结果回调（由调用方调用）
     *
     * @param success   是否验证成功
     * @param remainder 剩余机会次数
     */
    public void onVerifyResult(boolean success, int remainder) {
        // Success ignores remainder; on failure a remainder of 0 or less locks the control, while
        // 1 or more allows another try.
        if (success) {
            handleSuccess();
        } else {
            handleFailure(remainder);
        }
    }

    /**
     * 处理验证成功
     */
    private void handleSuccess() {
        // SUCCESS disables both controls at once; verified additionally blocks the listeners and
        // refresh until the fade ends and clearVerified resets it.
        setState(STATE_SUCCESS);
        verified = true;
        setStatusText("验证成功！");

        // 渐显成功
        fadeInSuccess(this::clearVerified);
    }

    /**
     * 处理验证失败
     */
    private void handleFailure(int remainder) {
        // Locking disables both controls and pulses the picture's alpha; the slider is not moved
        // back in this branch.
        if (remainder <= 0) {
            setState(STATE_LOCKED);
            setStatusText("验证失败,您的机会已用完");
            fadeOutPictureThen(this::resetVerified);
        } else {
            setState(STATE_FAIL);
            String message = "验证失败，您还剩" + remainder + "次机会";
            SpannableStringBuilder ssb = new SpannableStringBuilder(message);
            // With remainder 3 the message is 12 characters long, so the span runs from index 8 up
            // to, but not including, 10: the digit and the one character after it.
            ssb.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF731C")),
                    8, message.length() - 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            setStatusText(ssb);
            // Sequence: the picture shakes, then the slider animates back to 0, then
            // resetAfterFail runs.
            shake(this::resetAfterFail);
        }
    }

    /**
     * 清除验证状态（仅成功时调用）
     */
    private void clearVerified() {
        verified = false;
    }

    /**
     * 重置验证状态（用于失败完后）
     */
    private void resetVerified() {
        verified = false;
    }
    /**
     * 图片抖动动画
     */
    private void shake(Runnable callback) {
        // Pixel offsets swing the picture left and right with shrinking amplitude and end at 0, so
        // it comes to rest where it started.
        ValueAnimator animator = ValueAnimator.ofFloat(-10, 10, -8, 8, -5, 5, 0);
        animator.setDuration(ANIM_DURATION_SHORT);
        animator.addUpdateListener(this::applyShakeOffset);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // The callback waits for the slider reset as well, not just for the shake.
                resetSlider(callback);
            }
        });
        animator.start();
    }

    private void applyPictureAlpha(ValueAnimator a) {
        float alpha = (float) a.getAnimatedValue();
        pictureView.setAlpha(alpha);
    }

    /**
     * 渐显成功动画
     */
    private void fadeInSuccess(Runnable callback) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION_SHORT);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this::updateSuccessAlpha);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) callback.run();
            }
        });
        animator.start();
    }

    private void fadeOutPictureThen(Runnable callback) {
        // Dims the picture to 30% alpha and back to full over 600 ms, then runs the callback; the
        // picture ends fully opaque.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(this::applyPictureAlpha);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) callback.run();
            }
        });
        animator.start();
    }

    private void applyShakeOffset(ValueAnimator a) {
        float value = (float) a.getAnimatedValue();
        pictureView.setTranslationX(value);
    }

    /**
     * 失败后重置
     */
    private void resetAfterFail() {
        // Reapplies FAIL, which re-enables the controls for the current mode, and allows a new
        // attempt.
        setState(STATE_FAIL);
        verified = false;  // 失败后允许重新验证
    }
    // ================== 状态更新 ==================

    /**
     * 重置滑块位置
     */
    private void resetSlider(Runnable callback) {
        // Starts from the current progress, so a slider at 60 animates down to 0 over 500 ms; each
        // frame also moves the piece through onSlideAnimUpdate.
        ValueAnimator animator = ValueAnimator.ofInt(seekBar.getProgress(), 0);
        animator.setDuration(ANIM_DURATION_LONG);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this::onSlideAnimUpdate);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) callback.run();
            }
        });
        animator.start();
    }

    private void onSlideAnimUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // Both calls are needed: the first moves the thumb, the second moves the piece and
        // recomputes the pixel offset.
        seekBar.setProgress(value);
        updateProgress(value);
    }

    private void updateSuccessAlpha(ValueAnimator a) {
        // Maps the animation value 0 to 1 onto a success alpha of 1 to 0.8; halfway (0.5) gives
        // 0.9.
        float value = (float) a.getAnimatedValue();

        // 应用透明度
        pictureView.setSuccessAlpha(1 - 0.2f * value);
    }

    /**
     * Only LOADING and READY set status text, and only LOADING, READY, LOAD_FAILED and FAIL touch
     * the loading view; other states leave both as they were.
     */
    private void setState(@CaptchaState int newState) {
        this.state = newState;

        switch (newState) {
            case STATE_LOADING:
                loadingView.setVisibility(View.VISIBLE);
                seekBar.setEnabled(false);
                pictureView.setDragEnabled(false);
                setStatusText("正在加载...");
                break;
            case STATE_READY:
                loadingView.setVisibility(View.GONE);
                // Example: MODE_SEEK_BAR enables only the seek bar, MODE_DRAG only piece dragging,
                // and MODE_BOTH both.
                seekBar.setEnabled(interactionMode == MODE_SEEK_BAR || interactionMode == MODE_BOTH);
                pictureView.setDragEnabled(interactionMode == MODE_DRAG || interactionMode == MODE_BOTH);
                setStatusText("请拖动滑块或拼图块完成验证");
                break;
            case STATE_SUCCESS:
                // 成功后禁用
                seekBar.setEnabled(false);
                pictureView.setDragEnabled(false);
                break;
            case STATE_LOAD_FAILED:
                loadingView.setVisibility(View.GONE);
            // LOAD_FAILED has no break and falls through to here, so after hiding the loading view
            // it also disables both controls.
            case STATE_LOCKED:
                seekBar.setEnabled(false);
                pictureView.setDragEnabled(false);
                break;
            case STATE_FAIL:
                // Same control setup as READY, but the status text is left as the caller set it,
                // so a failure message stays visible.
                loadingView.setVisibility(View.GONE);
                seekBar.setEnabled(interactionMode == MODE_SEEK_BAR || interactionMode == MODE_BOTH);
                pictureView.setDragEnabled(interactionMode == MODE_DRAG || interactionMode == MODE_BOTH);
                break;
        }
    }

    private void setStatusText(CharSequence text) {
        statusText.setText(text);
    }

    // ================== 异步加载图片（服务端） ==================

    private class LoadImagesTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Filled on the worker thread in doInBackground and read on the main thread in
         * onPostExecute.
         */
        private Bitmap loadedBackground;
        private Bitmap loadedPuzzle;
        private final String backgroundUrl;
        private final String puzzleUrl;
        private final int puzzleOffsetY;

        LoadImagesTask(String backgroundUrl, String puzzleUrl, int puzzleOffsetY) {
            this.backgroundUrl = backgroundUrl;
            this.puzzleUrl = puzzleUrl;
            this.puzzleOffsetY = puzzleOffsetY;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Log.d("CustomCaptcha", "开始加载背景图: " + backgroundUrl);
                // The puzzle is requested only after the background has decoded; a null result or
                // any exception ends the load with false.
                loadedBackground = fetchBitmap(backgroundUrl);
                if (loadedBackground == null) {
                    Log.e("CustomCaptcha", "背景图加载失败");
                    return false;
                }
                Log.d("CustomCaptcha", "背景图加载成功，尺寸: " + loadedBackground.getWidth() + "x" + loadedBackground.getHeight());

                Log.d("CustomCaptcha", "开始加载拼图: " + puzzleUrl);
                loadedPuzzle = fetchBitmap(puzzleUrl);
                if (loadedPuzzle == null) {
                    Log.e("CustomCaptcha", "拼图加载失败");
                    return false;
                }
                Log.d("CustomCaptcha", "拼图加载成功，尺寸: " + loadedPuzzle.getWidth() + "x" + loadedPuzzle.getHeight());

                return true;
            } catch (Exception e) {
                Log.e("CustomCaptcha", "加载图片异常: " + e.getMessage());
                e.printStackTrace();
                return false;
            }
        }

        private Bitmap fetchBitmap(String urlStr) {
            // Returns null on an I/O error and also when decodeStream cannot decode the body; the
            // nested finally blocks close the stream before the connection is disconnected.
            try {
                URL url = new URL(urlStr);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                try {
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream input = conn.getInputStream();
                    try {
                        return BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                } finally {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // The view fields receive the bitmaps only here, and only when both have decoded; the
            // width recorded here feeds getPuzzleWidthPercentage.
            if (success && loadedBackground != null && loadedPuzzle != null) {
                Log.d("CustomCaptcha", "图片加载成功，设置到视图");
                backgroundBitmap = loadedBackground;
                puzzleBitmap = loadedPuzzle;
                backgroundWidth = backgroundBitmap.getWidth();
                pictureView.setServerImages(backgroundBitmap, puzzleBitmap, puzzleOffsetY);

                setState(STATE_READY);
            } else {
                // setState gives LOAD_FAILED no text, so the message is set right after it.
                setState(STATE_LOAD_FAILED);
                setStatusText("加载图片失败，请重试");
            }
        }
    }

    // ================== 异步加载图片（本地） ==================

    private class LoadResourceTask extends AsyncTask<Integer, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Integer... params) {
            try {
                // params[0] is the drawable id passed to execute; an exception or an undecodable
                // resource gives null.
                return BitmapFactory.decodeResource(getResources(), params[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                // Keeping the decoded bitmap lets refresh rebuild without decoding again;
                // buildPuzzle then starts the next task.
                sourceBitmap = bitmap;
                pictureView.setImageBitmap(bitmap);
                buildPuzzle();
            } else {
                // On failure only the text changes; the state stays LOADING and the loading view
                // stays shown.
                setStatusText("图片加载失败");
            }
        }
    }

    private class BuildPuzzleTask extends AsyncTask<Bitmap, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Bitmap... params) {
            try {
                pictureView.setLocalImage(params[0]);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Only success leaves LOADING: READY enables the controls for the mode and the slider
            // goes back to 0; on failure the control stays in LOADING with this message.
            if (success) {
                setState(STATE_READY);
                seekBar.setProgress(0);
            } else {
                setStatusText("拼图生成失败，请重试");
            }
        }
    }

    // ================== 公共方法 ==================

    /**
     * 重置验证码状态（用于重新加载已加载的图片）
     */
    public void refresh() {
        if (verified) return;  // 验证成功后不能重置
        failCount = 0;
        // LOADING disables input until the rebuild reaches READY; if none of the three image
        // sources exists, the control stays in LOADING.
        setState(STATE_LOADING);
        seekBar.setProgress(0);

        // Reuses the decoded bitmap, else reloads the resource, else reuses the server images.
        if (sourceBitmap != null) {
            buildPuzzle();
        } else if (imageResId != 0) {
            new LoadResourceTask().execute(imageResId);
        } else if (backgroundBitmap != null && puzzleBitmap != null) {
            // The server path needs no background task, so READY is set at once.
            pictureView.setServerImages(backgroundBitmap, puzzleBitmap, puzzleOffsetY);
            setState(STATE_READY);
        }
    }

    /**
     * 是否处于已验证状态
     */
    public boolean isVerified() {
        return verified;
    }

    /**
     * 获取当前状态
     */
    @CaptchaState
    public int getCurrentState() {
        return state;
    }

    /**
     * 获取当前交互模式
     */
    @InteractionMode
    public int getInteractionMode() {
        return interactionMode;
    }

    /**
     * 设置验证码监听器
     */
    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    /**
     * 设置本地图片（Bitmap）
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        // A null bitmap clears sourceBitmap and leaves the state and the picture untouched.
        if (bitmap != null) {
            setState(STATE_LOADING);
            pictureView.setImageBitmap(bitmap);
            buildPuzzle();
        }
    }

    /**
     * 设置本地图片（资源ID）
     */
    public void setImageResource(@DrawableRes int resId) {
        // Storing the id lets refresh reload it when no decoded bitmap is kept.
        this.imageResId = resId;
        setState(STATE_LOADING);
        new LoadResourceTask().execute(resId);
    }

    /**
     * 设置交互模式
     */
    public void setInteractionMode(@InteractionMode int mode) {
        this.interactionMode = mode;
        // Drag enabling takes effect at once; for the seek bar only its visibility changes here,
        // and its enabled flag is set on the next READY or FAIL.
        pictureView.setDragEnabled(mode == MODE_DRAG || mode == MODE_BOTH);
        seekBar.setVisibility(mode == MODE_SEEK_BAR || mode == MODE_BOTH ? VISIBLE : GONE);
    }

    /**
     * 设置最大失败次数
     */
    public void setMaxFailCount(int maxFailCount) {
        this.maxFailCount = maxFailCount;
    }

    /**
     * 获取拼图块宽度百分比
     */
    public float getPuzzleWidthPercentage() {
        // Both zero checks keep the division defined; an offset of 120 px on a 600 px background
        // gives 20.0, and the result is 0 while the piece sits at 0.
        if (backgroundWidth != 0 && currentOffsetPx != 0) {
            return (float) currentOffsetPx / backgroundWidth * 100;
        }
        return 0;
    }

    /**
     * 设置成功容差值
     */
    public void setTolerance(int tolerance) {
        // Takes effect at the next release of the slider or the piece.
        this.tolerance = tolerance;
    }

    /**
     * 生成拼图块
     */
    private void buildPuzzle() {
        // Without a bitmap no task starts and the state is left as it was.
        if (sourceBitmap == null) return;
        new BuildPuzzleTask().execute(sourceBitmap);
    }

    // ================== 核心逻辑方法 ==================

    /**
     * 更新进度并通知 pictureView
     */
    private void updateProgress(int progress) {
        // Called for user seek bar moves and for each slider animation frame; piece drags set
        // currentOffsetPx in onDragProgress instead.
        pictureView.setProgress(progress);
        // Treats progress as a percentage: 50 with a slide range of 240 gives 120 px.
        currentOffsetPx = (int) (progress / 100f * pictureView.getMaxMoveDistance());
    }

    /**
     * 简化动画监听器
     */
    private abstract static class SimpleAnimatorListener implements Animator.AnimatorListener {
        /**
         * The other three callbacks are empty here; onAnimationEnd stays abstract, so each
         * anonymous listener above supplies only that one.
         */
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
