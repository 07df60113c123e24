/*
 * Wraps its own data object instead of using BaseResponse, so it maps a reply whose chat fields
 * sit under data, and no code or msg is read.
 */
package com.example.paidandemo.bean;

/**
 * A user's chat profile and chat token.
 */
public class RongYunUserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        private String rongyunName;
        private String portraitUri;
        private String rongyunToken;

        public int getUserId() {
            return userId;
        }

        public String getRongyunName() {
            return rongyunName;
        }

        public String getPortraitUri() {
            return portraitUri;
        }

        public String getRongyunToken() {
            return rongyunToken;
        }
    }
}
