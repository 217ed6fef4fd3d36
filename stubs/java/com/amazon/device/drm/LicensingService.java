// Stand-in for the Amazon Appstore SDK's DRM licence service (com.amazon.device.drm): no licence
// server can be reached here, so the check always refuses (NOT_LICENSED), on the main thread, and
// prints that it did.
package com.amazon.device.drm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.drm.model.LicenseResponse;

public class LicensingService {
    public static void verifyLicense(Context context, LicensingListener listener) {
        System.out.println("Amazon licence stand-in: NOT_LICENSED");
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onLicenseCommandResponse(new LicenseResponse(LicenseResponse.RequestStatus.NOT_LICENSED)));
    }

    public static String getAppstoreSDKMode() {
        return "PRODUCTION";
    }
}
