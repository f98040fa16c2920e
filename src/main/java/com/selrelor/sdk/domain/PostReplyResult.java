/*
 * Holds one paged list of replies as a tree of mutable beans. The outer object carries an int, a
 * String and a CBean. CBean carries paging counters and a list of DataBean entries. Each DataBean
 * carries one reply's fields plus a UinfoBean with its poster's profile. Every class has only the
 * default constructor, private fields and plain getters and setters, so objects are filled field
 * by field and read back the same way. Nothing validates or derives a value: ints start at 0 and
 * references at null until set, and no setter checks its argument.
 */
package com.selrelor.sdk.domain;

import java.util.List;

public class PostReplyResult {

    private int a;
    private String b;
    /**
     * c is the only link to the paged data. Until setC is called, getC returns null, so a caller
     * reading getC().getData() must handle that case or it gets a NullPointerException.
     */
    private CBean c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    public void setA(int a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(CBean c) {
        this.c = c;
    }

    /**
     * Page of replies. The six int counters are stored independently, and nothing computes
     * total_page from total and per_page. With total 45 and per_page 20, getTotal_page still
     * returns whatever was last set, or 0 if it was never set.
     */
    public static class CBean {
        private int current_page;
        private int last_page;
        private int per_page;
        private int total;
        private int total_page;
        private int now_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public int getTotal_page() {
            return total_page;
        }

        public int getNow_page() {
            return now_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public void setNow_page(int now_page) {
            this.now_page = now_page;
        }

        /**
         * The caller's list reference is kept as it is, so later changes to that list show through
         * getData. getData hands out that same list, not a copy.
         */
        public void setData(List<DataBean> dataBeans) {
            this.data = dataBeans;
        }

        /**
         * One reply entry. Counters such as points, floor, readnum, share, good and replynum are
         * plain ints with no range checks. is_good is an int rather than a boolean. Any value a
         * setter receives is kept unchanged.
         */
        public static class DataBean {

            /**
             * id, term_id and post_id are three independent ints. No code here ties a reply to its
             * post or term, so their consistency depends on whoever fills them.
             */
            private int id;
            private int term_id;
            private int post_id;
            private String content;
            /**
             * createtime is kept as text, so any ordering or date parsing has to be done by the
             * caller.
             */
            private String createtime;
            private int points;
            private int floor;
            private int readnum;
            private int share;
            /**
             * to_username and username are separate strings. Nothing links them or checks that
             * either is non-null.
             */
            private String to_username;
            private int is_good;
            private int good;
            private int replynum;
            private String username;
            /**
             * share_url is stored as plain text, with no format check.
             */
            private String share_url;
            /**
             * uinfo is the UinfoBean nested in this class. It is a different type from the
             * UinfoBean classes in PostResult and WindowResult even though the names match, so
             * instances cannot be passed between them.
             */
            private UinfoBean uinfo;
            private List<String> pics;

            public int getId() {
                return id;
            }

            public int getTerm_id() {
                return term_id;
            }

            public int getPost_id() {
                return post_id;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getPoints() {
                return points;
            }

            public int getFloor() {
                return floor;
            }

            public int getReadnum() {
                return readnum;
            }

            public int getShare() {
                return share;
            }

            public String getTo_username() {
                return to_username;
            }

            public int getIs_good() {
                return is_good;
            }

            public int getGood() {
                return good;
            }

            public int getReplynum() {
                return replynum;
            }

            public String getUsername() {
                return username;
            }

            public String getShare_url() {
                return share_url;
            }

            public UinfoBean getUinfo() {
                return uinfo;
            }

            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTerm_id(int term_id) {
                this.term_id = term_id;
            }

            public void setPost_id(int post_id) {
                this.post_id = post_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public void setFloor(int floor) {
                this.floor = floor;
            }

            public void setReadnum(int readnum) {
                this.readnum = readnum;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public void setTo_username(String to_username) {
                this.to_username = to_username;
            }

            public void setIs_good(int is_good) {
                this.is_good = is_good;
            }

            public void setGood(int good) {
                this.good = good;
            }

            public void setReplynum(int replynum) {
                this.replynum = replynum;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setUinfo(UinfoBean uinfo) {
                this.uinfo = uinfo;
            }

            /**
             * Poster profile for one reply. level is an int while online and location are strings.
             * Values are stored as given, and level_pic is never derived from level.
             */
            public static class UinfoBean {

                private int id;
                private String author;
                private String avatar;
                private String online;
                private String location;
                private int level;
                private String level_pic;
                private String signature;
                private String avatar_bg;
                private String title_pic;

                public int getId() {
                    return id;
                }

                public String getAuthor() {
                    return author;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getOnline() {
                    return online;
                }

                public String getLocation() {
                    return location;
                }

                public int getLevel() {
                    return level;
                }

                public String getLevel_pic() {
                    return level_pic;
                }

                public String getSignature() {
                    return signature;
                }

                public String getAvatar_bg() {
                    return avatar_bg;
                }

                public String getTitle_pic() {
                    return title_pic;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setOnline(String online) {
                    this.online = online;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setLevel_pic(String level_pic) {
                    this.level_pic = level_pic;
                }

                public void setSignature(String signature) {
                    this.signature = signature;
                }

                public void setAvatar_bg(String avatar_bg) {
                    this.avatar_bg = avatar_bg;
                }

                public void setTitle_pic(String title_pic) {
                    this.title_pic = title_pic;
                }
            }
        }
    }
}
