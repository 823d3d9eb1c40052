/*
 * Holds a parsed character table as nested lists: lessons, then each lesson's characters with
 * their pinyin heading and polyphone flag.
 */
package com.weldanex.keben.bean;

import java.util.List;

/**
 * A book's character table: one DataBean per lesson.
 */
public class HanZiDataBean {
    /**
     * One entry per lesson.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One character: its text, the pinyin title shown with it, and the multitone flag.
         */
        public static class ListBean {
            private String pinyinTitle;
            private String hanzi;
            /**
             * 1 for a polyphone, else 0.
             */
            private int multitone;

            public String getPinyinTitle() {
                return pinyinTitle;
            }

            public String getHanzi() {
                return hanzi;
            }

            public int getMultitone() {
                return multitone;
            }
        }
    }
}
