/*
 * Holder for the GM item reply. GmWindow keeps c only when a is 1 and otherwise shows b as a
 * toast. Each item's name is what ends up in GmWindow's tv_name.
 */
package com.selrelor.sdk.domain;

import java.util.List;

/**
 * GM items the user can pick from.
 */
public class GMItemResult {

    private int a;
    private String b;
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

    public static class CBean {

        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public static class Item {

            private String name;
            private int number;

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }
        }
    }
}
