// Stands in for the chat SDK's language sync (com.sydedex, not served): the chat host is not rebuilt.
package com.sydedex.langs;

public class FetchLanguageData {

    public static void updateUserLanguage(String lang) {
    }
}
