// Stands in for the chat SDK's OTP status listener (com.sydedex, not served).
package com.sydedex.optless;

import com.sydedex.model.OtpStatusResponse;

public interface OtpStatusCallback {

    void onOtpStatusSuccess(OtpStatusResponse response);

    void onOtpStatusFailure(String error);
}
