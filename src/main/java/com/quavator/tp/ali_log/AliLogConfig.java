/*
 * Immutable bundle of a context and the three destination strings (endpoint, project, log store)
 * for one log. All fields are public and final, set once in the constructor.
 */
package com.quavator.tp.ali_log;

import android.content.Context;

/**
 * Where the Aliyun SLS log of one environment goes: given by
 * custom.config.EnvironmentAppConfig.getAliLogConfig(Context) to {@link AliLogManager#init}.
 */
public class AliLogConfig {
    public final Context context;
    public final String endpoint;
    public final String project;
    public final String logStore;

    public AliLogConfig(Context context, String endpoint, String project, String logStore) {
        this.context = context;
        this.endpoint = endpoint;
        this.project = project;
        this.logStore = logStore;
    }
}
