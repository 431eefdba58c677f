/*
 * Broadcast receiver that reads the current network type on a connectivity-change intent and
 * reports it to every observer in the public listeners list, in list order. A type of NETWORK_NO
 * calls onNetDisconnected; any other type calls onNetConnected with that type.
 */
package com.teltavik.chapters.base_chapters.network_chapters.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NetworkUtils.NetworkType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//网络变化监听
public class NetStateChangeReceiver extends BroadcastReceiver {
    /**
     * Raw public list of NetStateChangeObserver with no add or remove methods here; callers change
     * it directly.
     */
    public List listeners = new ArrayList<>();

    public final void dispatchNetworkState(NetworkType type) {
        // NETWORK_NO is the only type treated as disconnected; every other type, including an
        // unknown one, counts as connected.
        if (type == NetworkType.NETWORK_NO) {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ((NetStateChangeObserver) iterator.next()).onNetDisconnected();
            }
        } else {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ((NetStateChangeObserver) iterator.next()).onNetConnected(type);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, and putting the literal on the left keeps a null action
        // from throwing.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            dispatchNetworkState(NetworkUtils.getNetworkType());
        }
    }
}
