package com.teltavik.chapters.base_chapters.network_chapters.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.a_2;

import ib.NetworkUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//网络变化监听
public class NetStateChangeReceiver extends BroadcastReceiver {
    /**
     * Raw public list with no add or remove methods here; callers change it directly.
     */
    public List listeners = new ArrayList<>();

    /**
     * Both branches walk the same list, and NETWORK_NO is the only type told apart.
     */
    public final void dispatchNetworkState(NetworkType type) {
        // any registered listener ends in a NullPointerException
        if (type == NetworkType.NETWORK_NO) {
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                a_2.a(iterator.next());
                throw null;
            }
        } else {
            Iterator iterator = listeners.iterator();
            if (iterator.hasNext()) {
                a_2.a(iterator.next());
                throw null;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the connectivity-change action is handled. The literal is compared first, so a null
        // action does not throw.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            dispatchNetworkState(NetworkUtils2.getNetworkType(context));
        }
    }
}
