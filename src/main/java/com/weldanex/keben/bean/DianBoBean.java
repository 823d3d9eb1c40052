package com.weldanex.keben.bean;

/**
 * One book of a list: id (passed on as "from"), cover drawable, title and read count.
 */
public class DianBoBean {
    public int id;
    public int image;
    public String title;
    public String count;

    public DianBoBean(int id, int image, String title, String count) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.count = count;
    }
}
