/*
 * Shows one level of the city picker and returns the chosen City to the host activity as a result.
 * Rows arrive through the intent. Tapping a group row opens another instance for its child rows
 * with isSub set, and that child's result is forwarded while this level closes too, so a deep pick
 * unwinds every level. On view creation a location request starts, and its result, delivered
 * through handleMainEvent, replaces the location row at index 0; the row's refresh control asks
 * for location permission and repeats the request when it is granted.
 */
package com.caldelia.tggy.business.city;

import com.business.event.BaseEvent;
import com.business.util.AppUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.business.adapter.DataEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.response.common.CityListResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class CityListFragment extends BaseFragment implements OnItemClickListener, View.OnClickListener, GetPermissionDialogFragment.PermissionCallback{

    /**
     * Key of the Serializable City placed in the result intent by every successful pick.
     */
    public static final String EXTRA_CITY = "city";

    private static final String EXTRA_DATA_ENTITIES = "data_entities";
    private static final String EXTRA_IS_SUB = "is_sub";
    @BindView(R.id.recycler_view) RecyclerView recycler_view;

    private CityListAdapter adapter;
    private List<DataEntity> entities;
    private boolean isSub;

    //region Intent

    public static Intent newIntent(List<DataEntity> entities, boolean isSub) {
        // Rows are copied into an ArrayList so the list can be stored as a Serializable extra.
        return new Intent().putExtra("fragment_class", CityListFragment.class)
                .putExtra(EXTRA_DATA_ENTITIES, new ArrayList<>(entities))
                .putExtra(EXTRA_IS_SUB, isSub);
    }

    public static Intent newIntent(List<DataEntity> entities) {
        return newIntent(entities, false);
    }

    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle bundle) {
        super.onReadArguments(intent, bundle);

        checkRequiredExtras(intent, EXTRA_DATA_ENTITIES);

        //noinspection unchecked
        entities = (List<DataEntity>) intent.getSerializableExtra(EXTRA_DATA_ENTITIES);
        // A missing flag means top level, matching newIntent(entities), which passes false.
        isSub = intent.getBooleanExtra(EXTRA_IS_SUB, false);
    }


    @Override
    public String getStatPageName() {
        return !isSub?"7":"8";
    }
    //endregion

    //region 回调

    @Override
    public void handleMainEvent(BaseEvent event) {
        // Events that arrive before onViewCreated has built the adapter are dropped.
        if (adapter == null) {
            return;
        }

        // Only lists that start with a location row react. A successful event with a city puts
        // that city's map code in row 0, and a failure, or a success without a city, shows the
        // failure status.
        if (!entities.isEmpty() && entities.get(0).getItemType() == 3 && event instanceof LocationEvent) {
            LocationEvent locationEvent = (LocationEvent) event;
            if (locationEvent.success) {
                City city = locationEvent.city;

                if (city != null) {
                    adapter.setData(0, new DataEntity(3, city.amapCode));
                    return;
                }
            }

            adapter.setData(0, new DataEntity(3, CityListAdapter.FAILURE));
        }
    }

    //endregion

    private void onBackClicked(View v){
        hostActivity.onBackPressed();
    }

    //region 回调

    @Override
    public void onResult(@NonNull String permission, boolean result) {
        // The settings prompt appears whenever location services are off, whatever the permission
        // result, and the location request below still runs if permission was granted.
        if (!AppUtil.isLocationEnabled()) {
            CommonDialog.showConfirm(getFragmentManager(), new CommonDialog.ActionListener() {
                @Override
                public void next() {
                    AppUtil.openLocationSettings();
                }

                @Override
                public void close() {

                }
            }, "手机定位服务未开启，定位功能无法使用。请开启“访问我的位置信息”", "去开启");
        }

        // The tag matches the one passed to the permission dialog in onClick.
        if (TextUtils.equals(permission, "getLocation") && result) {

            CityLocator.getInstance().requestLocation(this::handleMainEvent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child list's pick is passed up unchanged, and this level closes as well.
        if (requestCode == REQUEST_CODE_SUB_CITY && resultCode == Activity.RESULT_OK && data != null) {
            hostActivity.setResult(Activity.RESULT_OK, data);
            hostActivity.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Serves as the location row's refresh listener: it asks for fine and coarse location
        // under the tag that onResult checks.
        String[] strings = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        GetPermissionDialogFragment.show(getChildFragmentManager(),
                strings,
                "getLocation",
                1,
                this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        switch (adapter.getItemViewType(position)) {
            case 1: {
                DataEntity entity = (DataEntity) adapter.getItem(position);
                if (entity != null) {
                    Pair<CityListResponse.Data, List<DataEntity>> pair = entity.getData();
                    // The pair's second element holds the child rows, which open as a sub list
                    // awaiting a result under REQUEST_CODE_SUB_CITY.
                    FragmentNavigator.startForResult(this, newIntent(pair.getSecond(), true), REQUEST_CODE_SUB_CITY);
                }
                break;
            }
            case 2: {
                DataEntity entity = (DataEntity) adapter.getItem(position);
                if (entity != null) {
                    CityListResponse.Data.City base = entity.getData();
                    // Id 0 selects the nationwide constant, which is not in the map; an id missing
                    // from cityIdMap leaves the screen open with no result.
                    City city = base.city_id == 0? City.NATIONWIDE : CityManager.getInstance().cityIdMap.get(base.city_id);
                    if (city != null) {
                        hostActivity.setResult(Activity.RESULT_OK, (new Intent()).putExtra(EXTRA_CITY, city));
                        hostActivity.onBackPressed();
                    }
                }
                break;
            }
            case 3: { // 市
                DataEntity entity = (DataEntity) adapter.getItem(position);
                if (entity != null) {
                    String amapCode = (String) entity.getData();
                    // Only a code that resolves to a City returns a result; otherwise the tap
                    // leaves the screen as it is.
                    City city = CityManager.getInstance().findByAmapCode(amapCode);
                    if (city != null) {
                        hostActivity.setResult(Activity.RESULT_OK, (new Intent()).putExtra(EXTRA_CITY, city));
                        hostActivity.onBackPressed();
                    }
                }
                break;
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("选择城市");

        title_bar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClicked);

        recycler_view.setLayoutManager(new LinearLayoutManager(hostContext));

        adapter = new CityListAdapter(entities);
        adapter.setOnItemClickListener(this);
        recycler_view.setAdapter(adapter);
        // The adapter is attached before the location request, so handleMainEvent, which ignores
        // events while adapter is null, can update row 0.
        adapter.refreshListener = this;
        CityLocator.getInstance().requestLocation(this::handleMainEvent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.city_list_fragment;
    }

    //endregion

    private static final int REQUEST_CODE_SUB_CITY = 16;
}
