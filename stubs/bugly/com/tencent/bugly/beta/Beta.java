/*
 * Stand-in for Bugly's upgrade module Beta (com.tencent.bugly.beta). The upgrade service can't be
 * reached from here, so no upgrade is ever known.
 */
package com.tencent.bugly.beta;

public class Beta {
    /** Null: no upgrade information. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    /** There is no upgrade to check for. */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
