// Stand-in for RatioLayout (net.soulwolf.widget.ratiolayout), which no registry serves: a
// FrameLayout that keeps a width:height ratio.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

public class RatioFrameLayout extends FrameLayout {

    private RatioDatumMode datumMode;
    private int ratioWidth;
    private int ratioHeight;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(RatioDatumMode mode, int width, int height) {
        this.datumMode = mode;
        this.ratioWidth = width;
        this.ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (datumMode != null && ratioWidth > 0 && ratioHeight > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            boolean byWidth = datumMode == RatioDatumMode.DATUM_WIDTH
                    || (datumMode == RatioDatumMode.DATUM_AUTO
                    && (widthMode != MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED));
            if (byWidth) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = (int) ((long) width * ratioHeight / ratioWidth);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                int width = (int) ((long) height * ratioWidth / ratioHeight);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
