/*
 * A slider-puzzle captcha view with two modes: local mode cuts a piece from a supplied picture,
 * and server mode draws a piece bitmap supplied with its own background. setLocalImage or
 * setServerImages fills the bitmaps and sets the shared state that drawing and touch handling
 * read: isReady, isServerMode, currentX, targetPosition and maxMoveDistance. Touch events move the
 * piece horizontally between 0 and maxMoveDistance and report a 0-100 progress to a DragListener;
 * setProgress lets the caller place the piece instead. In server mode, getCurrentXInOriginal and
 * getCurrentXRatio convert currentX back into original-image pixels or a percentage of the
 * background width.
 */
package com.caldelia.tggy.view.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 *  滑块验证视图
 * 支持本地图片和服务器下发的验证码图片两种模式
 */
public class CustomPictureView extends AppCompatImageView {

    // 滑块尺寸（dp转px）
    private static final int PIECE_SIZE_DP = 60;
    private static final int BORDER_WIDTH = 8;

    // 画笔
    private Paint backgroundPaint;
    private Paint piecePaint;
    private Paint shadowPaint;
    private Paint outlinePaint;

    // 位图对象
    private Bitmap scaledBackground;  // 本地模式背景图
    private Bitmap pieceBitmap;       // 本地模式拼图块
    private Bitmap shadowBitmap;      // 本地模式阴影
    private Bitmap serverBackground;  // 服务器模式背景
    private Bitmap puzzleBitmap;      // 服务器模式拼图

    // 位置和尺寸参数
    private int currentX;             // 当前拖动位置X坐标
    /**
     * Where the piece must end up, in view pixels; in local mode it is also where the hole and the
     * shadow sit.
     */
    private int targetPosition;       // 目标位置X坐标
    private int pieceY;               // 拼图块Y坐标
    /**
     * Rightmost allowed currentX, so the piece's right edge stops at the view's right edge.
     */
    private int maxMoveDistance;      // 最大移动距离
    private int pieceSize;            // 拼图块尺寸

    // 触摸相关
    private float downX;
    private float lastTouchX;
    private boolean isDragging = false;
    private boolean dragEnabled = true;
    /**
     * Stays false until one of the image setters has run; onDraw and onTouchEvent do nothing
     * special before then.
     */
    private boolean isReady = false;
    private VelocityTracker velocityTracker;
    private int touchSlop;

    // 验证模式标识
    private boolean isServerMode = false;
    /**
     * Alpha multiplier from 0 to 1, applied to the background, shadow and piece in local drawing.
     */
    private float successAlpha = 1.0f;

    // 拖动回调接口
    private DragListener dragListener;
    /**
     * Progress values passed to these callbacks are currentX as a percentage of maxMoveDistance,
     * truncated toward zero.
     */
    public interface DragListener {
        void onDragStart();
        void onDragProgress(int progress); // 0-100
        void onDragRelease(int finalProgress);
    }

    // 服务器模式参数
    private int serverTargetX;
    /**
     * The piece moves 1.2 times the finger's horizontal distance, so a 10 px finger move shifts it
     * 12 px.
     */
    private final static float DRAG_SCALE = 1.2f;

    public CustomPictureView(Context context) {
        this(context, null);
    }

    public CustomPictureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paints, piece size and touch slop are set up here, before any image is supplied.
     */
    public CustomPictureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initPieceSize();
        initTouchSlop();
    }

    // 初始化画笔
    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);

        piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        piecePaint.setStyle(Paint.Style.FILL);
        piecePaint.setFilterBitmap(true);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0x44000000);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4f);
        outlinePaint.setColor(0xFF4CAF50);
    }

    // 初始化拼图块尺寸
    private void initPieceSize() {
        float density = getResources().getDisplayMetrics().density;
        // Converts 60 dp to pixels; at density 3.0 this gives 180 px.
        pieceSize = (int) (PIECE_SIZE_DP * density);
    }

    // 初始化触摸判定阈值
    private void initTouchSlop() {
        ViewConfiguration config = ViewConfiguration.get(getContext());
        touchSlop = config.getScaledTouchSlop();
    }

    /**
     * 设置当前进度（用于外部控制拼图位置）
     */
    public void setProgress(int progress) {
        // Ignored until an image is set, because maxMoveDistance is only known then.
        if (!isReady) return;

        // Maps 0-100 linearly onto 0..maxMoveDistance; with maxMoveDistance 900, progress 50 gives
        // currentX 450.
        currentX = (int) (progress / 100f * maxMoveDistance);
        invalidate();
    }

    /**
     * 设置本地图片模式
     */
    public void setLocalImage(Bitmap bitmap) {
        if (bitmap == null) return;

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Before layout the width or height is 0, so the call is re-posted to the message queue
        // and tried again later.
        if (viewWidth <= 0 || viewHeight <= 0) {
            post(() -> retryLocalImage(bitmap));
            return;
        }

        // 缩放背景图适配视图尺寸
        Bitmap scaledBg = Bitmap.createScaledBitmap(bitmap, viewWidth, viewHeight, true);

        // 随机生成目标位置和拼图块位置
        Random random = new Random();
        // Picks a target between pieceSize and about width minus two pieces; for width 1080 and
        // piece 180 the bound is 540, so targetPosition falls in 180..719. Math.max keeps the
        // bound at least 1 so nextInt cannot throw on narrow views.
        targetPosition = random.nextInt(Math.max(1, viewWidth - pieceSize * 2 - pieceSize)) + pieceSize;
        // Keeps a 50 px margin above the piece and about 50 px below it; for height 600 and piece
        // 180, pieceY falls in 50..369.
        pieceY = random.nextInt(Math.max(1, viewHeight - pieceSize - 50 - 50)) + 50;

        // 初始化拖动参数
        currentX = 0;
        // With width 1080 and piece 180, the piece can slide from 0 to 900.
        maxMoveDistance = viewWidth - pieceSize;

        // 生成拼图形状并裁剪图片
        Path piecePath = PuzzlePathBuilder.createPiecePath(pieceSize, getResources().getDisplayMetrics().density);

        // These three bitmaps read targetPosition and pieceY, so the random positions must be
        // chosen first. The same path is used for the hole, the piece and the shadow, so their
        // outlines match.
        scaledBackground = createHoleBitmap(scaledBg, piecePath);
        pieceBitmap = cropPiece(scaledBg, piecePath);
        shadowBitmap = createShadow(piecePath);

        isReady = true;
        successAlpha = 1.0f; // 重置透明度
        isServerMode = false;
        invalidate();
    }

    /**
     * 设置服务器模式图片和参数
     */
    public void setServerImages(Bitmap bigImage, Bitmap smallImage, int initialX) {
        // 验证拼图图片有效性
        if (smallImage == null || smallImage.getWidth() <= 0 || smallImage.getHeight() <= 0) {
            // Only the piece bitmap is checked; bigImage is read just below.
            Log.e("CustomPictureView", "拼图无效，无法设置");
            return;
        }

        Log.d("CustomPictureView", "设置服务器图片，背景尺寸: " + bigImage.getWidth() + "x" + bigImage.getHeight() +
                ", 拼图尺寸: " + smallImage.getWidth() + "x" + smallImage.getHeight() + ", 目标X: " + initialX);

        // 保存原始图片
        serverBackground = bigImage;
        puzzleBitmap = smallImage;
        serverTargetX = initialX;

        // 切换到服务器模式
        isServerMode = true;

        // 设置背景图片为完整的bigImage
        setImageBitmap(bigImage);

        // FIT_XY stretches the background to the full view, so horizontal scale is view width over
        // bigImage width, matching the scale used below.
        setScaleType(ImageView.ScaleType.FIT_XY);

        // Example: view width 1080 and bigImage width 360 give scale 3.0; a 60 px piece then draws
        // 180 px wide, maxMoveDistance is 900, and a server target of 200 becomes 600.
        float scale = (float) getWidth() / bigImage.getWidth();

        int puzzleWidth = (int) (puzzleBitmap.getWidth() * scale);

        maxMoveDistance = getWidth() - puzzleWidth;

        int scaledTargetX = (int) (serverTargetX * scale);
        targetPosition = scaledTargetX;

        // Clamps the scaled target into 0..maxMoveDistance so it is always a position the piece
        // can reach.
        targetPosition = Math.min(targetPosition, getWidth() - puzzleWidth);
        targetPosition = Math.max(0, targetPosition);

        // The server piece is drawn at the full view height from the top, so there is no vertical
        // offset.
        pieceY = 0;
        currentX = 0;  // 初始位置在背景左侧
        successAlpha = 0.0f;

        if (piecePaint == null) {
            piecePaint = new Paint();
        }
        piecePaint.setAlpha(255);
        piecePaint.setFilterBitmap(true);

        isReady = true;
        invalidate();

        Log.d("CustomPictureView", "设置完成，原始目标X: " + initialX + ", 缩放比例: " + scale +
                ", 缩放后目标X: " + scaledTargetX + ", 实际目标X: " + targetPosition +
                ", 最大移动距离: " + maxMoveDistance + ", 视图宽度: " + getWidth());
    }

    /**
     * 计算拼图中心点在原始图片中的X坐标
     */
    public int getCurrentXInOriginal() {
        if (serverBackground == null || puzzleBitmap == null) return 0;
        if (getWidth() <= 0) return 0;

        float scale = (float) getWidth() / serverBackground.getWidth();
        int puzzleWidth = (int) (puzzleBitmap.getWidth() * scale);
        // Adds half the scaled piece width to get its center, then divides by scale; with currentX
        // 600, width 180 and scale 3.0, the center 690 maps to 230.
        int puzzleCenterX = currentX + puzzleWidth / 2;
        int originalCenterX = (int) (puzzleCenterX / scale);

        Log.d("CustomPictureView", "拼图中心X坐标(原始): " + originalCenterX + ", 当前X(缩放): " + currentX +
                ", 拼图中心X(缩放): " + puzzleCenterX + ", 缩放比例: " + scale + ", 拼图宽度(缩放): " + puzzleWidth);

        return originalCenterX;
    }

    /**
     * 计算拼图中心点坐标的比例值(0-100)
     */
    public int getCurrentXRatio() {
        if (serverBackground == null || puzzleBitmap == null) return 0;
        if (getWidth() <= 0) return 0;

        float scale = (float) getWidth() / serverBackground.getWidth();
        int puzzleWidth = (int) (puzzleBitmap.getWidth() * scale);
        int puzzleCenterX = currentX + puzzleWidth / 2;
        float originalCenterX = puzzleCenterX / scale;
        // Continuing the same example, 230 over a 360 px background gives 0.639, which rounds to
        // 64; both clamps keep the result in 0..100.
        float ratio = originalCenterX / serverBackground.getWidth();
        ratio = Math.max(0, Math.min(1, ratio));
        int ratioPercent = Math.round(ratio * 100);
        ratioPercent = Math.max(0, Math.min(100, ratioPercent));

        Log.d("CustomPictureView", "拼图中心X坐标比例: " + ratioPercent + "%, 当前X: " + currentX +
                ", 拼图中心X: " + puzzleCenterX + ", 原始中心X: " + originalCenterX +
                ", 背景图宽度: " + serverBackground.getWidth() + ", 拼图宽度: " + puzzleWidth);

        return ratioPercent;
    }

    public int getMaxMoveDistance() {
        return maxMoveDistance;
    }

    public int getTargetPosition() {
        return targetPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // super.onDraw has already drawn the ImageView drawable, which in server mode is the
        // background set through setImageBitmap; the puzzle is drawn on top.
        if (!isReady) return;

        if (isServerMode) {
            drawServerPuzzle(canvas);
        } else {
            drawLocalPuzzle(canvas);
        }
    }

    /**
     * 绘制服务器模式拼图
     */
    private void drawServerPuzzle(Canvas canvas) {
        if (puzzleBitmap == null) {
            Log.e("CustomPictureView", "拼图为空，无法绘制");
            return;
        }

        int bitmapWidth = puzzleBitmap.getWidth();
        int bitmapHeight = puzzleBitmap.getHeight();

        Log.d("CustomPictureView", "绘制拼图，尺寸: " + bitmapWidth + "x" + bitmapHeight +
                ", 当前X: " + currentX + ", 目标X: " + targetPosition);

        // 计算缩放比例
        float scale = (float) getWidth() / serverBackground.getWidth();
        int scaledWidth = (int) (bitmapWidth * scale);
        // The piece is stretched to the full view height, while its width follows the horizontal
        // scale.
        int scaledHeight = getHeight();

        piecePaint.setAlpha(255);
        Rect src = new Rect(0, 0, bitmapWidth, bitmapHeight);
        // The piece's left edge is currentX, so moving currentX slides the drawn piece.
        Rect dst = new Rect(currentX, 0, currentX + scaledWidth, scaledHeight);

        piecePaint = new Paint();
        piecePaint.setFilterBitmap(true);
        piecePaint.setAlpha(255);
        canvas.drawBitmap(puzzleBitmap, src, dst, piecePaint);

        Log.d("CustomPictureView", "拼图绘制完成，目标区域: " + dst.toString() +
                ", 视图高度: " + getHeight() + ", 缩放后拼图高度: " + scaledHeight);
    }

    /**
     * 绘制本地模式拼图
     */
    private void drawLocalPuzzle(Canvas canvas) {
        // 绘制背景
        if (scaledBackground != null) {
            // The background is drawn by hand here, since local mode never passes it to
            // setImageBitmap.
            backgroundPaint.setAlpha((int) (255 * successAlpha));
            canvas.drawBitmap(scaledBackground, 0, 0, backgroundPaint);
        }

        // 绘制阴影
        if (shadowBitmap != null) {
            shadowPaint.setAlpha((int) (68 * successAlpha));
            // The shadow marks the hole at the target, while the piece follows currentX at the
            // same pieceY.
            canvas.drawBitmap(shadowBitmap, targetPosition, pieceY, shadowPaint);
        }

        // 绘制拼图块
        if (pieceBitmap != null) {
            piecePaint.setAlpha((int) (255 * successAlpha));
            canvas.drawBitmap(pieceBitmap, currentX, pieceY, piecePaint);

            // 拖拽中绘制边框
            if (isDragging) {
                // The green outline appears only while a drag is in progress, and it traces the
                // piece's square bounds, not its path.
                canvas.drawRect(currentX, pieceY,
                        currentX + pieceSize, pieceY + pieceSize,
                        outlinePaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 视图尺寸变化时重新计算服务器模式参数
        if (isServerMode && serverBackground != null && puzzleBitmap != null) {
            // Uses the same scale and clamp as setServerImages, recomputed from the new width w;
            // currentX is left unchanged.
            float scale = (float) w / serverBackground.getWidth();
            int puzzleWidth = (int) (puzzleBitmap.getWidth() * scale);
            maxMoveDistance = w - puzzleWidth;

            // 计算缩放后的目标位置
            targetPosition = (int) (serverTargetX * scale);

            // 确保目标位置不超出边界
            targetPosition = Math.min(targetPosition, w - puzzleWidth);
            targetPosition = Math.max(0, targetPosition);

            Log.d("CustomPictureView", "尺寸变化，重新计算目标X: " + targetPosition + ", 视图宽度: " + w);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to the default ImageView handling when dragging is turned off or no image has
        // been set yet.
        if (!dragEnabled || !isReady) {
            return super.onTouchEvent(event);
        }

        // 初始化速度追踪器
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When a touch does not start on the piece, handleDown returns false, and Android
                // then sends no further events of that gesture to this view.
                return handleDown(event);

            case MotionEvent.ACTION_MOVE:
                return handleMove(event);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return handleUp(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * 处理触摸按下事件
     * 判断是否点击在拼图块上，开始拖拽
     */
    private boolean handleDown(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        downX = x;
        lastTouchX = x;

        if (isTouchOnPiece(x, y)) {
            isDragging = true;
            if (dragListener != null) {
                dragListener.onDragStart();
            }
            invalidate();
            return true;
        }
        // Touches off the piece are not consumed, so the view ignores the rest of that gesture.
        return false;
    }

    /**
     * 处理触摸移动事件
     * 更新拼图块位置并计算进度
     */
    private boolean handleMove(MotionEvent event) {
        if (!isDragging) return false;

        float x = event.getX();
        float deltaX = x - lastTouchX;

        // 应用拖拽缩放系数
        deltaX = deltaX * DRAG_SCALE;

        // 计算新的X坐标并限制在有效范围内
        int newX = (int) (currentX + deltaX);
        // Clamps to 0..maxMoveDistance; if currentX is 100 and the finger moves 10 px, newX is
        // 112, and progress is 12, since 12.44 is truncated.
        newX = Math.max(0, Math.min(newX, maxMoveDistance));

        if (newX != currentX) {
            currentX = newX;

            // 计算进度百分比
            int progress = (int) (100f * currentX / maxMoveDistance);
            // The listener is called only when the position actually changes, so moves blocked at
            // an edge send no callback.
            if (dragListener != null) {
                dragListener.onDragProgress(progress);
            }

            invalidate();
        }

        // Updated on every move, even after clamping, so finger movement past an edge is not saved
        // up and the piece reverses as soon as the finger does.
        lastTouchX = x;
        return true;
    }

    private boolean handleUp(MotionEvent event) {
        if (!isDragging) return false;

        // Cleared before notifying, so a redraw triggered from the listener no longer shows the
        // outline.
        isDragging = false;

        // 计算最终进度
        int progress = (int) (100f * currentX / maxMoveDistance);
        // UP and CANCEL both report the final progress, so the listener sees a cancelled drag as a
        // release.
        if (dragListener != null) {
            dragListener.onDragRelease(progress);
        }
        invalidate();

        // 回收 VelocityTracker
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }

        return true;
    }

    /**
     * 判断触摸点是否在拼图块上
     */
    private boolean isTouchOnPiece(float x, float y) {
        if (isServerMode && puzzleBitmap != null) {
            // The hit width uses the same scaling as drawing, and any height within the view
            // counts because the server piece spans the full height.
            return x >= currentX && x <= currentX + puzzleBitmap.getWidth() * getWidth() / (float) serverBackground.getWidth() &&
                    y >= 0 && y <= getHeight();
        } else {
            // Local hits are tested against the piece's square bounds, including its transparent
            // corners.
            return x >= currentX && x <= currentX + pieceSize &&
                    y >= pieceY && y <= pieceY + pieceSize;
        }
    }

    /**
     * 从背景图中镂空对应形状
     */
    private Bitmap createHoleBitmap(Bitmap background, Path path) {
        // Works on a mutable ARGB_8888 copy, so the cleared pixels can become transparent without
        // changing the scaled source.
        Bitmap resultBitmap = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);

        Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR mode wipes every pixel the path covers, leaving a piece-shaped transparent hole.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        canvas.save();
        // The path is in piece-local coordinates from 0 to pieceSize, so it is moved to the target
        // before drawing.
        canvas.translate(targetPosition, pieceY);
        canvas.drawPath(path, holePaint);
        canvas.restore();

        return resultBitmap;
    }

    /**
     * 从背景图中裁剪出拼图块
     */
    private Bitmap cropPiece(Bitmap source, Path path) {
        // 创建透明背景的拼图块位图
        Bitmap resultBitmap = Bitmap.createBitmap(pieceSize, pieceSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        Rect srcRect = new Rect(
                targetPosition,
                pieceY,
                targetPosition + pieceSize,
                pieceY + pieceSize
        );
        // Copies the pieceSize square at the target into the new bitmap, so the piece shows
        // exactly the pixels removed by the hole.
        Rect dstRect = new Rect(0, 0, pieceSize, pieceSize);
        canvas.drawBitmap(source, srcRect, dstRect, new Paint(Paint.ANTI_ALIAS_FLAG));

        Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the copied pixels only where the path is drawn, trimming the square to the
        // piece shape.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawPath(path, clipPaint);

        return resultBitmap;
    }

    /**
     * 创建阴影效果位图
     */
    private Bitmap createShadow(Path path) {
        // 创建透明背景的阴影位图
        Bitmap resultBitmap = Bitmap.createBitmap(pieceSize, pieceSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        // The path is filled with the same translucent black as the paint's initial color; onDraw
        // later overrides this paint's alpha with a value scaled by successAlpha.
        shadowPaint.setColor(0x44000000);
        canvas.drawPath(path, shadowPaint);

        return resultBitmap;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setOnDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    /**
     * The alpha is not clamped here, and only local-mode drawing reads it.
     */
    public void setSuccessAlpha(float alpha) {
        this.successAlpha = alpha;
        invalidate();
    }

    /**
     * 视图尚未完成测量时延后重试
     */
    private void retryLocalImage(Bitmap bitmap) {
        // Runs after layout from the posted task; if the size is still 0, setLocalImage posts
        // itself again.
        setLocalImage(bitmap);
    }
}
