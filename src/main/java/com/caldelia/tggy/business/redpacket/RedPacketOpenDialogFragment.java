/*
 * Dialog that shows who sent a red packet and its message, and lets the user close it or claim the
 * packet. showDialog puts the RedBagDetailResponse into the arguments bundle, readArguments reads
 * it back into response, and bindViews fills the sender views from it. Tapping the open view calls
 * the receive API with the packet id. On success the dialog passes the same response, now marked
 * received, to RedPacketDetailFragment and dismisses itself.
 */
package com.caldelia.tggy.business.redpacket;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.model.user.RedBagDetailResponse;

/**
 * desc: 打开红包对话框
 */
public final class RedPacketOpenDialogFragment extends BaseDialogFragment {

    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.nickname_text_view)
    TextView nickname_text_view;
    @BindView(R.id.content_text_view)
    TextView content_text_view;
    private static final String redBagDetailResponseKey = "red_bag_detail_response";
    private RedBagDetailResponse response;

    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull RedBagDetailResponse response) {
        RedPacketOpenDialogFragment dialogFragment = new RedPacketOpenDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(redBagDetailResponseKey, response);
        dialogFragment.setArguments(bundle);
        // The class name serves as the fragment tag.
        dialogFragment.show(fragmentManager, RedPacketOpenDialogFragment.class.getName());
    }

    @OnClick(R.id.close_view)
    void close_view() {
        dismiss();
    }

    @OnClick(R.id.open_view)
    void open_view() {
        openRedPacket();
    }

    /**
     * The dialog is dismissed on either outcome, but only success opens the detail screen.
     */
    private void openRedPacket(){
        request(
                RedPacketApi.service.receiveRedPacket(response.data.redPackageID),
                1,
                result -> {
                    // Setting status to 1 makes RedPacketDetailFragment take its received branch,
                    // which shows the receiver section.
                    response.data.status = 1;
                    FragmentNavigator.Navigator.startFragment(this, RedPacketDetailFragment.createIntent(response));
                    // dismiss comes after startFragment, so the dialog's fragment is still
                    // attached when navigation starts from it.
                    dismiss();
                },
                error -> dismiss(),
                null,
                null
        );
    }

    @Override
    protected void readArguments(@NonNull Bundle bundle) {
        super.readArguments(bundle);
        checkArguments(bundle, new String[]{redBagDetailResponseKey});
        response = (RedBagDetailResponse) bundle.getSerializable(redBagDetailResponseKey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.red_packet_open_dialog_fragment;
    }

    @Override
    protected void bindViews(@NonNull Dialog dialog) {
        super.bindViews(dialog);

        ImageLoader2.loadAvatar(avatar_image_view, response.data.sendUserInfo.portrait, response.data.sendUserInfo.sex);
        nickname_text_view.setText(response.data.sendUserInfo.name);
        content_text_view.setText(response.data.content);
    }
}
