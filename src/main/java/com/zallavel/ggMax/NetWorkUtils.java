/*
 * Network helpers: a connectivity check delegated to NetStateReceiver and a scan for the device's
 * IPv4 address.
 */
package com.zallavel.ggMax;

import android.content.Context;

import com.zallavel.lib_commons.NetStateReceiver;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetWorkUtils {
    public static boolean isNetworkConnected(Context context) {
        return NetStateReceiver.isNetworkAvailable(context);
    }

    /**
     * The device's first IPv4 address that is not a loopback one, or null when it has none.
     */
    public static String getIPAddress(Context context) {
        try {
            // Walks interfaces and addresses in system order and returns the first match, so with
            // several active interfaces the one listed first wins.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failed listing is only logged; the method then returns null as if no address
            // existed.
            e.printStackTrace();
        }
        return null;
    }
}
