/*
 * Shows up to two message lines passed in by showWithMessages and closes when the next button is
 * pressed.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;

import java.util.List;

public class YqsmDialogFragment extends RootDialogFragment {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.message_text_view1)
    TextView messageTextView1;
    @BindView(R.id.message_text_view2)
    TextView messageTextView2;
    /**
     * Set only by showWithMessages before show; a fragment made another way keeps null and hides
     * both lines.
     */
    private List<String> messages;

    public static void showWithMessages(FragmentManager fm, List<String> messages) {
        YqsmDialogFragment dialog = new YqsmDialogFragment();
        dialog.messages = messages;
        dialog.show(fm, YqsmDialogFragment.class.getSimpleName());
    }

    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);
        if (messages != null) {
            // One message hides the second line and two fill both; any other size, including
            // empty, leaves both lines as the layout defines them.
            if (messages.size() == 1) {
                messageTextView1.setText(messages.get(0));
                messageTextView2.setVisibility(View.GONE);
            } else if (messages.size() == 2) {
                messageTextView1.setText(messages.get(0));
                messageTextView2.setText(messages.get(1));
            }
        } else {
            messageTextView1.setVisibility(View.GONE);
            messageTextView2.setVisibility(View.GONE);
        }
    }

    /**
     * No callback is made; the click only closes the dialog.
     */
    @OnClick(R.id.next_button)
    void nextButton() {
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yqsm_dialog_fragment;
    }
}
