/*
 * Names of the game's script functions for price and re-pay results, shown in the debug log.
 */
package com.zallavel.lib_commons;

public class CallBackConfig {
    public String GetPriceFunction;
    public String rePayFunction;
}
