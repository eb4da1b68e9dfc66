/*
 * Returns a fresh random version 4 UUID as 36 hyphenated characters on each call.
 */
package com.zallavel.ggMax;

import java.util.UUID;

public class UUIDUtil {
    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }
}
