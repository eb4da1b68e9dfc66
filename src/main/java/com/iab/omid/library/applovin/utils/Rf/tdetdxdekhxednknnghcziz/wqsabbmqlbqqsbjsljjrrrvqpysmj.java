/*
 * Declares five public static final int constants and nothing else, in a final class with no
 * methods.
 */
package com.iab.omid.library.applovin.utils.Rf.tdetdxdekhxednknnghcziz;

public final class wqsabbmqlbqqsbjsljjrrrvqpysmj {
    public static final int AMBWAVIMGZ = -475612858;
    public static final int BXQTMZGXWE = 2121262474;
    public static final int JPJYCRGCOV = 455562000;
    public static final int RFMKMYLXJD = 1078503147;
    public static final int WBOOWGLCSL = 530423320;
}
