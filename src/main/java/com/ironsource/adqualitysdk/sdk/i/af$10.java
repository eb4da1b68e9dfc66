/*
 * Implements jm for an enclosing af instance: each of the two Activity callbacks wraps the
 * activity in a nested task object and passes it to t.ﻐ. A static helper builds a JSONObject with
 * the activity's class name under a key produced by the private string routine, and calls k.ﻐ if
 * the put fails. The static ints ﮐ and ﱡ are stepped by fixed offsets modulo 128 along most paths.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

final class af$10 implements jm {
    static int ﮐ;
    static int ﱡ = 1;
    private static char ﻛ = '\u7ea6';
    private static char ｋ = '\ue0b0';
    private static char ﾇ = '\ud0fb';
    private static char ﾒ = '\u0427';
    final af this$0;

    af$10(af parent) {
        this$0 = parent;
    }

    /**
     * Returns what ﻐ builds for the activity; with ﮐ at 0, ﱡ becomes 7 first.
     */
    static JSONObject access$16600(Activity activity) {
        int unused = 2 % 2;
        int step = ﮐ + 7;
        ﱡ = step % 128;
        int parity = step % 2;
        JSONObject info = ﻐ(activity);
        int nextStep = ﮐ + 99;
        ﱡ = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 84 / 0;
        }
        return info;
    }

    @Override
    public final void ｋ(Activity activity) {
        int unused = 2 % 2;
        t.ﻐ(new af$10$3(this, activity));
        int step = ﱡ + 95;
        ﮐ = step % 128;
        int parity = step % 2;
    }

    @Override
    public final void ﾇ(Activity activity) {
        int unused = 2 % 2;
        t.ﻐ(new af$10$5(this, activity));
        int step = ﱡ + 91;
        ﮐ = step % 128;
        if (step % 2 != 0) {
            int trap = 90 / 0;
        }
    }

    static JSONObject ﻐ(Activity activity) {
        int unused = 2 % 2;
        JSONObject info = new JSONObject();
        try {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The length argument is 8 minus the sign of the timeout: a positive timeout gives 7,
            // zero gives 8, a negative one gives 9.
            info.put(ｋ("",
                    8 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(),
                    activity.getClass().getName());
        } catch (JSONException e) {
            // On failure the object is returned without the class name, after k.ﻐ is called with
            // two decoded strings; the first uses length 9 because combineMeasuredStates(0, 0) is
            // 0.
            k.ﻐ(ｋ("",
                    View.combineMeasuredStates(0, 0) + 9).intern(),
                    ｋ("",
                    25 - TextUtils.indexOf("", '0')).intern());
            int step = ﮐ + 51;
            ﱡ = step % 128;
            int parity = step % 2;
            return info;
        }
        int step = ﮐ + 47;
        ﱡ = step % 128;
        int parity = step % 2;
        int nextStep = ﮐ + 51;
        ﱡ = nextStep % 128;
        int nextParity = nextStep % 2;
        return info;
    }

    // TEA-style decryption over pairs of chars, 16 rounds each
    private static String ｋ(String encrypted, int length) {
        char[] input = (char[]) (encrypted != null ? encrypted.toCharArray() : encrypted);
        String result;
        // The loop position lives in the shared static n_2.ﻐ, so the lock on n_2.ﻛ keeps two
        // callers from moving it at the same time.
        synchronized (n_2.ﻛ) {
            char[] output = new char[input.length];
            n_2.ﻐ = 0;
            char[] block = new char[2];
            // Two chars are consumed per pass, so the input length must be even, or reading the
            // second char runs past the array.
            while (n_2.ﻐ < input.length) {
                block[0] = input[n_2.ﻐ];
                block[1] = input[n_2.ﻐ + 1];
                int sum = 58224;
                // Each round undoes the right char using the left, then the left using the new
                // right; char casts keep every value to 16 bits.
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + ｋ ^ (left >>> 5) + ﾇ));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + ﻛ;
                    block[0] = (char) (left - ((newRight >>> 5) + ﾒ ^ mixed));
                    sum -= 40503;
                }
                output[n_2.ﻐ] = block[0];
                output[n_2.ﻐ + 1] = block[1];
                n_2.ﻐ += 2;
            }
            // Only the first length chars are kept, so length must not exceed the input length.
            result = new String(output, 0, length);
        }
        return result;
    }
}
