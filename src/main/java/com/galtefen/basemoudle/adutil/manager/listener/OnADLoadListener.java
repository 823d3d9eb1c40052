/*
 * Ad load callback in which onError must be implemented and onSuccess defaults to doing nothing.
 */
package com.galtefen.basemoudle.adutil.manager.listener;

public abstract class OnADLoadListener {
    public void onSuccess(){}
    public abstract void onError(String msg);
}
