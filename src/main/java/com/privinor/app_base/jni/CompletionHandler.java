package com.privinor.app_base.jni;

/**
 * Receives the JSON text that the game's script sends through JsbApi.JsToJava.
 */
public interface CompletionHandler {
    void complete(String value);
}
