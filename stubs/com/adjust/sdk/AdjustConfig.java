/*
 * Stand-in for Adjust's SDK configuration.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    private final String appToken;
    private final String environment;
    private boolean costDataInAttribution;
    private LogLevel logLevel;

    /**
     * The context is ignored in this stub; the real AdjustConfig keeps the application context for
     * the SDK.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void enableCostDataInAttribution() {
        costDataInAttribution = true;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public String toString() {
        return "appToken=" + appToken + " environment=" + environment + " costData=" + costDataInAttribution + " logLevel=" + logLevel;
    }
}
