/*
 * Runs once per process, when Android creates the Application and before any screen starts.
 * onCreate sets up shared preferences, the user centre, OSS and the crash handler in that order.
 * registerPlugins then adds the thirteen H5 bridge plugins to PluginManager, so they are
 * registered before any page can call one.
 */
package com.quadavik.zebra.base;

import android.app.Application;

import com.quadavik.zebra.jsbridge.core.PluginManager;
import com.quadavik.zebra.manager.CrashHandlerManager;
import com.quadavik.zebra.manager.OSSManager;
import com.quadavik.zebra.plugins.CheckNetwork;
import com.quadavik.zebra.plugins.GetCacheData;
import com.quadavik.zebra.plugins.GetTokenInfo;
import com.quadavik.zebra.plugins.GetUserInfo;
import com.quadavik.zebra.plugins.GoBack;
import com.quadavik.zebra.plugins.GoHomepage;
import com.quadavik.zebra.plugins.GoLogin;
import com.quadavik.zebra.plugins.MenuButtonInfo;
import com.quadavik.zebra.plugins.OfflineSheet;
import com.quadavik.zebra.plugins.Printer;
import com.quadavik.zebra.plugins.SaveCacheData;
import com.quadavik.zebra.plugins.Scanner;
import com.quadavik.zebra.plugins.TakePhoto;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.selmedor.network.biz.UserCenter;

/**
 * The app's Application: sets up storage, the user store, OSS uploads and the crash handler, and
 * registers the JS bridge plugins once per process.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences come first: UserCenter and the plugins read them.
        SharedPrefUtils.init(this);
        UserCenter.init(this);
        OSSManager.init(this);
        // getInstance is called only for its effect of creating the crash handler; the returned
        // instance is not kept here.
        CrashHandlerManager.getInstance(this);
        // Registration comes last, after storage and the user centre are initialised, because the
        // plugins read them.
        registerPlugins();
    }

    /**
     * 注册H5调用的原生插件，名称见各插件的 getName()
     */
    private void registerPlugins() {
        // Each plugin is a fresh instance added exactly once here. A new plugin needs its own line
        // in this list, or PluginManager never receives it.
        PluginManager.addPlugin(new CheckNetwork());
        PluginManager.addPlugin(new GetCacheData());
        PluginManager.addPlugin(new GetTokenInfo());
        PluginManager.addPlugin(new GetUserInfo());
        PluginManager.addPlugin(new GoBack());
        PluginManager.addPlugin(new GoHomepage());
        PluginManager.addPlugin(new GoLogin());
        PluginManager.addPlugin(new MenuButtonInfo());
        PluginManager.addPlugin(new OfflineSheet());
        PluginManager.addPlugin(new Printer());
        PluginManager.addPlugin(new SaveCacheData());
        PluginManager.addPlugin(new Scanner());
        PluginManager.addPlugin(new TakePhoto());
    }
}
