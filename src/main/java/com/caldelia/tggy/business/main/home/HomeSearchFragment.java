/*
 * Search screen layered on the channel index list. The city id arrives through the "check"
 * argument, the user types a nickname, and a search calls loadData(true). The search button and
 * the keyboard's search action run the same three steps: report the text as a stats event, update
 * the clear button, then reload. createRequest builds a GetHomepageRequest from the gender, the
 * typed text and the city id, and records the matching city as a hot city when one is found. The
 * close view empties the field, and close_back finishes the hosting activity.
 */
package com.caldelia.tggy.business.main.home;

import com.business.stats.StatsAgent;
import com.business.stats.EventProperties;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.citypicker.model.HotCity;
import com.caldelia.tggy.activity.ui.fragment.home.ChannelIndexFragment;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.homepage.GetHomepageRequest;

public final class HomeSearchFragment extends ChannelIndexFragment {

    /**
     * Filled from the "check" argument by the generated injector, which is the same key
     * createIntent uses for the city id.
     */
    @Autowired(name = "check")
    int cityId;

    /**
     * Bound with an optional lookup, so it stays null if the layout has no view with this id.
     */
    @SuppressWarnings("NullableProblems")
    @BindView(R.id.search_edit_text) @Nullable
    EditText search_edit_text;

    @BindView(R.id.close_view)
    View closeView;

    /**
     * Shows the clear button only while the field holds text. An empty field hides it with GONE,
     * so it takes no layout space.
     */
    private void updateClearVisibility() {
        String search_text = search_edit_text.getText().toString();
        closeView.setVisibility(TextUtils.isEmpty(search_text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds launch extras that name this class as the fragment to show and put the city id under
     * "check", the key the injector reads.
     */
    public static Intent createIntent(int city_id) {
        return new Intent().putExtra("fragment_class", HomeSearchFragment.class)
                .putExtra("check", city_id)
                .putExtra("name", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_fragment;
    }

    @Override
    protected int getListType() {
        return 2;
    }

    /**
     * Bound to the search button. It reports first, so the stats event carries the text still in
     * the field when the reload starts.
     */
    @OnClick(R.id.search_view)
    void search() {
        report();
        updateClearVisibility();
        loadData(true);
    }


    /**
     * Returning true consumes the search action, so the editor does nothing further. Any other
     * action returns false and keeps its default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3: the keyboard's search action
        if (actionId == 3) {
            report();
            updateClearVisibility();
            loadData(true);
            return true;
        }
        return false;
    }

    private void report() {
        String search_text = search_edit_text.getText().toString();
        // Sends event "1007" with the raw field text under the "position" property, even when that
        // text is an empty string.
        StatsAgent.getInstance().onEvent("1007", EventProperties.create().put("position", search_text));
    }

    @Override
    protected void initData() {
        // Runs the base setup first. It then sets the clear button for any initial text and routes
        // editor actions to onEditorAction.
        super.initData();
        updateClearVisibility();
        search_edit_text.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    @Override
    protected GetHomepageRequest createRequest() {
        // Each call builds a new request: the gender comes from Gender.getGender(), the nickname
        // from the current field text, and the city from cityId.
        GetHomepageRequest request = new GetHomepageRequest(Gender.getGender());
        request.nickname = search_edit_text.getText().toString();
        request.city_id  = cityId;
        // An unknown id yields null, and no hot city is added. For a known city with id 12, the
        // HotCity gets the city and province names and the id as the string "12".
        City city = CityManager.getInstance().findCityById(request.city_id);
        if (city != null) {
            AccountManager.getInstance().addHotCity(new HotCity(city.cityName, city.provinceName, city.cityId + ""));
        }
        return request;
    }


    @OnClick(R.id.close_view)
    void clearData() {
        // Setting the text to empty and then refreshing hides the clear button again.
        search_edit_text.setText("");
        updateClearVisibility();
    }

    @Override
    public String getStatPageName() {
        return "9";
    }

    @OnClick(R.id.close_back)
    void cancel() {
        // Closes the whole hosting activity, not just this fragment.
        getBaseActivity().finish();
    }
}
