/*
 * Hands a result to the game's script on the game thread, as the script call
 * JniApi.doSomething(id, "result", {map}).
 */
package com.privinor.app_base.jni;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import org.json.JSONObject;

import java.util.Map;

public class JniApi {
    public static void doSomething(int id, String result) {
        doSomething(id, result, null);
    }

    public static void doSomething(int id, String result, Map map) {
        String data = map == null ? "" : "," + new JSONObject(map);
        final String js = "JniApi.doSomething(" + id + "," + JSONObject.quote(result) + data + ")";
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(js);
            }
        });
    }
}
