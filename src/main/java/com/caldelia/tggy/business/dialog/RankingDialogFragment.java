/*
 * A bottom-anchored dialog that lists ranking packages with their length and price, lets the user
 * reserve one, and routes side prompts through MessageDialogFragment. onSetupDialog builds the
 * list and calls loadGoods, whose response sets the user's coin balance on the adapter and fills
 * the rows. A row's button checks authentication, then the balance, and only then calls
 * reserveRanking, whose success opens a TopSuccessDialogFragment. Prompts are shown on the child
 * fragment manager with a where key, and onOk picks the follow-up screen by that key. A failure of
 * either request dismisses the dialog.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.auth.AuthGuideFragment;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleItem;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.core.util.AppContext;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.GoodsListRankingResponse;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.view.DividerItemDecoration;

import org.jetbrains.annotations.NotNull;

/**
 * Crown 上榜
 *
 */

public class RankingDialogFragment extends BaseDialogFragment implements MessageDialogFragment.ButtonListener, TopSuccessDialogFragment.SuccessCallback{


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * where keys for the two prompts; onOk matches them with TextUtils.equals.
     */
    private static final String KEY_IS_AUTHENTICATION = "isAuthentication";
    private static final String KEY_COIN_INSUFFICIENT = "coin_insufficient";

    /**
     * Created with the fragment, so it exists before loadGoods fills it; its coin balance stays 0
     * until the response arrives.
     */
    private RankingAdapter adapter = new RankingAdapter();

    private void reserveRanking(int type) {
        // On success, shows the server's msg as a toast and then the success dialog on the child
        // manager; this class implements its SuccessCallback, and onSuccess dismisses this dialog.
        request(ApiService.RankingApi.reserve(type), 0, response -> {
            ToastHelper.Toaster.show(AppContext.get(),response.msg);
            TopSuccessDialogFragment.showCrownSuccess(getChildFragmentManager(), "恭喜你",
                "预约上榜成功","上榜具体信息请关注推送消息");
        }, error -> {
            dismiss();
        },null, null);
    }

    private void loadGoods(){
         request(ApiService.AudioUploadApi.getGoodsList(),0, response -> {
            // A missing level at any point, or an empty list, dismisses the dialog instead of
            // showing an empty sheet.
            if (response == null || response.data == null || response.data.goods_list == null || response.data.goods_list.isEmpty()){
                dismiss();
                return;
            }
            TextView availableCoin = getDialog().findViewById(R.id.availableCoin);
            // Plain concatenation: a coin_num of 120 shows as 120 followed by the coin unit.
            availableCoin.setText(response.data.coin_num + "果豆");
            // Each row's click reads this value when it happens, so the balance check uses the
            // latest loaded balance.
            adapter.setCoinNum(response.data.coin_num);
            for (GoodsListRankingResponse.GoodList item : response.data.goods_list) {
                adapter.addData(new SimpleItem(item));
            }
        }, error -> {
            dismiss();
        },null, null);
    }

    public static void show(@NonNull FragmentManager fragmentManager) {
        RankingDialogFragment fragment = new RankingDialogFragment();
        fragment.show(fragmentManager, RankingDialogFragment.class.getName());
    }

    @Override
    public void onSuccess() {
        dismiss();
    }

    @Override
    protected void onSetupDialog(@NonNull Dialog dialog) {
        dialog.findViewById(R.id.invite).setOnClickListener(v ->
          ShareDialogFragment.show(getChildFragmentManager())
        );
        // reverseLayout is true, so items are laid out from the bottom up and the first goods
        // entry sits at the bottom of the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,true));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), 1,
            DensityUtils.dip2px(getActivity(),1), getResources().getColor(R.color.color_F5F7FA));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // Requested after the adapter is attached, so rows appear as loadGoods adds them.
        loadGoods();
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, content height, pinned to the bottom of the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    private class RankingAdapter extends SimpleAdapter<GoodsListRankingResponse.GoodList> {

        /**
         * Balance from the last loadGoods response; 0 until it arrives.
         */
        private int coinNum;

        public void setCoinNum(int coinNum) {
            this.coinNum = coinNum;
        }

        RankingAdapter() {
            setSingleLayout(R.layout.top_item_ranking);
        }

        @Override
        protected void convertSingle(@NotNull SimpleViewHolder holder, GoodsListRankingResponse.GoodList data) {
            // For example, a time of 7 and a price of 30 render as 7 with the day suffix and a
            // label asking for 30 coins.
            holder.setText(R.id.time, data.time + "天");
            holder.setText(R.id.needCoin, "需" + data.price + "果豆");
            holder.setOnClickListener(R.id.invite, view -> {
                // Only users who are neither authenticated by UserSession nor verified by
                // AccountManager get this prompt; passing either check moves on to the balance
                // test.
                if(!UserSession.isAuthenticated() && !AccountManager.getInstance().isVerified()){
                    MessageDialogFragment.Builder.create(
                        KEY_IS_AUTHENTICATION,
                        "认证的女生才可以上榜哦~")
                        .setCancel("我知道了")
                        .setOk("去认证")
                        .show(getChildFragmentManager(), null);
                }else {
                    // The test is strictly greater: with 50 coins, a 50-coin package is reserved,
                    // while an 80-coin one opens the insufficient-coins prompt.
                    if(data.price > coinNum){
                        MessageDialogFragment.Builder.create(KEY_COIN_INSUFFICIENT,
                            "可以邀请好友赚果豆哦~")
                            .setTitle("可用果豆不足！")
                            .setCancel("不了")
                            .setOk("去邀请")
                            .show(getChildFragmentManager(), null);
                    }else {
                        reserveRanking(data.type);
                    }
                }
            });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_ranking;
    }

    @Override
    public boolean onOk(@NonNull String where, @NonNull Bundle extras) {
        if (TextUtils.equals(where, KEY_IS_AUTHENTICATION)) {
            FragmentNavigator.Navigator.startFragment(this, AuthGuideFragment.class);
        }else if(TextUtils.equals(where, KEY_COIN_INSUFFICIENT)){
            ShareDialogFragment.show(getChildFragmentManager());
        }
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String where, @NonNull Bundle extras) {
        // Cancel closes the prompt with no further action.
        return true;
    }

    @Override
    public boolean onThird(@NonNull String where, @NonNull Bundle extras) {
        // false keeps the prompt open; neither prompt shown here sets a third label.
        return false;
    }
}
