package com.quavelor.vip.data_manager.network;

/**
 * Receives the raw bytes of one ApiManager.postTwoByte reply (an image) on the main thread; null
 * when the call failed.
 */
public abstract class BaseBtyesSubscriber {

    protected abstract void onResult(byte[] bytes);
}
