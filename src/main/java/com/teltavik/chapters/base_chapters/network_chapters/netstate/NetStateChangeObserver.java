package com.teltavik.chapters.base_chapters.network_chapters.netstate;

import com.blankj.utilcode.util.NetworkUtils.NetworkType;

/**
 * A listener in NetStateChangeReceiver.listeners: told when the connection is lost (NETWORK_NO)
 * and, with its type, when there is one.
 */
public interface NetStateChangeObserver {
    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
