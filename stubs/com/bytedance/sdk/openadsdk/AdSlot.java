// Stand-in for the CSJ (Pangle, ByteDance ad network) SDK's ad slot: not served here; ad services are not rebuilt.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
