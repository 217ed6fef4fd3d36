// Stand-in for the Amazon Appstore SDK's DRM licence check (com.amazon.device.drm): see LicensingService.
package com.amazon.device.drm;

import com.amazon.device.drm.model.LicenseResponse;

public interface LicensingListener {
    void onLicenseCommandResponse(LicenseResponse response);
}
