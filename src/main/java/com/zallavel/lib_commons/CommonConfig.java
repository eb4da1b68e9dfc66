/*
 * Holds one public string setting, CrashReport, read and written directly.
 */
package com.zallavel.lib_commons;

public class CommonConfig {
    public String CrashReport;
}
