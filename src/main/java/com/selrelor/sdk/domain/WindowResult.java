/*
 * Holds one response whose c part bundles four independent sub-objects. PostBean holds a title, a
 * description and a url. UinfoBean holds user profile strings. GinfoBean holds game fields.
 * TinfoBean holds a title, a description and button text. Each sub-object is a static nested class
 * attached through its own setter on CBean, so any one may be null while the others are present.
 * Here a and b are both Strings, unlike the int a in PostResult and TaskResult.
 */
package com.selrelor.sdk.domain;

public class WindowResult {

    private String a;
    private String b;
    /**
     * c is null until setC runs, and each of its four parts is also null until its own setter
     * runs. So getC().getPost().getUrl() needs two null checks.
     */
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(CBean c) {
        this.c = c;
    }

    public static class CBean {

        private PostBean post;
        private UinfoBean uinfo;
        private GinfoBean ginfo;
        private TinfoBean tinfo;

        public PostBean getPost() {
            return post;
        }

        public UinfoBean getUinfo() {
            return uinfo;
        }

        public GinfoBean getGinfo() {
            return ginfo;
        }

        public TinfoBean getTinfo() {
            return tinfo;
        }

        public void setPost(PostBean post) {
            this.post = post;
        }

        public void setUinfo(UinfoBean uinfo) {
            this.uinfo = uinfo;
        }

        public void setGinfo(GinfoBean ginfo) {
            this.ginfo = ginfo;
        }

        public void setTinfo(TinfoBean tinfo) {
            this.tinfo = tinfo;
        }

        /**
         * PostBean and TinfoBean share the t_title and t_desc names but are separate classes, so
         * setting one's title does not affect the other. PostBean carries a url where TinfoBean
         * carries t_button text.
         */
        public static class PostBean {

            private String t_title;
            private String t_desc;
            private String url;

            public String getT_title() {
                return t_title;
            }

            public String getT_desc() {
                return t_desc;
            }

            public String getUrl() {
                return url;
            }

            public void setT_title(String t_title) {
                this.t_title = t_title;
            }

            public void setT_desc(String t_desc) {
                this.t_desc = t_desc;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * User profile held entirely as strings, including money. Since money is not parsed into a
         * number here, arithmetic on it needs a conversion first.
         */
        public static class UinfoBean {

            private String nicename;
            private String money;
            private String avatar;
            /**
             * id_card and mobile are plain fields readable through public getters. This class
             * applies no masking or format check.
             */
            private String id_card;
            private String qunurl;
            private String mobile;

            public String getNicename() {
                return nicename;
            }

            public String getMoney() {
                return money;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getId_card() {
                return id_card;
            }

            public String getQunurl() {
                return qunurl;
            }

            public String getMobile() {
                return mobile;
            }

            public void setNicename(String nicename) {
                this.nicename = nicename;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }

            public void setQunurl(String qunurl) {
                this.qunurl = qunurl;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * GinfoBean mixes int fields (gid, community, flshow, redpacket) with strings. The ints
         * have no range limit and are stored as given.
         */
        public static class GinfoBean {

            private int gid;
            private int community;
            private int flshow;
            /**
             * fanli is a string, not a number. qun here and qunurl in UinfoBean are separate
             * fields that no code ties together.
             */
            private String fanli;
            private String gamename;
            private String qun;
            /**
             * redpacket is an int here, while TaskResult.CBean stores its redpacket as a String.
             * They are separate fields in separate classes.
             */
            private int redpacket;

            public int getGid() {
                return gid;
            }

            public int getCommunity() {
                return community;
            }

            public int getFlshow() {
                return flshow;
            }

            public String getFanli() {
                return fanli;
            }

            public String getGamename() {
                return gamename;
            }

            public String getQun() {
                return qun;
            }

            public int getRedpacket() {
                return redpacket;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

            public void setCommunity(int community) {
                this.community = community;
            }

            public void setFlshow(int flshow) {
                this.flshow = flshow;
            }

            public void setFanli(String fanli) {
                this.fanli = fanli;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public void setQun(String qun) {
                this.qun = qun;
            }

            public void setRedpacket(int redpacket) {
                this.redpacket = redpacket;
            }
        }

        /**
         * TinfoBean is read and written only through its three accessor pairs, and its t_button
         * has no counterpart in PostBean.
         */
        public static class TinfoBean {

            private String t_title;
            private String t_desc;
            private String t_button;

            public String getT_title() {
                return t_title;
            }

            public String getT_desc() {
                return t_desc;
            }

            public String getT_button() {
                return t_button;
            }

            public void setT_title(String t_title) {
                this.t_title = t_title;
            }

            public void setT_desc(String t_desc) {
                this.t_desc = t_desc;
            }

            public void setT_button(String t_button) {
                this.t_button = t_button;
            }
        }
    }
}
