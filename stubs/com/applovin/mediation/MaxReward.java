/*
 * Stand-in for MAX's reward: one unit of the default reward.
 */
package com.applovin.mediation;

public class MaxReward {
    public int getAmount() {
        return 1;
    }

    public String getLabel() {
        return "default";
    }
}
