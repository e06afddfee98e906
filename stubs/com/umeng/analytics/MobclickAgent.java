// Stand-in for the analytics SDK (not served by Maven Central; not the real SDK): does nothing.
package com.umeng.analytics;

public final class MobclickAgent {

    public enum PageMode { AUTO }

    private MobclickAgent() {
    }

    /**
     * Ignores the mode, unlike the SDK, which uses it to choose how pages are tracked.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
