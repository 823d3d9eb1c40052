/*
 * Single callback, onAdReward, for code that reacts to an ad reward.
 */
package com.galtefen.basemoudle.adutil.manager.listener;

public interface OnADRewardListener {
    void onAdReward();
}
