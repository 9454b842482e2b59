/*
 * Shows a grid of greeting targets from a GreetingResponse and, when the next button is pressed,
 * queues one private RongIM text message per entry. showGreeting hands the response straight to a
 * new instance. onSetupDialog then fills a three-column grid with one SimpleItem per data entry,
 * clears a stored flag, records a page view and sizes the window. The next button posts each
 * message to a static Handler with a growing delay and dismisses at once, so the queued sends run
 * after the dialog has gone. Every entry point first checks isEmpty and dismisses or returns when
 * there is nothing to show.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleItem;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.GreetingResponse;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.view.widget.NextButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.jetbrains.annotations.NotNull;

/**
 * 打招呼
 *
 */

public class HomeGreetingDialog extends BaseDialogFragment {


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.nextButton)
    NextButton nextButton;

    /**
     * Set only by showGreeting before show() and not placed in the arguments, so when it is null
     * onSetupDialog and nextButton just dismiss.
     */
    @Nullable
    private GreetingResponse response;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Runs queued sends on the looper of the thread that created this fragment; being a static
     * class, it holds no reference back to the dialog.
     */
    private SendHandler messageHandler = new SendHandler();

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_greeting_dialog_fragment;
    }

    @Override
    protected void onSetupDialog(@NonNull Dialog dialog) {
        super.onSetupDialog(dialog);
        // A null response, a null list and an empty list all take this path.
        if (isEmpty(response)){
            dismiss();
            return;
        }

        // Written only after the emptiness check, so the flag is cleared only when a non-empty
        // list is actually shown.
        PreferenceStore.getInstance().put("first_say_hello", false);
        BaseQuickAdapter adapter = new GreetingAdapter();
        for (GreetingResponse.Data bean : response.data) {
            adapter.addData(new SimpleItem(bean));
        }

        Analytics.PageTracker.track(Analytics.PageTracker.GREETING_PAGE);

        // Three columns: for example, seven entries fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.setAdapter(adapter);

        // 设置Dialog的大小
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Both sizes are fractions of the display, truncated by the int cast: a 1080 by 2340
            // display gives 972 by 1872 pixels.
            layoutParams.width = (int) (DensityUtils.getDisplayWidth(getActivity()) * 0.9f);
            layoutParams.height = (int) (DensityUtils.getDisplayHeight(getActivity()) * 0.8f);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @OnClick(R.id.nextButton)
    void nextButton(){
        if (isEmpty(response)){
            dismiss();
            return;
        }

        int count = 0;
        // The n-th entry (counting from 0) is posted with a delay of 300 × n ms, so three entries
        // go out at 0, 300 and 600 ms rather than in one burst.
        for (GreetingResponse.Data bean : response.data) {
            Message msg = Message.obtain(bean.uid, Conversation.ConversationType.PRIVATE, TextMessage.obtain(bean.content));
            messageHandler.sendMessageDelayed(android.os.Message.obtain(messageHandler, 0, msg), 300 * (count));
            count ++;
        }
        // Dismissing does not cancel the posted sends; they stay in the handler's queue and still
        // run.
        dismiss();

        ToastHelper.Toaster.show(getActivity(),"快去看哪位小姐姐在线~");
        Analytics.EventTracker.track("event_name_click_gretting");

    }

    /**
     * Returns without creating a dialog when isEmpty holds, so callers need not check the response
     * first.
     */
    public static void showGreeting(FragmentManager fragmentManager, GreetingResponse response) {
        if (isEmpty(response))
            return;

        HomeGreetingDialog dialog = new HomeGreetingDialog();
        dialog.response = response;
        dialog.show(fragmentManager, "HomeGreetingDialog");
    }

    /**
     * True for a null response, a null data list or an empty one.
     */
    private static boolean isEmpty(GreetingResponse response) {
        return response == null || response.data == null || response.data.isEmpty();
    }

    /**
     * Binds each entry's icon into the image view through ImageLoader2 and its nickname into the
     * title text, after the base binding has run.
     */
    private class GreetingAdapter extends SimpleAdapter<GreetingResponse.Data> {

        GreetingAdapter() {
            setSingleLayout(R.layout.item_greeting);
        }

        @Override
        protected void convertSingle(@NotNull SimpleViewHolder holder, GreetingResponse.Data data) {
            super.convertSingle(holder, data);
            ImageLoader2.load((ImageView) holder.getView(R.id.image),data.icon);
            holder.setText(R.id.title,data.nickname);
        }
    }

    /**
     * Receives one android.os.Message per greeting; its obj is the RongIM Message built in
     * nextButton.
     */
    private static class SendHandler extends Handler {

        private IRongCallback.ISendMessageCallback callback = new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
                //消息保存在本地成功
            }

            @Override
            public void onSuccess(Message message) {
                //消息通过网络发送到服务端成功
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败
            }
        };

        @Override
        public void handleMessage(android.os.Message msg) {
            // Every message posted in nextButton carries a RongIM Message in obj, which this cast
            // requires; the what value is not inspected.
            RongIM.getInstance().sendMessage((Message) msg.obj, null, null, callback);
        }
    }
}
