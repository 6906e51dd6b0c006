// Stand-in for Google Mobile Ads, which no registry here serves: no reward is ever earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
