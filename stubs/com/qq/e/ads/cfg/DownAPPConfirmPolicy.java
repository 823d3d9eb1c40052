// Stand-in for the GDT (Tencent ad network) SDK's download confirm policy: not served here; ad services are not rebuilt.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
