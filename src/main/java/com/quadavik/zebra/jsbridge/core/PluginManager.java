/*
 * Static registry that maps handler names to plugins, plus a replaceable default that answers any
 * name with no registered plugin; JSBridge looks plugins up through get.
 */
package com.quadavik.zebra.jsbridge.core;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {

    private static final Map<String, Plugin> pluginMap = new HashMap<>();

    /**
     * Answers any callback with a fixed text. Its null name means addPlugin would never register
     * it under a name.
     */
    private static Plugin defaultPlugin = new Plugin() {
        @Override
        public void handler(JSBridgeEngine engine, String data, CallBackFunction function) {
            if (function != null) {
                function.onCallBack("DefaultHandler response data");
            }
        }

        @Override
        public String getName() {
            return null;
        }
    };

    /**
     * A null or unregistered name gives the default plugin; for example, get("print") returns
     * defaultPlugin when no plugin named "print" was added.
     */
    static Plugin get(String handlerName) {
        return (handlerName == null) ?
                defaultPlugin :
                pluginMap.get(handlerName) != null ?
                        pluginMap.get(handlerName) : defaultPlugin;
    }

    public static void setDefaultPlugin(Plugin defaultPlugin) {
        if (defaultPlugin != null) {
            PluginManager.defaultPlugin = defaultPlugin;
        }
    }

    public static void addPlugin(Plugin plugin) {
        // Plugins with a null or empty name are ignored; a later plugin with the same name
        // replaces the earlier one.
        if (plugin != null && (plugin.getName() != null && !plugin.getName().isEmpty())) {
            pluginMap.put(plugin.getName(), plugin);
        }
    }

}
