/*
 * A static switch gates the log: setLogOpen(true) must come before init, or init does nothing.
 * Each init hands the config to the shared log instance again, but the crash handler is chained
 * only on the first open call.
 */
package com.quavator.tp.ali_log;

/**
 * The log the custom app starts (MyApp.initLog): driver.util.AliLogManager's SLS log of failed
 * requests and crashes, sent where the environment's {@link AliLogConfig} says. Once started, an
 * uncaught exception is logged as a crash before the process's own handler runs.
 */
public class AliLogManager {
    private static boolean sLogOpen;
    private static boolean sCrashHooked;

    public static void setLogOpen(boolean open) {
        sLogOpen = open;
    }

    public static void init(AliLogConfig config) {
        if (!sLogOpen) {
            return;
        }
        final com.quavator.driver.util.AliLogManager log = com.quavator.driver.util.AliLogManager.getInstance(config.context);
        log.setConfig(config);
        // onAgreePrivacy may run init more than once; the crash hook is set once.
        if (sCrashHooked) {
            return;
        }
        sCrashHooked = true;
        // The handler already installed is kept so the crash still reaches it after logging. If
        // none was set, logging is the only action.
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                log.putErrorLog(e);
                if (next != null) {
                    next.uncaughtException(thread, e);
                }
            }
        });
    }
}
