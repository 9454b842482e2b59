// Stand-in for RongCloud IMKit (io.rong.imkit.RongExtensionManager): the registered input-bar modules.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();
    private boolean receiving;

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /** Registers the kit's DefaultExtensionModule once, and forwards received messages to the modules. */
    void ensureDefaultModule() {
        boolean present = false;
        for (IExtensionModule module : modules) {
            present |= module instanceof DefaultExtensionModule;
        }
        if (!present && modules.isEmpty()) {
            registerExtensionModule(new DefaultExtensionModule());
        }
        if (!receiving) {
            receiving = true;
            RongIMClient.getInstance().addOnReceiveMessageListener((message, left) -> {
                for (IExtensionModule module : getExtensionModules()) {
                    module.onReceivedMessage(message);
                }
                return false;
            });
        }
    }

    /** The modules in registration order (a copy). */
    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
            // onInit always gets null in this stub, while IMKit passes the app key to each module
            // it registers.
            module.onInit(null);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }
}
