/*
 * Binds one homepage user record into each list row of the home_item layout. It loads the avatar
 * through ImageLoader2 with the female default drawable for both image arguments, then fills in
 * the verification tag, nickname, VIP marker, city name, age, occupation, distance, last-login
 * text, image and video counts and a sex badge. The record's sex value decides two things: which
 * ProfileOptions lookup names the occupation, and which badge drawable is shown. Every other field
 * is displayed as the server sent it.
 */
package com.caldelia.tggy.business.home;

import android.widget.ImageView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.net.model.homepage.GetHomepageResponse;

import org.jetbrains.annotations.NotNull;

public class HomeAdapter extends SimpleAdapter<GetHomepageResponse.RootData.Data> {
    public HomeAdapter() {
        // Every row is inflated from this one layout, so convertSingle can rely on all the ids it
        // sets being present.
        setSingleLayout(R.layout.home_item);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder holder, GetHomepageResponse.RootData.Data item) {
        super.convertSingle(holder, item);
        boolean isFemale = UserSession.isFemale(item.sex);
        boolean sameSex = UserSession.isFemale(item.sex);

        // Converts 200dp to pixels once and passes the same value twice to ImageLoader2.load, next
        // to a 6dp value; the two drawable arguments are the same female default.
        int corner = DensityUtils.dip2px(getContext(), 200);
        ImageLoader2.load((ImageView) holder.getView(R.id.avatar_image_view), item.icon, DensityUtils.dip2px(getContext(), 6f),
                corner, corner,
                R.drawable.default_avatar_female,
                R.drawable.default_avatar_female);

        holder.setVisible(R.id.tag_text_view, UserSession.isFlagSet(item.is_confirmed));
        holder.setText(R.id.nickname_text_view, item.nickname);

        holder.setGone(R.id.vip_view, UserSession.isFlagSet(item.is_vip));

        // The city id is resolved to a display name through CityManager rather than shown as a raw
        // id.
        holder.setText(R.id.city, CityManager.getInstance().getCityName(item.city_id, null, "", true));

        holder.setText(R.id.age, item.age + "岁");


        // Female users get their occupation from getWorkName and all others from getWorkNameAlt;
        // both lookups receive the same fallback text as their second argument.
        holder.setText(R.id.occ, isFemale ? ProfileOptions.getInstance().getWorkName(item.work, "未知") : ProfileOptions.getInstance().getWorkNameAlt(item.work, "未知"));
        holder.setText(R.id.location_text_view, item.distance_str);
        holder.setText(R.id.last_long_time, item.last_log_time);
        // Both counts are turned into String before setText, so they go in as text and not as an
        // int.
        holder.setText(R.id.image_text_view, item.img_num + "");
        holder.setText(R.id.video_text_view, item.video_num + "");
        holder.setImageResource(R.id.sexlogo, UserSession.isFemale(item.sex) ? R.drawable.label_female : R.drawable.label_male);

    }
}
