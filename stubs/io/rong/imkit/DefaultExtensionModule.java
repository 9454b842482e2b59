// Stand-in for RongCloud IMKit (io.rong.imkit.DefaultExtensionModule): the kit's own input-bar module
// (registered by RongIM.init); its "+" board has the picture plugin, except in system conversations.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class DefaultExtensionModule implements IExtensionModule {
    protected RongExtension extension;

    @Override
    public void onInit(String appKey) {
    }

    @Override
    public void onConnect(String token) {
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        this.extension = extension;
    }

    @Override
    public void onDetachedFromExtension() {
        extension = null;
    }

    @Override
    public void onReceivedMessage(Message message) {
    }

    /**
     * Only the picture plugin is offered here. The kit's own module also adds other plugins, such
     * as file sending.
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = new ArrayList<>();
        if (conversationType != Conversation.ConversationType.SYSTEM) {
            plugins.add(new ImagePlugin());
        }
        return plugins;
    }

    @Override
    public void onDisconnect() {
    }
}
