/*
 * Holds one paged list of posts in the same four-level shape as the reply result. The outer object
 * holds an int, a String and a CBean. The CBean holds paging counters and a DataBean list. Each
 * DataBean holds the post fields and a UinfoBean author profile. All nested types are static, so
 * each can be built on its own with new and attached through its parent's setter, in any order. No
 * method computes or checks anything: every getter returns the last value set, or 0 or null if
 * none was.
 */
package com.selrelor.sdk.domain;

import java.util.List;

public class PostResult {

    private int a;
    private String b;
    /**
     * c is null until setC runs. On a freshly built PostResult, getC().getData() throws a
     * NullPointerException.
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
     * This CBean is its own class, separate from PostReplyResult.CBean despite identical paging
     * fields, so a page of replies and a page of posts are not interchangeable.
     */
    public static class CBean {
        /**
         * Both current_page and now_page are stored, and both last_page and total_page. No code
         * keeps either pair equal, so a reader must choose one field and depend on that one being
         * filled.
         */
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
         * The given list reference itself is stored. A null argument is accepted and makes getData
         * return null rather than an empty list.
         */
        public void setData(List<DataBean> dataBeans) {
            this.data = dataBeans;
        }

        /**
         * One post entry with 27 fields. Fields such as top, is_like, is_collect and is_favor are
         * ints, so 0, 1 or any other value passes through unchanged.
         */
        public static class DataBean {

            private int id;
            private String title;
            private int term_id;
            /**
             * top is an int and is not limited to 0 or 1.
             */
            private int top;
            private String tag;
            private int tag_id;
            /**
             * views, comments, read and likes are plain int counters. A caller incrementing past
             * 2147483647 wraps to a negative value, and no setter rejects negatives.
             */
            private int views;
            private int comments;
            /**
             * date, listorder_date and createtime are three separate strings. None is parsed, and
             * nothing keeps them in step.
             */
            private String date;
            /**
             * This author field and uinfo.author are stored separately, and setting one does not
             * update the other.
             */
            private String author;
            private int read;
            private String share_url;
            private int likes;
            /**
             * listorder is an int and listorder_date is a string. This class does no sorting with
             * either.
             */
            private int listorder;
            private String listorder_date;
            private int is_like;
            private int is_collect;
            private int floor;
            private String content;
            private String createtime;
            /**
             * pic_type and first_pic are ints with no range check, and nothing here compares them
             * with the pics list.
             */
            private int pic_type;
            private int first_pic;
            private int is_favor;
            /**
             * points and points_str are independent. After setPoints(5) alone, getPoints_str still
             * returns its earlier value, or null.
             */
            private int points;
            private String points_str;
            /**
             * setPics stores the caller's list reference directly, and getPics returns that same
             * list, so edits made on either side are shared.
             */
            private List<String> pics;
            private UinfoBean uinfo;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getTerm_id() {
                return term_id;
            }

            public int getTop() {
                return top;
            }

            public String getTag() {
                return tag;
            }

            public int getTag_id() {
                return tag_id;
            }

            public int getViews() {
                return views;
            }

            public int getComments() {
                return comments;
            }

            public String getDate() {
                return date;
            }

            public String getAuthor() {
                return author;
            }

            public int getRead() {
                return read;
            }

            public String getShare_url() {
                return share_url;
            }

            public int getLikes() {
                return likes;
            }

            public int getListorder() {
                return listorder;
            }

            public String getListorder_date() {
                return listorder_date;
            }

            public int getIs_like() {
                return is_like;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public int getFloor() {
                return floor;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getPic_type() {
                return pic_type;
            }

            public int getFirst_pic() {
                return first_pic;
            }

            public int getIs_favor() {
                return is_favor;
            }

            public int getPoints() {
                return points;
            }

            public String getPoints_str() {
                return points_str;
            }

            public List<String> getPics() {
                return pics;
            }

            public UinfoBean getUinfo() {
                return uinfo;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTerm_id(int term_id) {
                this.term_id = term_id;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTag_id(int tag_id) {
                this.tag_id = tag_id;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setComments(int comments) {
                this.comments = comments;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setRead(int read) {
                this.read = read;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public void setListorder(int listorder) {
                this.listorder = listorder;
            }

            public void setListorder_date(String listorder_date) {
                this.listorder_date = listorder_date;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }

            public void setFloor(int floor) {
                this.floor = floor;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setPic_type(int pic_type) {
                this.pic_type = pic_type;
            }

            public void setFirst_pic(int first_pic) {
                this.first_pic = first_pic;
            }

            public void setIs_favor(int is_favor) {
                this.is_favor = is_favor;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public void setPoints_str(String points_str) {
                this.points_str = points_str;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            public void setUinfo(UinfoBean uinfo) {
                this.uinfo = uinfo;
            }

            /**
             * Author profile for one post. It adds an is_favor int, and it is a separate type from
             * the reply profile class of the same name. This is_favor and DataBean.is_favor are
             * stored apart, so setting one leaves the other as it was.
             */
            public static class UinfoBean {

                private int id;
                private String author;
                private String avatar;
                private int is_favor;
                private String online;
                private String location;
                /**
                 * level is an int and level_pic is a string. No code derives one from the other,
                 * so a caller who changes level must also set level_pic if both are displayed.
                 */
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

                public int getIs_favor() {
                    return is_favor;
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

                public void setIs_favor(int is_favor) {
                    this.is_favor = is_favor;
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
