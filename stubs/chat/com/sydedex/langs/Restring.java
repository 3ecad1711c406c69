// Stands in for the chat SDK's string store (com.sydedex, not served): chat screens are not rebuilt, so nothing reads them.
package com.sydedex.langs;

import java.util.Map;

public class Restring {

    public static void saveStrings(Map<String, String> strings) {
    }
}
