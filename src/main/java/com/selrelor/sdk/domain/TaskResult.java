/*
 * Holds a list of task rows under an int a, a String b and a String d. Each row's finished string
 * is turned into a display label by getStatus. Unlike the other results here, c is a list of CBean
 * rather than a single CBean.
 */
package com.selrelor.sdk.domain;

import java.util.List;

public class TaskResult {
    private int a;
    private String b;
    private List<CBean> c;
    private String d;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public void setA(int a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(List<CBean> c) {
        this.c = c;
    }

    public void setD(String d) {
        this.d = d;
    }

    public static class CBean {
        private String finished;
        private int id;
        private String redpacket;
        private String task_condition;
        private int tid;
        private String title;

        /**
         * Maps finished to a label: "2" gives 已完成 (completed), "1" gives 可领取 (claimable), and any
         * other value gives 进行中 (in progress). A null finished also gives in progress, because the
         * constant is on the left of equals and no exception is thrown. The comparison is exact
         * text, so "02" or " 1" also fall through to in progress.
         */
        public String getStatus() {
            if ("2".equals(finished)) {
                return "已完成";
            } else if ("1".equals(finished)) {
                return "可领取";
            } else {
                return "进行中";
            }
        }

        public String getFinished() {
            return finished;
        }

        public int getId() {
            return id;
        }

        public String getRedpacket() {
            return redpacket;
        }

        public String getTask_condition() {
            return task_condition;
        }

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public void setFinished(String finished) {
            this.finished = finished;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRedpacket(String redpacket) {
            this.redpacket = redpacket;
        }

        public void setTask_condition(String task_condition) {
            this.task_condition = task_condition;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
