// Stands in for the chat SDK's OTP status response (com.sydedex, not served).
package com.sydedex.model;

public class OtpStatusResponse {
}
