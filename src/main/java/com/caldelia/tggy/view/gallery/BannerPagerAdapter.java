/*
 * Supplies the pages of an endlessly scrolling banner and also builds single cards on demand for
 * other containers. getCount reports Integer.MAX_VALUE, and every position is folded back into the
 * first nine image URLs with a modulo. Each inflated card shows the image for that index, a QR
 * bitmap built from qrContent, and the signed-in user's nickname, avatar, gender icon and an
 * age|city (plus single status for non-male users) line read from AccountManager. Cards are added
 * to the given container before they are returned, so callers must not add them again.
 * setQrContent must run before any card is inflated, because every card renders the QR from that
 * field.
 */
package com.caldelia.tggy.view.gallery;

import com.business.util.DensityUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.QrCodeUtil;
import com.caldelia.tggy.net.response.user.UserIndexResponse;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private Context context;
    private OnItemClickListener2 itemClickListener;
    //items selected position
    private int selectedPosition;
    private String qrContent;
    /**
     * Number of distinct pages, capped at nine; positions are reduced modulo this value.
     */
    private int realCount;//真实数量
    private int displayMode=0;

    public BannerPagerAdapter(List<String> imageList, Context context) {
        this.context = context;
        if (imageUrls == null) {
            imageUrls = imageList;
        }
        // Lists longer than nine entries only ever show their first nine images, e.g. 12 URLs give
        // realCount 9, so index 11 is never reached.
        if (imageList.size() > 9){
            realCount = 9;
        } else {
            realCount = imageList.size();
        }
    }

    @Override
    public int getCount() {
        //come on guys take this :-D
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself, so identity is enough to match a page
        // to its key.
        return view == object;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    private void notifyItemClick(int position, View imageView) {
        // Receives the folded index, not the raw pager position, so listeners see values from 0 to
        // realCount-1.
        itemClickListener.onItemClick(position);
    }

    public void loadImage(String url, final ImageView itemView){
        ImageLoader.load(itemView, url, false);
    }

    public View inflateItemView(ViewGroup container, int position, int resId,final int blueItemSelectedRes, final int qrWidth) {
        View view = LayoutInflater.from(context).inflate(resId, container, false);
        view.findViewById(R.id.viewpageItem).setTag(position);
        ImageView adImageView = view.findViewById(R.id.img);
        ImageView qrView = view.findViewById(R.id.erweima);
        ImageView tList= view.findViewById(R.id.touxiang);
        TextView nickName = view.findViewById(R.id.nickname);
        TextView taget = view.findViewById(R.id.tags);
        ImageView female=view.findViewById(R.id.sex);

        // Folds the virtual position into the list, e.g. position 1998 with realCount 3 gives
        // index 0.
        int index = position % realCount;//避免越界
        ImageView selectIv = view.findViewById(R.id.selectedImage);
        // The selected marker is shown only when the caller passes -1 and this position equals the
        // stored selected position; passing any other value always hides it.
        selectIv.setVisibility(selectedPosition == position && blueItemSelectedRes == -1 ? View.VISIBLE : View.GONE);
        adImageView.setOnClickListener(v -> notifyItemClick(index, v));

        // qrWidth is in dp and converted to pixels, so the QR is square with that side length.
        Bitmap qrcode = QrCodeUtil.createQrCode(qrContent, DensityUtil.dp2px(qrWidth), DensityUtil.dp2px(qrWidth), null);
        qrView.setImageBitmap(qrcode);
        UserIndexResponse indexResponse= AccountManager.getInstance().getUserIndex();
        if (indexResponse!=null){
            // The detail line reads "age岁|city", and non-male users also get "|status", with "未知"
            // when the single status has no text.
            boolean female2= !Gender.isMale();
            StringBuilder sb=new StringBuilder();
            sb.append(indexResponse.data.self_info.age+"岁");
            sb.append("|");
            String cityName= CityManager.getInstance().getCityName(indexResponse.data.self_info.city_id,null,"",false);
            sb.append(cityName);
            if (female2){
                sb.append("|");
                String state=female2? ProfileOptions.getInstance().getSingleStatusText(indexResponse.data.self_info.is_single,"未知"):"";
                sb.append(state);
            }
            nickName.setText(indexResponse.data.self_info.nickname);
            taget.setText(sb);
            ImageLoader.load(tList, indexResponse.data.self_info.icon, false);
            female.setImageResource(female2?R.drawable.ic_share_female:R.drawable.share_male);

        }else{
            // Without profile data only the detail line is hidden; the nickname, avatar and gender
            // views keep their layout defaults.
            taget.setVisibility(View.GONE);
        }
        loadImage(imageUrls.get(index),adImageView);

        // Only layouts that contain the selfload view get the user's own image, and only on the
        // first card for non-male users.
        if (!Gender.isMale() && index==0){
            ImageView selload=view.findViewById(R.id.selfload);
            if (selload!=null){
                ImageLoader.load(selload, AccountManager.getInstance().selfImageUrl, false);
            }
        }

        // Adding here serves both the pager and the row built by BannerViewPager, so neither adds
        // the card itself.
        container.addView(view);
        return view;
    }

    public View inflateDefaultItemView(ViewGroup container, int position, int resId){
        // Default cards allow the selected marker (-1) and use a 65 dp QR code.
        return inflateItemView(container,position,resId,-1,65);
    }
    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getRealCount(){
        // Counts the whole list, so this can exceed the nine-page cap held in realCount.
        return imageUrls.size();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return inflateDefaultItemView(container,position,R.layout.banner_img_layout);
    }


}
