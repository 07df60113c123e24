/*
 * Holds a login reply: the token string and a nested user record with id, name, avatar, mobile and
 * type.
 */
package com.example.paidandemo.bean;

import java.io.Serializable;

/**
 * A login answer: the session token and the user.
 */
public class LoginBean implements Serializable {
    /**
     * There is no setter; only the JSON reader fills this field.
     */
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Static, so a UserBean can exist and be serialized without a LoginBean.
     */
    public static class UserBean implements Serializable {
        private int id;
        private String name;
        private String avatar;
        private String mobile;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public int getType() {
            return type;
        }
    }
}
