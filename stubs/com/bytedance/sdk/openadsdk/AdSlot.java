// Stand-in for the ad SDK (not served by Maven Central; not the real SDK): an ad request; only the express size is used, to size the placeholder banner.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    float expressWidth = 320;
    float expressHeight = 50;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            // The code id is ignored here, so every slot is alike; the SDK uses it to choose the
            // ad placement.
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
