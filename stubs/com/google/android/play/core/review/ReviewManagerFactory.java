/*
 * Stand-in for Play In-App Review (a Play Store service out of reach here).
 */
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
