/*
 * Binds homepage user records into item_home_recommend cards sized for two columns. Each bind
 * gives the avatar a random height from 180 up to 200 dp. City, age, occupation and, for female
 * users, single status are joined with " · " into one profile line. The card also shows the
 * verification tag, VIP marker, distance, last-login text, media counts and a sex badge. Card
 * width is computed once in the constructor from the screen width and then applied to the avatar
 * and the card root on every bind.
 */
package com.caldelia.tggy.business.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.core.util.AppContext;
import com.caldelia.tggy.core.util.DimenUtils;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.net.model.homepage.GetHomepageResponse;

import org.jetbrains.annotations.NotNull;

public class HomeNewAdatper extends SimpleAdapter<GetHomepageResponse.RootData.Data> {
    /**
     * Computed once as (screen width − 3 × spacing) / 2, one gap at each edge and one between two
     * columns. For example, if dpToPx(5) is 15 px on a 1080 px screen: (1080 − 45) / 2 = 517 px.
     */
    private final int itemWidth;
    private final int itemSpacing;

    public HomeNewAdatper() {
        setSingleLayout(R.layout.item_home_recommend);
        itemSpacing = (int) DimenUtils.dpToPx(5);
        itemWidth = (AppContext.get().getResources().getDisplayMetrics().widthPixels - itemSpacing * 3) / 2;
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder holder, GetHomepageResponse.RootData.Data item) {
        super.convertSingle(holder, item);
        boolean isFemale = UserSession.isFemale(item.sex);

        holder.setVisible(R.id.tag_text_view, UserSession.isFlagSet(item.is_confirmed));
        holder.setText(R.id.nickname_text_view, item.nickname);
        holder.setGone(R.id.vip_view, UserSession.isFlagSet(item.is_vip));

        String cityStr = CityManager.getInstance().getCityName(item.city_id, null, "", true);
        String ageStr = " · " + item.age + "岁";
        String occStr = " · " + (isFemale ? ProfileOptions.getInstance().getWorkName(item.work, "未知") : ProfileOptions.getInstance().getWorkNameAlt(item.work, "未知"));
        // Only female users get the status segment. For others it is empty, so the line ends after
        // the occupation with no extra separator.
        String statuStr = isFemale ? " · " + ProfileOptions.getInstance().getSingleStatus(item.is_single, "未知") : "";
        String baseStr = cityStr + ageStr + occStr + statuStr;
        holder.setText(R.id.profile_text_view, baseStr);

        holder.setText(R.id.location_text_view, item.distance_str + " " + item.last_log_time);

        holder.setImageResource(R.id.sexlogo, UserSession.isFemale(item.sex) ? R.drawable.label_female : R.drawable.label_male);

        // Math.random() is in [0, 1), so the height falls in [180, 200) dp. For example, 0.5 gives
        // 190 dp. A recycled card gets a new height each time it is bound.
        double randomHeight = DimenUtils.dpToPx(180) + DimenUtils.dpToPx(20) * Math.random();
        int imageHeight = (int) randomHeight;
        // The height is written into the avatar's existing layout params before the image load.
        holder.getView(R.id.avatar_image_view).getLayoutParams().height = imageHeight;
        boolean sameSex = UserSession.isFemale(item.sex);

        int corner = DensityUtils.dip2px(getContext(), 200);
        // Same call as in HomeAdapter, except the third argument is 0 instead of a 6dp value.
        ImageLoader2.load((ImageView) holder.getView(R.id.avatar_image_view), item.icon, 0,
                corner, corner,
                R.drawable.default_avatar_female,
                R.drawable.default_avatar_female);
        holder.setText(R.id.video_text_view, String.valueOf(item.video_num));
        holder.setText(R.id.image_text_view, String.valueOf(item.img_num));
        // This replaces the distance-plus-time text set above; last_log_time is shown in
        // R.id.location instead.
        holder.setText(R.id.location_text_view, item.distance_str);

        holder.setText(R.id.location, item.last_log_time);

        ViewGroup.LayoutParams params = holder.getView(R.id.avatar_image_view).getLayoutParams();
        // Width and height are set here only for MarginLayoutParams; the height was already
        // written earlier in every case.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            params.height = imageHeight;
            params.width = itemWidth;
        }
        // The card root is forced to the column width, whatever width the layout declares.
        holder.getConvertView().getLayoutParams().width = itemWidth;
    }
}
