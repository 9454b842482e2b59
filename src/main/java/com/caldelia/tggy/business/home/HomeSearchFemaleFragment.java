/*
 * Lets the user narrow a homepage search by height and cup range, writing each slider change into
 * a GetHomepageRequest taken from the launching intent and returning that request as the activity
 * result on confirm. createIntent packs the request with the fragment class, and readArguments
 * reads it back. onViewCreated sets the bounds of the two RangeSeekBars and makes this fragment
 * their listener. onRangeChanged then rewrites the height or breast list on every move, and the OK
 * button sets RESULT_OK with the edited request before leaving through onBackPressed.
 */
package com.caldelia.tggy.business.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.net.model.homepage.GetHomepageRequest;

import java.util.ArrayList;

public final class HomeSearchFemaleFragment extends BaseFragment implements OnRangeChangedListener {

    @BindView(R.id.height_range_seek_bar)
    RangeSeekBar height_range_seek_bar;
    @BindView(R.id.cup_range_seek_bar)
    RangeSeekBar cup_range_seek_bar;
    /**
     * Set by readArguments and edited in place by onRangeChanged; a slider event arriving before
     * it is set throws NullPointerException.
     */
    private GetHomepageRequest homepageRequest;

    public HomeSearchFemaleFragment() {
    }

    public static Intent createIntent(@NonNull GetHomepageRequest request) {
        return new Intent().putExtra("fragment_class", HomeSearchFemaleFragment.class)
                .putExtra("get_homepage_request", request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_female_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("条件搜索");
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> activity.onBackPressed());

        // The listener is attached only after setRange, so onRangeChanged sees movements made once
        // the bounds are in place; its own check uses the same 150 to 190.
        height_range_seek_bar.setRange(150, 190);
        height_range_seek_bar.setOnRangeChangedListener(this);

        cup_range_seek_bar.setRange(0, 6);
        cup_range_seek_bar.setOnRangeChangedListener(this);
    }

    @Override
    protected void readArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.readArguments(intent, savedInstanceState);
        requireExtras(intent, new String[]{"get_homepage_request"});
        homepageRequest = (GetHomepageRequest) intent.getSerializableExtra("get_homepage_request");
    }

    /**
     * A matched slider gets a fresh list on every call, so a rejected pair leaves an empty list
     * rather than the previous range. The int cast truncates: heights 172.9 and 181.4 give [172,
     * 181], while a left thumb at 148.7 gives 148, fails the 150 check and leaves height empty.
     */
    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        int id = view.getId();
        if (id == R.id.height_range_seek_bar) {
            homepageRequest.height = new ArrayList<>();
            int first = (int) leftValue;
            int second = (int) rightValue;
            if (first >= 150 && first <= 190 && second >= 150 && second <= 190 && first <= second) {
                homepageRequest.height.add(first);
                homepageRequest.height.add(second);
            }
        } else if (id == R.id.cup_range_seek_bar) {
            homepageRequest.breast = new ArrayList<>();
            // Cup example: thumbs at 1.8 and 4.2 truncate to 1 and 4 and store ["B", "E"].
            String first = indexToLetter((int) leftValue);
            String second = indexToLetter((int) rightValue);
            if (first != null && second != null) {
                homepageRequest.breast.add(first);
                homepageRequest.breast.add(second);
            }
        }
    }

    // 0~6 对应罩杯 A~G，超出范围返回 null
    @Nullable
    private String indexToLetter(int index) {
        if (index < 0 || index > 6) {
            return null;
        }
        // Adds the index to the code of 'A', so 2 gives 'C'.
        return String.valueOf((char) (index + 'A'));
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        // 不关心手指按下事件
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        // 不关心手指离开事件
    }

    @OnClick({R.id.ok_gradient_button})
    void ok_gradient_button() {
        // The result is set before onBackPressed so that it is delivered when the activity
        // finishes; the extra carries the request as the sliders left it.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("get_homepage_request", homepageRequest));
        activity.onBackPressed();
    }
}
