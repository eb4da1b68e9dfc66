/*
 * Holds public string fields, null until assigned, for video counters and repayment data.
 */
package com.zallavel.lib_commons;

public class SaveKey {
    public String VideoCountIM;
    public String VideoCountNum;

    public String RepayDataProductId;
    public String RepayDataPurchaseToken;
    public String RepayDataCurrencyCode;
    public String RepayDataPrice;
    public String RepayStep;
}
