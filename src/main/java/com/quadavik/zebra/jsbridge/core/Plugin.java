/*
 * Native handler for one named page request, registered through PluginManager.
 */
package com.quadavik.zebra.jsbridge.core;

public abstract class Plugin {

    public abstract String getName();
    public abstract void handler(JSBridgeEngine engine, String data, CallBackFunction function);

}
