/*
 * Process-wide uncaught-exception handler, created once through getInstance; construction saves
 * the previous default handler and installs itself in its place. On a crash it logs, closes all
 * activities through AppManager, then either passes the throwable to the saved handler or, when
 * there was none, kills its own process.
 */
package com.quadavik.zebra.manager;

import android.app.Application;
import android.content.Context;

import com.quadavik.zebra.utils.AppManager;
import com.quadavik.zebra.utils.MLog;

public class CrashHandlerManager implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandlerManager";

    private boolean exit = false;
    private static CrashHandlerManager mInstance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;// 系统默认的UncaughtException处理类

    private Application mApplication;

    private CrashHandlerManager(Context context) {
        mApplication = (Application) context.getApplicationContext();
        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandlerManager getInstance(Context context) {
        // Double-checked creation: the first call's context decides which Application is held, and
        // contexts passed later are ignored.
        if (mInstance == null) {
            synchronized (CrashHandlerManager.class) {
                if (mInstance == null) {
                    mInstance = new CrashHandlerManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try{
            MLog.e(TAG,"捕获崩溃信息");
            AppManager.getAppManager().finishAllActivity();
            // killProcess on the app's own pid ends the process, so it is left to the handler
            // below, which logs the crash and ends the process itself, whenever there is one.
            if (mDefaultHandler == null) {
                // kill掉进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Sits outside the try, so the saved handler still receives the crash if closing the
        // activities throws.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

}
