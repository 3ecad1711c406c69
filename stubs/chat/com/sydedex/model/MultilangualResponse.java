// Stands in for the chat SDK's language response (com.sydedex, not served).
package com.sydedex.model;

import java.util.Map;

public class MultilangualResponse {

    public Map<String, String> data;
}
