/*
 * Shows a list of image urls, loaded with Glide, either as one sized image or as a grid of square
 * cells. Nothing can be sized until onMeasure captures the first nonzero width. setList or
 * setListWithSize store the urls and, once the width is known, derive cell and single-image sizes;
 * layoutImages then rebuilds all rows and views. createImageView builds each view and records it
 * in imageViews, which click callbacks receive along with the position.
 */
package com.caldelia.tggy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caldelia.tggy.R;

import java.util.ArrayList;
import java.util.List;

public class MultiImageView extends LinearLayout {
    // 照片的URL列表
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Width from the first measure pass with a nonzero size; 0 means not yet measured.
     */
    public int measuredWidth=0;
    // 宫格中单张子图的边长
    private int cellSize = 0;

    // 图片间的间隔
    private int spacing = 10;

    // 一行的子图数量
    private int columnCount = 3;
    // 行布局参数
    private LayoutParams rowParams;

    // 第一列参数
    private LayoutParams firstColumnParams;

    // 其他列参数
    private LayoutParams gapParams;

    // 子图View数组
    private ImageView[] imageViews;

    // 图片点击监听
    private OnItemClickListener itemClickListener;

    // 单张图片显示时的尺寸（宽度的一半）
    private int imageSize;

    /**
     * Source image size from setListWithSize. setList leaves these unchanged, so they carry over
     * to later calls, including the one onMeasure makes.
     */
    private int sourceWidth,sourceHeight;


    private Context context;




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first nonzero width is kept; later passes with a different width reuse the
        // stored value and don't rebuild.
        if(measuredWidth==0){
            int width = measureSize(widthMeasureSpec);
            width += 0;
            if(width>0){
                this.measuredWidth=width;
                if(imageUrls!=null&&imageUrls.size()>0){
                    // Rebuilds now that sizes can be computed, since the earlier layout had no
                    // width.
                    setList(imageUrls);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Throws on null; an empty list just clears the view. The imageViews array is reallocated to
     * the list's length on every call.
     */
    public void setList(List<String> lists) throws IllegalArgumentException {
        if (lists == null){
            throw new IllegalArgumentException("imageList is null...");
        }
        imageUrls = lists;
        imageViews = new ImageView[imageUrls.size()];
        if(measuredWidth>0){
            // Example: width 1000 and spacing 10 give cellSize (1000-20)/3 = 326 and imageSize
            // 500.
            cellSize = (measuredWidth-spacing*2)/3;
            imageSize=measuredWidth/2;
            updateParams();
        }
        layoutImages();
    }

    /**
     * Like setList, but also records the source size used to shape a single image.
     */
    public void setListWithSize(List<String> lists,int sourceWidth,int sourceHeight) throws IllegalArgumentException {
        if (lists == null){
            throw new IllegalArgumentException("imageList is null...");
        }
        imageUrls = lists;
        this.sourceWidth=sourceWidth;
        this.sourceHeight=sourceHeight;
        imageViews = new ImageView[imageUrls.size()];
        if(measuredWidth>0){
            cellSize = (measuredWidth-spacing*2)/3;
            imageSize=measuredWidth/2;
            updateParams();
        }
        layoutImages();
    }

    public MultiImageView(Context context) {
        super(context);
        this.context = context;
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * EXACTLY and AT_MOST both yield the parent size; UNSPECIFIED yields 0, so the view stays
     * unmeasured and the next pass tries again.
     */
    private int measureSize(int measureSpec) {
        int result = 0;// 结果
        int mode = MeasureSpec.getMode(measureSpec);
        int parentSize = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
            result = parentSize;
            break;
            case MeasureSpec.AT_MOST:
            result = parentSize;
            break;
            case MeasureSpec.UNSPECIFIED:
            break;
            default:
            break;
        }
        return result;
    }

    /**
     * 跟新宫格参数
     */
    private void updateParams() {
        // Only first-column cells lack a left margin, so gaps fall between cells and not at the
        // row edge. All three params stay null until a width is known.
        firstColumnParams = new LayoutParams(cellSize, cellSize);
        gapParams = new LayoutParams(cellSize, cellSize);
        gapParams.setMargins(spacing, 0, 0, 0);
        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }


    private void layoutImages() {
        setOrientation(VERTICAL);
        this.removeAllViews();

        // With no width, sizes and params are unset, so an empty view stands in until onMeasure
        // supplies the width.
        if (measuredWidth == 0) {
            addView(new View(context));
            return;
        }

        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }else if (imageUrls.size() == 1) {// 1张图
            // 普通图片
            addView(createImageView(0,false));
            return;
        }else {// 多张图
            int totalCount = imageUrls.size();
            int rowCount;
            // Four images form a 2x2 grid; any other count from 2 up uses 3 columns.
            // createImageView reads this field to choose first-column params.
            if(totalCount==4){
                columnCount = 2;
            }else{
                columnCount = 3;
            }
            // Ceiling division: 5 images in 3 columns give 5/3+1 = 2 rows.
            rowCount = totalCount % columnCount == 0 ? totalCount / columnCount
            : totalCount / columnCount + 1;

            for (int i = 0; i < rowCount; i++) {
                LinearLayout rowLayout = new LinearLayout(context);
                rowLayout.setOrientation(HORIZONTAL);
                rowLayout.setLayoutParams(rowParams);
                if (i != 0) {
                    // Top padding on every row but the first spaces the rows vertically.
                    rowLayout.setPadding(0, spacing, 0, 0);// 设置上边距
                }

                int columnCount = this.columnCount;
                // Only the last row of an uneven count is shortened, to the remainder: 5 images
                // leave 5%3 = 2 cells.
                if (totalCount % columnCount != 0){
                    if(i == rowCount - 1){
                        columnCount = totalCount % columnCount;
                    }
                }else if(i != rowCount - 1){
                    columnCount = this.columnCount;
                }else{
                    columnCount = this.columnCount;
                }

                addView(rowLayout);
                // The offset uses the full column count, so positions run on across rows: row 1 of
                // a 3-column grid starts at index 3.
                int rowOffset = i * this.columnCount;// 行偏移
                for (int j = 0; j < columnCount; j++) {
                    int position = j + rowOffset;
                    rowLayout.addView(createImageView(position,true));
                }
            }
        }
    }

    private ImageView createImageView(int position,boolean isGrid) {
        String url = imageUrls.get(position);
        ImageView imageView = new ImageView(context);
        // Stored by position, so click callbacks see every view in list order.
        imageViews[position] = imageView;
        RequestOptions options = new RequestOptions();
        if(isGrid){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cells keep the 3-column size even in the 2x2 case, so four images span about two
            // thirds of the width.
            imageView.setLayoutParams(position % columnCount == 0 ? firstColumnParams: gapParams);
            if(url != null){
                // The id comes from the url's hash, so duplicate urls share an id.
                imageView.setId(url.hashCode());
            }
            imageView.setOnClickListener(new ImageClickListener(position));
            options.placeholder(R.drawable.zhan_one);
            options.error(R.drawable.zhan_one);
            Glide.with(context).load(url).apply(options).into(imageView);
            return imageView;
        }
        imageView.setAdjustViewBounds(true);
        // Default square of half the width; replaced below when a url is present.
        imageView.setLayoutParams(new LayoutParams(imageSize,imageSize));

        // A null url gets no listener and no load, leaving an empty square.
        if(url != null){
            imageView.setOnClickListener(new ImageClickListener(position));
            // Without a source size the view wraps its content, capped at imageSize on each side;
            // adjustViewBounds set above lets these caps apply.
            if(sourceHeight==0||sourceWidth==0){
                // The view was just created, so its image_key tag is unset and this test passes
                // for every non-null url.
                if(!url.equals(imageView.getTag(R.id.image_key))){
                    //根据图片的高宽智能显示
                    imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                    imageView.setMaxWidth(imageSize);
                    imageView.setMaxHeight(imageSize);
                    imageView.setTag(null);
                    options.placeholder(R.drawable.zhan_one);
                    options.error(R.drawable.zhan_one);
                    Glide.with(context).load(url).apply(options).into(imageView);
                    imageView.setTag(R.id.image_key,url);
                }
            }else{
                if(!url.equals(imageView.getTag(R.id.image_key))){
                    loadSizedImage(imageView,options,url);
                }
            }
        }

        return imageView;
    }


    /**
     * 图片点击回调
     *
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked view, its list index and the shared array of all image views.
         */
        void onItemClick(View view, int position, ImageView[] imageViews);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    // 图片点击回调
    private class ImageClickListener implements OnClickListener {
        private int position;

        public ImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicks with no listener are ignored; the listener is read at click time, so setting
            // it after layout still works.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position, imageViews);
            }
        }
    }

    /**
     * Picks placeholder, bounds and scale type from the source width-to-height ratio, then loads.
     * Branches are tested in order, so a ratio of exactly 1.2 counts as square. If either
     * dimension is 0, no branch runs: the image loads with the caller's params and no placeholder.
     */
    public void loadSizedImage(ImageView imageView, RequestOptions options,String url){
        // 按原图宽高比选择单张图片的显示方式
        int width = this.sourceWidth;
        int height = this.sourceHeight;
        int sizeOffset = imageSize * 2/3;
        if(width != 0&&height!=0){
            // Example: 800x600 gives 1.33, the wide branch; with width 1000 and spacing 10 the
            // caps are 980 by 480.
            float type = (float)(width/(height*1.0));
            Log.e("pic",type+"");
            // Near-square images get a fixed square of imageSize, aligned to the start.
            if(0.9 <= type&&type<=1.2){
                //1:1
                options.placeholder(R.drawable.zhan_one);
                options.error(R.drawable.zhan_one);
                imageView.setLayoutParams(new LayoutParams(imageSize,imageSize));
                imageView.setMaxWidth(imageSize);
                imageView.setMaxHeight(imageSize);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
            }else if(0.5 <= type&&type<0.9){
                //1:2
                options.placeholder(R.drawable.zhan_two);
                options.error(R.drawable.zhan_two);
                imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                imageView.setMaxWidth(imageSize-2*spacing);
                imageView.setMaxHeight(measuredWidth-2*spacing);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }else if(1.2<=type&&type<3){
                //2:1
                options.placeholder(R.drawable.zhan_three);
                options.error(R.drawable.zhan_three);
                imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                imageView.setMaxWidth(measuredWidth-2*spacing);
                imageView.setMaxHeight(imageSize-2*spacing);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }else if(type>=3){
                // Ratio 3 or more gets a fixed height of a quarter of the width and MATRIX
                // scaling, so the image is not fitted to the bounds.
                options.placeholder(R.drawable.zhan_three);
                options.error(R.drawable.zhan_three);
                imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,imageSize/2));
                imageView.setMaxWidth(measuredWidth);
                imageView.setMaxHeight(imageSize/2);
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
            }else if(type<0.5){
                // Ratio under 0.5 gets fixed bounds a quarter of the width plus 2*spacing wide and
                // the full width tall, center-cropped.
                options.placeholder(R.drawable.zhan_two);
                options.error(R.drawable.zhan_two);
                imageView.setLayoutParams(new LayoutParams(imageSize/2+2*spacing,measuredWidth));
                imageView.setMaxWidth(imageSize-2*spacing);
                imageView.setMaxHeight(measuredWidth);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

        }
        imageView.setTag(null);
        Glide.with(context).load(url).apply(options).into(imageView);
        imageView.setTag(R.id.image_key,url);
        Log.e("pic",imageSize+"--"+width+"--"+height+"--"+sizeOffset+"--"+measuredWidth+"--"+width/(height*1.0));
    }
}
