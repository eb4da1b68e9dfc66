/*
 * Wraps a single lazily created OkHttpClient (connect 6 s, read 20 s, write 60 s) for asynchronous
 * form POSTs. postAsyn builds a form-encoded request, calls the callback's onBefore on the calling
 * thread and enqueues the call. On an OkHttp worker thread, a 200 response becomes either the raw
 * body string or a Gson-parsed object, chosen by the callback's mType. Other statuses, IO errors
 * and JSON parse errors become exceptions. Both outcomes are posted to the main looper, where
 * onResponse or onError runs, followed by onAfter.
 */
package com.privinor.app_base.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.privinor.app_base.log.LogUtils;
import com.privinor.app_base.utils.GsonHelper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp的二次封装
 */

public class OkHttpClientManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

    /**
     * Stands in when postAsyn gets a null callback; results and errors are then dropped.
     */
    private final ResultCallback<String> DEFAULT_RESULT_CALLBACK = new ResultCallback<String>() {
        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(String response) {
        }
    };

    private OkHttpClientManager() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(6, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        mOkHttpClient = okHttpClientBuilder.build();
        // Bound to the main looper, so every onResponse, onError and onAfter runs on the UI
        // thread.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * The unlocked null check skips synchronization once the instance exists. The second check
     * inside the lock stops two threads from both constructing it.
     */
    public static OkHttpClientManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * params must not be null, because buildPostFormRequest logs it with toString() before
     * building the body.
     */
    public void postAsyn(String url, Map<String, String> params, ResultCallback callback, Object tag) {
        Request request = buildPostFormRequest(url, params, tag);
        deliveryResult(callback, request);
    }

    private void deliveryResult(ResultCallback callback, Request request) {
        if (callback == null) {
            callback = DEFAULT_RESULT_CALLBACK;
        }
        final ResultCallback resCallBack = callback;
        // onBefore runs synchronously on the caller's thread, before the request is enqueued.
        callback.onBefore(request);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sendFailedStringCallback(call, e, resCallBack);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    String msg = response.message();
                    // string() reads the whole body into memory on the worker thread and closes
                    // it. This is why the result can later be delivered on the main thread.
                    final String string = response.body().string();
                    final int code = response.code();//200 301 403 404 500

                    if (200 == code) {
                        // A callback typed to String receives the raw body. Any other mType gets
                        // the body parsed by GsonHelper into that type.
                        if (resCallBack.mType == String.class) {
                            sendSuccessResultCallback(string, resCallBack);
                        } else {
                            Object o = GsonHelper.fromJson(string, resCallBack.mType);
                            sendSuccessResultCallback(o, resCallBack);
                        }
                    } else {
                        // A non-200 reply such as 404 with message "Not Found" is reported as an
                        // Exception with text "404:Not Found".
                        Exception e = new Exception(code + ":" + msg);
                        sendFailedStringCallback(call, e, resCallBack);
                    }
                } catch (final IOException e) {
                    sendFailedStringCallback(call, e, resCallBack);
                } catch (final JsonParseException e) { //Json解析的错误
                    sendFailedStringCallback(call, e, resCallBack);
                }
            }
        });
    }

    /**
     * Posted to the main Handler so the callback runs on the UI thread, with onAfter always after
     * onResponse.
     */
    private void sendSuccessResultCallback(final Object object, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object);
                callback.onAfter();
            }
        });
    }

    private void sendFailedStringCallback(final Call call, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    private Request buildPostFormRequest(String url, Map<String, String> param, Object tag) {
        LogUtils.d("buildPostFormRequest:" + param.toString());
        Request request = new Request.Builder().url(url)
                .post(setRequestBody(param))
                .build();
        return request;
    }

    /**
     * Each map entry becomes one form field. A null map yields an empty form body rather than
     * failing.
     */
    private RequestBody setRequestBody(Map<String, String> BodyParams) {
        RequestBody body = null;
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();
        if (BodyParams != null) {
            for (Object key : BodyParams.keySet()) {
                String keyStr = (String) key.toString();
                formEncodingBuilder.add(keyStr, BodyParams.get(keyStr));
                LogUtils.d("post_Params===" + keyStr + "====" + BodyParams.get(keyStr));
            }
        }
        body = formEncodingBuilder.build();
        return body;
    }
}
