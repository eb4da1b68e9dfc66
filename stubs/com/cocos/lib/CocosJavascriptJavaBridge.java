/*
 * Stand-in for the Cocos engine's script bridge. There is no game script here: each script call
 * the app makes is printed and kept in received, in order.
 */
package com.cocos.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CocosJavascriptJavaBridge {
    public static final List<String> received = new CopyOnWriteArrayList<>();

    public static void evalString(String js) {
        received.add(js);
        System.out.println("game <- " + js);
    }
}
