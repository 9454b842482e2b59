package com.caldelia.tggy.activity.ui.fragment.vip;

import androidx.fragment.app.FragmentManager;

import com.caldelia.tggy.activity.ui.fragment.PermissionNewDialogFragment;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;

/**
 * Opens the pay/VIP dialog for a permission the server refused (code 10010): the refusal's data
 * says what the user may buy. The source tells the dialog (and its statistics) where it came from.
 */
public class VipDialogHelper {

    /** Called when the dialog closes. */
    public interface Callback {
        void close();
    }

    public interface CloseCallback extends Callback {
    }

    public interface Listener extends Callback {
    }

    protected VipDialogHelper() {
    }

    public static void show(FragmentManager manager, PeerContactV2Response.Data data, String source) {
        show(manager, data, source, null);
    }

    public static void show(FragmentManager manager, PeerContactV2Response.Data data, String source, Callback callback) {
        PermissionNewDialogFragment.showPermissionDialog(manager, data, source, callback == null ? null : callback::close);
    }

    public static void showWithListener(FragmentManager manager, PeerContactV2Response.Data data, String source, Listener listener) {
        show(manager, data, source, listener);
    }
}
