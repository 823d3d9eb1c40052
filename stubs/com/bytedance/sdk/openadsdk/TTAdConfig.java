// Stand-in for the CSJ (Pangle, ByteDance ad network) SDK's config: not served here; ad services are not rebuilt.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
