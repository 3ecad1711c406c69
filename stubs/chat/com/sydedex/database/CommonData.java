// Stands in for the chat SDK's stored session (com.sydedex, not served): no chat user ever signs in here,
// so the user details are empty and there is no session.
package com.sydedex.database;

public class CommonData {

    public static class UserData {
        public String en_user_id;
        public Long userId;
    }

    public static class UserDetails {
        public final UserData data = new UserData();
    }

    public static UserDetails getUserDetails() {
        return new UserDetails();
    }

    public static String getSessionId() {
        return null;
    }

    public static void saveCurrentLang(String lang) {
    }
}
