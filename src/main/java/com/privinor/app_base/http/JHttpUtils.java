/*
 * Provides blocking HTTP POST and GET calls over HttpURLConnection. Every overload ends in
 * http_PostIS or http_GetIS. These open the connection, send the request and hand back the
 * response body stream only for status 200, and null otherwise. The String and byte[] variants
 * pass that stream to streamToString or streamToByteArray, which read and close it and turn a null
 * stream into null. Map parameters are turned into a "k=v&k=v" string by mapToString before
 * sending. Without an explicit timeout, the connect timeout defaults to 5 seconds, and the read
 * timeout is always 5000 ms.
 */
package com.privinor.app_base.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class JHttpUtils {
    private static final String TAG = JHttpUtils.class.getSimpleName();

    /**
     * Form-style POST: the map is encoded by mapToString and sent as the body. The map must be
     * non-null because mapToString iterates it.
     */
    public static String http_Post(String url, Map<String, String> params) {
        String data = mapToString(params);
        return http_Post(url, data);
    }

    public static String http_Post(String url, String body) {
        // getBytes() with no argument encodes the body in the platform default charset.
        return http_Post(url, body.getBytes());
    }

    public static String http_Post(String url, byte[] body) {
        return http_Post(url, body, 5);
    }

    /**
     * Returns null on a connection error or any status other than 200, because streamToString maps
     * the null stream from http_PostIS to null.
     */
    public static String http_Post(String url, byte[] body, int timeout) {
        InputStream is = http_PostIS(url, body, timeout);
        return streamToString(is);
    }

    /**
     * Same request path as the String variant, but the body is returned as raw bytes, with null on
     * failure.
     */
    public static byte[] http_Post1(String url, byte[] body, int timeout) {
        InputStream is = http_PostIS(url, body, timeout);
        return streamToByteArray(is);
    }

    public static InputStream http_PostIS(String url, Map<String, String> params) {
        String data = mapToString(params);
        return http_PostIS(url, data);
    }

    public static InputStream http_PostIS(String url, String body) {
        return http_PostIS(url, body.getBytes());
    }

    public static InputStream http_PostIS(String url, byte[] body) {
        return http_PostIS(url, body, 5);
    }

    /**
     * The timeout argument is in seconds and applies only to connecting, so 5 becomes 5000 ms,
     * while reading always times out after 5000 ms. On status 200 the connection is left open so
     * the returned stream stays readable, and the reader must close it. Any other status or any
     * exception disconnects and returns null.
     */
    public static InputStream http_PostIS(String url, byte[] body, int timeout) {
        HttpURLConnection httpConn = null;
        try {
            URL _URL = new URL(url);
            httpConn = (HttpURLConnection) _URL.openConnection();
            httpConn.setRequestMethod("POST");
            httpConn.setConnectTimeout(timeout * 1000);
            httpConn.setReadTimeout(5000);
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            httpConn.setUseCaches(false);
            httpConn.setInstanceFollowRedirects(true);
            httpConn.setRequestProperty("Connection", "Keep-Alive");
            httpConn.connect();
            DataOutputStream os = new DataOutputStream(httpConn.getOutputStream());
            os.write(body);
            os.flush();
            os.close();
            // The response code is read only after the body stream is flushed and closed, so the
            // whole body has been sent before the reply is awaited.
            int response = httpConn.getResponseCode(); // 服务的返回码
            if (response == HttpURLConnection.HTTP_OK) {
                return httpConn.getInputStream();
            } else {
                Log.v(TAG, "J/post code!=200");
                httpConn.disconnect();
            }
        } catch (Exception e) {
            Log.v(TAG, "J/post error:connect failed" + e.getMessage());
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return null;
    }

    public static String http_Get(String rqURL, Map<String, String> params) {
        String data = mapToString(params);
        String URL = rqURL + "?" + data;
        return http_Get(URL);
    }

    public static String http_Get(String URL) {
        return http_Get(URL, 5);
    }

    public static String http_Get(String URL, int timeout) {
        InputStream is = http_GetIS(URL, timeout);
        return streamToString(is);
    }

    public static InputStream http_GetIS(String rqURL, Map<String, String> params) {
        String data = mapToString(params);
        String URL = rqURL + "?" + data;
        return http_GetIS(URL);
    }

    public static InputStream http_GetIS(String URL) {
        return http_GetIS(URL, 5);
    }

    /**
     * GET counterpart of http_PostIS: it sends no body and uses the same timeout rules. It returns
     * the open stream on 200, and disconnects and returns null otherwise.
     */
    public static InputStream http_GetIS(String URL, int timeout) {
        HttpURLConnection httpConn = null;
        try {
            URL _URL = new URL(URL);
            httpConn = (HttpURLConnection) _URL.openConnection();
            httpConn.setRequestMethod("GET");
            httpConn.setConnectTimeout(timeout * 1000);
            httpConn.setReadTimeout(5000);
            httpConn.connect();
            int response = httpConn.getResponseCode(); // 服务的返回码
            if (response == HttpURLConnection.HTTP_OK) {
                return httpConn.getInputStream();
            } else {
                Log.v(TAG, "J/get code!=200");
                httpConn.disconnect();
            }
        } catch (Exception e) {
            Log.v(TAG, "J/get error:connect failed" + e.getMessage());
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return null;
    }

    /**
     * Only values are URL-encoded as UTF-8; keys are written as given, and pairs follow the map's
     * key iteration order. For example, {"q":"a b"} becomes "q=a+b", and an empty map gives "".
     */
    public static String mapToString(Map<String, String> params) {
        int i = 0;
        StringBuilder data = new StringBuilder();
        for (String k : params.keySet()) {
            // The counter makes "&" precede every pair except the first.
            if (i > 0) {
                data.append("&");
            }
            try {
                data.append(String.format("%s=%s", k, URLEncoder.encode(params.get(k), "utf-8")));
            } catch (UnsupportedEncodingException e) {
                Log.v(TAG, "J/map2string error：" + e.getMessage());
            }
            i++;
        }
        return data.toString();
    }

    /**
     * Decodes with the platform default charset and ends every line with "\n", the last one
     * included. A null stream or a read error logs and returns null. The stream is closed either
     * way.
     */
    public static String streamToString(InputStream is) {
        try (is) {
            String res = "";
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = bf.readLine()) != null) {
                res += line + "\n";
            }
            bf.close();
            return res;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Copies in 1024-byte chunks until end of stream, then closes it. Null input or a read error
     * returns null, and a read error closes the stream too.
     */
    public static byte[] streamToByteArray(InputStream is) {
        try (is) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();
            is.close();
            return bos.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Returns a copy without the last byte, so {1,2,3} becomes {1,2}. An empty array makes new
     * byte[-1] throw NegativeArraySizeException; that is caught and logged, and null is returned.
     */
    public static byte[] handleByte(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        byte[] newBytes = null;
        try {
            newBytes = new byte[bytes.length - 1];
            for (int i = 0; i < bytes.length - 1; i++) {
                newBytes[i] = bytes[i];
            }
        } catch (Exception e) {
            Log.i(TAG, "error5:" + e.getMessage());
            e.printStackTrace();

        }
        return newBytes;
    }
}
