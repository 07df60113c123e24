/*
 * Mirrors the profile reply as read-only fields with getters, nesting the team with its priced
 * skills and service districts, and the company. Only CostBean has setters, so it is the one part
 * meant to be filled in by app code. Everything else is set only when the reply is read.
 */
package com.example.paidandemo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's profile, with the construction team (type 2) or the company (type 1).
 */
public class PersonDataBean implements Serializable {
    private int id;
    private String name;
    private String avatar;
    private String mobile;
    /**
     * Decides whether team or company applies, as the class comment gives. The getters do not
     * check it, so both are returned whatever the type is.
     */
    private int type;
    private int sex;
    private String barthday;
    private String cards;
    private String paypwd;
    private String bindAlipay;
    /**
     * Arrives and stays a String, so any arithmetic needs an explicit parse.
     */
    private String money;
    private TeamBean team;
    private CompanyBean company;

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

    public int getSex() {
        return sex;
    }

    public String getBarthday() {
        return barthday;
    }

    public String getCards() {
        return cards;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public String getBindAlipay() {
        return bindAlipay;
    }

    public String getMoney() {
        return money;
    }

    public TeamBean getTeam() {
        return team;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public static class CompanyBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Static, so a TeamBean can be created and serialized without a PersonDataBean.
     */
    public static class TeamBean implements Serializable {
        private int id;
        private int team_member_count;
        private String intro;
        /**
         * The ids are kept as a list beside category_ids_text as one string; nothing here keeps
         * the two in step.
         */
        private List<Integer> category_ids;
        private String category_ids_text;
        /**
         * Each entry pairs a district id with its full_name.
         */
        private List<DistrictIdsTextBean> district_ids_text;
        private int is_buy;
        private int settle_type;
        private String proof;
        private List<CostBean> cost;

        public int getId() {
            return id;
        }

        public int getTeam_member_count() {
            return team_member_count;
        }

        public String getIntro() {
            return intro;
        }

        public List<Integer> getCategory_ids() {
            return category_ids;
        }

        public String getCategory_ids_text() {
            return category_ids_text;
        }

        public List<DistrictIdsTextBean> getDistrict_ids_text() {
            return district_ids_text;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public int getSettle_type() {
            return settle_type;
        }

        public String getProof() {
            return proof;
        }

        public List<CostBean> getCost() {
            return cost;
        }

        /**
         * Static, so a district record needs no TeamBean to exist.
         */
        public static class DistrictIdsTextBean implements Serializable {
            private int id;
            private String full_name;

            public int getId() {
                return id;
            }

            public String getFull_name() {
                return full_name;
            }
        }

        /** One skill of the team with its price: created as teamBean.new CostBean(). */
        public class CostBean implements Serializable {
            /**
             * All four fields are strings, cost included, so the cost adapter prints them as
             * given, with no formatting.
             */
            private String category_id;
            private String category_name;
            private String unit;
            private String cost;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getCost() {
                return cost;
            }

            /**
             * Takes the text as given; no number check happens here.
             */
            public void setCost(String cost) {
                this.cost = cost;
            }
        }
    }
}
