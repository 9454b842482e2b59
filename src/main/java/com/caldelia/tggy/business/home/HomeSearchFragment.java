/*
 * Runs a paged nickname search over homepage users in one city and routes taps on results to a
 * profile, with an access check first when one is needed. Every text change restarts a 300 ms
 * timer on handler. When the timer fires, searchRunnable either hides and clears the list for
 * empty text, or resets paging and calls loadData; fetchPage fills the shared request with offset,
 * limit, nickname and city_id for each page. A tap on another user either opens UserFragment
 * directly or first fetches a permission response and shows AccessDialogFragment, whose answer
 * comes back through onAccessResult with the tapped item carried in a Bundle.
 */
package com.caldelia.tggy.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.access.AccessDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.city.LocationService;
import com.caldelia.tggy.business.user.UserFragment;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleItem;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.KeyboardHelper;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.permission.PermissionHelper;
import com.caldelia.tggy.net.model.homepage.GetHomepageRequest;
import com.caldelia.tggy.net.model.homepage.GetHomepageResponse;
import com.caldelia.tggy.net.model.user.GetPermissionResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

public final class HomeSearchFragment extends BasePagingRequestFragment<GetHomepageResponse.RootData.Data, GetHomepageResponse, SimpleItem<GetHomepageResponse.RootData.Data>, HomeAdapter> implements AccessDialogFragment.ResultListener, PermissionHelper.PermissionCallback, SimpleAdapter.SimpleOnItemClickListener<GetHomepageResponse.RootData.Data>, SimpleAdapter.SimpleOnItemChildClickListener<GetHomepageResponse.RootData.Data> {


    private static final String MESSAGE_TAG = "message";
    private static final String USER_TAG = "user";
    private static final String RESPONSE_KEY = "get_homepage_response";

    @BindView(R.id.search_edit_text)
    EditText search_edit_text;

    private int cityId;

    /**
     * One request object is reused for every page and every query. fetchPage overwrites offset,
     * limit, nickname and city_id each time, while the sex given at construction stays fixed.
     */
    private GetHomepageRequest request = GetHomepageRequest.create(UserSession.getSex());

    /**
     * searchRunnable is the single pending search; because it is removed before every repost, at
     * most one search is queued.
     */
    private Handler handler = new Handler();
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Empty text hides and empties the list without any network call. Otherwise resetPage
            // runs before loadData, so a new query does not carry on from the previous query's
            // paging state.
            if (search_edit_text.getText().toString().isEmpty()) {
                recycler_view.setVisibility(View.INVISIBLE);
                adapter.setNewData(null);
            } else {
                recycler_view.setVisibility(View.VISIBLE);
                resetPage();
                loadData();
            }
        }
    };

    public HomeSearchFragment() {
    }

    // 接受城市ID参数
    public static Intent createIntent(int cityId) {
        // readArguments reads "city_id" back and uses 0 when it is absent.
        return new Intent().putExtra("fragment_class", HomeSearchFragment.class)
                .putExtra("city_id", cityId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_search_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.GONE);
        adapter.setSimpleOnItemClickListener(this);
        adapter.setSimpleOnItemChildClickListener(this);
        adapter.setEmptyView(R.layout.home_search_empty);
        // The list stays invisible until searchRunnable shows it for a non-empty query.
        recycler_view.setVisibility(View.INVISIBLE);
        search_edit_text.postDelayed(() -> {
            search_edit_text.requestFocus();
            KeyboardHelper.INSTANCE.getInputMethodManager().showSoftInput(search_edit_text, 1);

        }, 200);
    }

    @Override
    protected void readArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.readArguments(intent, savedInstanceState);
        // 读取城市ID参数
        cityId = intent.getIntExtra("city_id", 0);
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.home_search_empty;
    }

    @NonNull
    @Override
    protected HomeAdapter createAdapter() {
        return new HomeAdapter();
    }

    @OnClick({R.id.cancel_view})
    void cancel_view() {
        activity.finish();
    }

    @OnClick({R.id.close_view})
    void close_view() {
        // Clearing the text fires OnTextChanged, so 300 ms later searchRunnable takes the empty
        // branch and hides the list.
        search_edit_text.setText(null);
    }

    @Override
    protected int getPageSize(@NonNull BaseFragment2.LoadParams loadParams) {
        return 3;
    }

    // 输入停止 300ms 后再搜索
    @OnTextChanged(value = R.id.search_edit_text)
    void OnTextChanged() {
        // Debounce example: keystrokes at 0 ms and 100 ms leave one pending search, which runs at
        // 400 ms with the full text.
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 300);
    }

    @Override
    public void onDestroyView() {
        // The callback is removed before super.onDestroyView so that a pending search cannot run
        // against a view that is being torn down.
        handler.removeCallbacks(searchRunnable);
        super.onDestroyView();
    }

    @Override
    protected Observable<GetHomepageResponse> fetchPage(@NonNull BaseFragment2.LoadParams loadParams) {
        request.offset = getOffset();
        request.limit = getLimit();

        // The nickname is read at fetch time, so later pages use whatever the field holds when
        // they load.
        request.nickname = search_edit_text.getText().toString();
        request.city_id = cityId;

        return api.homepage.getHomepage(request);
    }

    @NonNull
    @Override
    protected SimpleItem<GetHomepageResponse.RootData.Data> createItem(@NonNull GetHomepageResponse.RootData.Data data) {
        return new SimpleItem<>(data);
    }

    @Override
    public void onItemClick(@NotNull SimpleAdapter<GetHomepageResponse.RootData.Data> adapter, @NotNull View v, int position) {
        GetHomepageResponse.RootData.Data data = adapter.getItem(position).getData();
        if (data == null) {
            return;
        }
        // A tap on your own entry only shows a toast. A null peer_uid fails the equality test and
        // falls through to the permission or profile path.
        if (data.peer_uid != null && data.peer_uid.equals(AccountManager.getInstance().getUid())) {
            ToastHelper.INSTANCE.show(context, "不能查看自己的用户详情");
        } else {
            if (UserSession.needsPermission(data.sex)) {
                // The tapped item goes into the Bundle under RESPONSE_KEY and the dialog is tagged
                // USER_TAG; onAccessResult uses both to recover the item and pick its branch.
                subscribe(api.user.getPermission(1, data.peer_uid, null), 1, response -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(RESPONSE_KEY, data);
                    AccessDialogFragment.Builder.create(USER_TAG, response).setId(data.peer_uid).setDelayHint(true).show(getChildFragmentManager(), bundle);
                }, null, null, null);
            } else {
                FragmentNavigator.INSTANCE.start(this, UserFragment.a(data.peer_uid, null));
            }
        }
    }

    @Override
    public void onItemChildClick(@NotNull SimpleAdapter<GetHomepageResponse.RootData.Data> adapter, @NotNull View view, int position) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onAccessResult(@NonNull String tag, @NonNull GetPermissionResponse getPermissionResponse, @NonNull Bundle bundle) {
        // The tag picks the action. MESSAGE_TAG opens a private chat through RongIM, and USER_TAG
        // opens the profile with the permission response. A missing item or an unknown tag does
        // nothing.
        switch (tag) {
            case MESSAGE_TAG:
                GetHomepageResponse.RootData.Data data = (GetHomepageResponse.RootData.Data) bundle.getSerializable(RESPONSE_KEY);
                if (data != null) {
                    RongIM.getInstance().startPrivateChat(context, data.peer_uid, data.nickname);
                }
                break;
            case USER_TAG:
                data = (GetHomepageResponse.RootData.Data) bundle.getSerializable(RESPONSE_KEY);
                if (data != null) {
                    FragmentNavigator.INSTANCE.start(this, UserFragment.a(data.peer_uid, getPermissionResponse));
                }
                break;
            default:
        }
    }

    @Override
    public void onPermissionResult(@NonNull String action, boolean granted) {
        // A denied permission stops here with a toast, so LocationService hears only about granted
        // actions.
        if (!granted) {
            ToastHelper.INSTANCE.show(context, "获取权限失败");
            return;
        }
        LocationService.getInstance().onPermissionGranted(action);
    }


}
