/*
 * Resolves host names for OkHttp, putting every IPv4 address before any other address. An empty
 * name, or a NullPointerException during lookup, falls back to the system resolver.
 */
package com.brivozo.ad.game.http.dns;

import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class EngDNS implements Dns {
    @Override
    public List<InetAddress> lookup(String s) throws UnknownHostException {
        if (TextUtils.isEmpty(s)) {
            return Dns.SYSTEM.lookup(s);
        }
        try {
            // IPv4 addresses first, others after
            List<InetAddress> inetAddressList = new ArrayList<>();
            // An UnknownHostException from this call is thrown to the caller, not caught.
            InetAddress[] inetAddresses = InetAddress.getAllByName(s);
            for (InetAddress inetAddress : inetAddresses) {
                if (inetAddress instanceof Inet4Address) {
                    // Inserting at index 0 reverses the IPv4 order, so resolver output [v4a, v6a,
                    // v4b] becomes [v4b, v4a, v6a].
                    inetAddressList.add(0, inetAddress);
                } else {
                    inetAddressList.add(inetAddress);
                }
            }
            return inetAddressList;
        } catch (NullPointerException nullPointerException) {
            return Dns.SYSTEM.lookup(s);
        }
    }
}
