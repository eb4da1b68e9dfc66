/*
 * Stand-in for the Cocos engine's CocosHelper. There is no game thread here, so a task handed to
 * the game thread runs at once on the calling thread.
 */
package com.cocos.lib;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
