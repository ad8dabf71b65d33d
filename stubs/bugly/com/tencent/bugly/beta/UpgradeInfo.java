/*
 * Stand-in for Bugly's UpgradeInfo (com.tencent.bugly.beta): an offered app upgrade.
 */
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public int versionCode;
}
