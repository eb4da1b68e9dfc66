/*
 * Stand-in for MAX's error type. Loads and shows of the stand-in ads do not fail.
 */
package com.applovin.mediation;

public interface MaxError {
}
