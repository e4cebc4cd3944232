/*
 * Holds the login reply: callers check getStatus first, then take the user's session from getData,
 * whose nested LoginData carries the ids, token, role and capabilities.
 */
package com.alnotro.yottomanager.model;

/**
 * Login response envelope: status, messages and the logged-in user in data.
 */
public class LoginModel {

    private String status;
    private ApiMessage messages;
    /**
     * data is an object reference that stays null unless the reply fills it, so read the status
     * before calling getData().getX().
     */
    private LoginData data;

    public String getStatus() {
        return status;
    }

    public LoginData getData() {
        return data;
    }

    /**
     * The logged-in user: its id, unit, session token, role, push server and capabilities.
     */
    public static class LoginData {

        /**
         * id and unit_id are primitive ints, so a missing value reads as 0, not null.
         */
        private int id;
        private String email;
        private int unit_id;
        private String unit_name;
        private String auth_token;
        private String user_role;
        private String push_server_ip;
        /**
         * capabilities is an object reference and stays null when the reply leaves it out.
         */
        private Capabilities capabilities;

        public int getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public int getUnit_id() {
            return unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public String getAuth_token() {
            return auth_token;
        }

        public String getUser_role() {
            return user_role;
        }

        public String getPush_server_ip() {
            return push_server_ip;
        }

        public Capabilities getCapabilities() {
            return capabilities;
        }
    }
}
