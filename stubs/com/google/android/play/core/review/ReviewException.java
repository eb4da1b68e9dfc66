/*
 * Stand-in for Play's review error.
 */
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
