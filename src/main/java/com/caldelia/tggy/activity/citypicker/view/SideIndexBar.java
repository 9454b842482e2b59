/*
 * onMeasure asks for 1.4 font spacings per item plus the navigation bar height. measureItems then
 * fits the items into the real height minus that bar, shrinking them when needed and centring the
 * block. onDraw and indexAt both read the resulting itemHeight and topMargin, so the drawn rows
 * and the touched rows line up. A touch updates currentIndex, which drives the highlight colour,
 * the overlay and the listener.
 */
package com.caldelia.tggy.activity.citypicker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * The index down the side of the city list: draws the section names ("定位", "历史", A–Z, #) one
 * under the other and reports the one under the finger while it is touched; the overlay text
 * view (optional) shows it large meanwhile.
 */
public class SideIndexBar extends View {

    /** The touched index item changed. */
    public interface OnIndexChangeListener {
        /**
         * position is the item's index in the index list (0 for "定位"), not a row of the city list.
         */
        void onLetterSelected(String letter, int position);
    }

    public static final List<String> DEFAULT_INDEX_ITEMS = Arrays.asList("定位", "历史",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    /**
     * Always the default items; measuring, drawing and hit testing all read this list.
     */
    private final List<String> indexItems = DEFAULT_INDEX_ITEMS;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.parseColor("#FF333333");
    private final int textTouchedColor = Color.parseColor("#FFFB5C0C");
    /**
     * -1 while no item is touched; otherwise that item is drawn in textTouchedColor.
     */
    private int currentIndex = -1;
    private int navigationBarHeight;
    /**
     * Both are derived in measureItems.
     */
    private float itemHeight;
    private float topMargin;
    private TextView overlayTextView;
    private OnIndexChangeListener onIndexChangeListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 11sp converted to pixels for this display; the font spacing that follows from it sets
        // the natural item height.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The navigation bar's height, left free at the bottom. */
    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
        // The items are fitted again at once with the current height, because the free space
        // changed without any size change.
        measureItems(getHeight());
        invalidate();
    }

    /** The view that shows the touched item large (hidden again when the touch ends). */
    public SideIndexBar setOverlayTextView(TextView overlay) {
        overlayTextView = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexChangeListener listener) {
        onIndexChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sized to the two-character item "定位", plus the padding and 8 px.
        int width = (int) (paint.measureText("定位") + getPaddingLeft() + getPaddingRight()) + 8;
        // For example, with a font spacing of 15 px: 15 × 1.4 = 21 px per item, × 29 items = 609
        // px, plus the navigation bar.
        int height = (int) (paint.getFontSpacing() * 1.4f * indexItems.size()) + navigationBarHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureItems(h);
    }

    private void measureItems(int height) {
        // The bar's height minus the navigation bar, never below 0.
        float available = Math.max(0, height - navigationBarHeight);
        float natural = paint.getFontSpacing() * 1.4f;
        // Items keep their natural height when they fit and otherwise shrink to share the space.
        // For example, with 500 px available and a natural 21 px, 500 / 29 ≈ 17.2 px, so
        // itemHeight is 17.2.
        itemHeight = indexItems.isEmpty() ? 0 : Math.min(natural, available / indexItems.size());
        // Centres the block of items: with 609 px available and 21 × 29 = 609 px used, topMargin
        // is 0; with 700 px available it is 45.5.
        topMargin = (available - itemHeight * indexItems.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The text is centred on x because the paint aligns to CENTER.
        float x = getWidth() / 2f;
        for (int i = 0; i < indexItems.size(); i++) {
            paint.setColor(i == currentIndex ? textTouchedColor : textColor);
            float centre = topMargin + itemHeight * i + itemHeight / 2;
            // Ascent is negative, so subtracting half of ascent plus descent puts the text's
            // vertical middle on the row centre.
            canvas.drawText(indexItems.get(i), x, centre - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    /** The index item at a y position; -1 above or below the items. */
    int indexAt(float y) {
        // Avoids dividing by zero before any size is known.
        if (itemHeight <= 0) {
            return -1;
        }
        // floor rather than a cast, so a y just above topMargin gives -1 instead of 0. For
        // example, with topMargin 10, itemHeight 20 and y 55: (55 − 10) / 20 = 2.25, which gives
        // item 2.
        int index = (int) Math.floor((y - topMargin) / itemHeight);
        return index < 0 || index >= indexItems.size() ? -1 : index;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getY());
                // Reports only when the finger enters another item, so moving within one item
                // reports nothing, and leaving the items keeps the last one highlighted.
                if (index != -1 && index != currentIndex) {
                    currentIndex = index;
                    String item = indexItems.get(index);
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(item);
                    }
                    if (onIndexChangeListener != null) {
                        onIndexChangeListener.onLetterSelected(item, index);
                    }
                    invalidate();
                }
                // Returning true keeps the following move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that touching the same item on the next touch reports it again.
                currentIndex = -1;
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
