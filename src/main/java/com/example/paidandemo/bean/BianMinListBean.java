/*
 * Carries a list of posts: each has an id, title, text, contact number, money as a string and its
 * images. All are Serializable, so they can be put in a Bundle or an Intent.
 */
package com.example.paidandemo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Convenience posts ("便民"); ListBean is one post.
 */
public class BianMinListBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String title;
        private String content;
        private String contact_mobile;
        /**
         * Kept as the string received; nothing here parses it.
         */
        private String money;
        /** Stored image paths joined by ",". */
        private String image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public String getMoney() {
            return money;
        }

        /**
         * Returns the whole joined string; splitting it is left to the callers.
         */
        public String getImage() {
            return image;
        }
    }
}
