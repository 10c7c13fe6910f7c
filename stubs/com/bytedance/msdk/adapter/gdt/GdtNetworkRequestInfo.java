// Stand-in for the ad SDK: keeps the GDT app and slot ids.
package com.bytedance.msdk.adapter.gdt;

public class GdtNetworkRequestInfo {
    public final String appId;
    public final String slotId;

    public GdtNetworkRequestInfo(String appId, String slotId) {
        this.appId = appId;
        this.slotId = slotId;
    }
}
