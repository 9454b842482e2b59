/*
 * Draws the view's image as a centre-cropped circle, with an optional stroked ring around it. Each
 * image setter turns its input into a Bitmap, stores it and calls setupShader. setupShader wraps
 * the bitmap in a clamped BitmapShader, derives the ring and image radii from the current size and
 * border width, and scales the shader to cover the inner area. onSizeChanged reruns that setup so
 * the geometry follows layout, and onDraw only paints two circles with the prepared paints. The
 * ready and pendingSetup flags hold back a setup requested before init runs, such as one from the
 * ImageView constructor.
 */
package com.caldelia.tggy.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.caldelia.tggy.R;

/**
 * 可以为圆形图片
 * 可以为带边框的圆形
 */
@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {

    /**
     * A ColorDrawable has no intrinsic size, so it is rendered into a 2x2 bitmap. The shader then
     * scales that bitmap up to fill the whole circle.
     */
    private static final int COLORDRAWABLE_DIMENSION = 2;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    /**
     * getScaleType always reports this value and setScaleType ignores changes, because
     * updateShaderMatrix does its own centre-crop.
     */
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * bitmap 绘制对象
     */
    private final RectF imageRect = new RectF();
    /**
     * 绘制区域
     */
    private final RectF viewRect = new RectF();
    /**
     * shader 坐标转换矩阵
     */
    private final Matrix shaderMatrix = new Matrix();
    /**
     * Fills the image circle through the bitmap shader, while borderPaint strokes the ring.
     */
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();

    /**
     * These defaults apply unless the XML attributes read in the three-argument constructor
     * override them.
     */
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;
    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Radius of the ring's stroke centre line, inset by half the border width so that the stroke's
     * outer edge touches the view edge.
     */
    private float borderRadius;
    /**
     * Half the smaller side of imageRect, which is inset by the full border width on every side.
     */
    private float imageRadius;
    /**
     * Becomes true only in init. Until then setupShader just sets pendingSetup instead of touching
     * the paints.
     */
    private boolean ready;
    private boolean pendingSetup;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    /**
     * 将普通图片转换为 bitmap
     *
     * @param drawable 普通图片
     * @return bitmap 空则代表转换失败
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        try {
            if (drawable instanceof BitmapDrawable) {
                // Uses the drawable's own bitmap directly instead of redrawing it.
                return ((BitmapDrawable) drawable).getBitmap();
            }
            final Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, DEFAULT_BITMAP_CONFIG);
            } else {
                // A non-positive intrinsic size makes createBitmap throw, and a null drawable
                // throws here as well. Both are caught below and turned into null.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), DEFAULT_BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            // The bounds must cover the whole bitmap, or the drawable would draw into an empty
            // area.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Needs shader, imageRect and the bitmap size already set; setupShader provides them just
     * before calling this.
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;
        //支持中间剪切，resize：
        shaderMatrix.set(null);

        //需要保持宽高比

        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            //高度方向需要拉伸充满
            scale = imageRect.height() / (float) bitmapHeight;
            // The bitmap is relatively wider than the target, so its height is matched and the
            // extra width is centred with a negative dx. Example: a 200x100 bitmap in a 100x100
            // imageRect gives scale 1.0 and dx = (100 - 200) / 2 = -50.
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            // The bitmap is relatively taller, or has the same ratio, so its width is matched and
            // the extra height is centred with dy.
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }
        shaderMatrix.setScale(scale, scale);
        // Offsets are made whole pixels by adding 0.5 and truncating. borderWidth is then added
        // because imageRect starts at (borderWidth, borderWidth) in view coordinates.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    private void init() {
        // Goes through super because this class's own setScaleType does nothing.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;
        // Replays a setup that was requested before the view was ready.
        if (pendingSetup) {
            setupShader();
            pendingSetup = false;
        }
    }

    /**
     * Steps run in this order: set up the paints, read the bitmap size, work out the view, ring
     * and image geometry, then map the bitmap onto imageRect.
     */
    private void setupShader() {
        if (!ready) {
            // The request is remembered rather than dropped, so init can run it once the view is
            // ready.
            pendingSetup = true;
            return;
        }
        if (bitmap == null) {
            // With no bitmap the shader, paints and radii are left as they were.
            return;
        }
        /**
         * 根据bitmap 产生一个渲染器
         */
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);
        /**
         * 绘制边框相关
         */
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        /**
         * 可绘制区域
         */
        viewRect.set(0, 0, getWidth(), getHeight());
        // Example: a 100x100 view with border 4 gives borderRadius 48 and imageRect 4..96 (92
        // wide), so imageRadius is 46. The 4px stroke then spans radii 46 to 50, meeting the image
        // edge and the view edge.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);
        updateShaderMatrix();
        // Repaints with the new shader and radii.
        invalidate();

    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // Both circles are centred on the view. Because imageRect is inset equally on all sides,
        // this is also its centre.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, bitmapPaint);
        // A zero border skips the ring entirely.
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Size-to-image resizing is refused. false is accepted but not passed to the superclass.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(int borderColor) {
        // Only the colour changes here, so a repaint is enough and the shader is not rebuilt.
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        // Width changes both radii and the shader offset, so the full setup is rerun.
        this.borderWidth = borderWidth;
        setupShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Scale type stays CENTER_CROP; external changes are ignored.
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The superclass is updated first so that getDrawable is non-null when onDraw checks it.
        super.setImageBitmap(bm);
        bitmap = bm;
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The superclass resolves the resource into a drawable, which is then rasterised through
        // getDrawable.
        bitmap = drawableToBitmap(getDrawable());
        setupShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        setupShader();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position in the styleable: index 1 is the border width in pixels
        // and index 0 is the border colour. These indices must follow the entry order in
        // R.styleable.CircleImageView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(1, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(0, DEFAULT_BORDER_COLOR);
        a.recycle();
        // Runs after the attributes are read, so any deferred setup uses the border width and
        // colour from XML.
        init();
    }
}
