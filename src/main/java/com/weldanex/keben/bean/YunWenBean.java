/*
 * Models a book's parsed data. Each lesson has page images, and each image has audio boxes that
 * pair a rectangle with an audio clip and its Chinese text. Only pageNum and classNum have
 * setters, so they are the two fields code can change after the object is built.
 */
package com.weldanex.keben.bean;

import java.util.List;

/**
 * A book's data file: lessons, their page images and each page's audio boxes.
 */
public class YunWenBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * One lesson: its id, name, description, page images and a settable page number.
     */
    public static class ListsBean {
        private int id;
        private String name;
        private String desc;
        private List<ImagesBean> images;
        /**
         * Unlike the lesson's other fields it has a setter, so it can be assigned after loading.
         */
        private int pageNum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * One page: its image and the audio regions placed over it.
         */
        public static class ImagesBean {
            private String image_url;
            private List<AudiosBean> audios;
            private int classNum;

            public String getImage_url() {
                return image_url;
            }

            public List<AudiosBean> getAudios() {
                return audios;
            }

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public static class AudiosBean {
                /**
                 * "left,top,right,bottom" in image pixels.
                 */
                private String zuobiao;
                private String audio;
                private String chinese;

                /**
                 * Callers split the four comma-separated numbers themselves. For example,
                 * "10,20,110,60" is a 100 by 40 box whose top-left corner is at (10,20).
                 */
                public String getZuobiao() {
                    return zuobiao;
                }

                public String getAudio() {
                    return audio;
                }

                /**
                 * The Chinese text that belongs to this box.
                 */
                public String getChinese() {
                    return chinese;
                }
            }
        }
    }
}
