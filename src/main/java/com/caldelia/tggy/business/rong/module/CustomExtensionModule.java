package com.caldelia.tggy.business.rong.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.Fragment;

import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.redpacket.RedPacketOpenMessage;
import com.caldelia.tggy.business.redpacket.RedPacketSendFragment;
import com.caldelia.tggy.business.redpacket.RedPacketSendMessage;
import com.caldelia.tggy.business.rong.message.CustomWxMessage;

import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * The app's input-bar module, in place of the kit's own: it makes the red packet and WeChat card
 * messages known to the kit, and adds the red packet to the "+" board of private conversations
 * (after the kit's picture plugin).
 */
public class CustomExtensionModule extends DefaultExtensionModule {

    @Override
    public void onInit(String appKey) {
        super.onInit(appKey);
        RongIM.registerMessageType(RedPacketSendMessage.class);
        RongIM.registerMessageType(RedPacketOpenMessage.class);
        RongIM.registerMessageType(CustomWxMessage.class);
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = super.getPluginModules(conversationType);
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            plugins.add(new RedPacketPlugin());
        }
        return plugins;
    }

    /** "红包": opens the page that sends a red packet to the conversation's user. */
    static final class RedPacketPlugin implements IPluginModule {

        @Override
        public Drawable obtainDrawable(Context context) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0xFFE83D34);
            drawable.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            return drawable;
        }

        @Override
        public String obtainTitle(Context context) {
            return "红包";
        }

        @Override
        public void onClick(Fragment currentFragment, RongExtension extension) {
            FragmentNavigator.start(currentFragment, RedPacketSendFragment.createIntent(extension.getTargetId()));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // the send page reports through the chat itself (the packet arrives as a message)
        }
    }
}
