package com.torlalio.android.model;

/**
 * A comment on a school, class or coach (assess/list: assess[]; dsDiscuss[] of the detail replies).
 */
public class SchoolDiscuss {

    private String img;
    private String name;
    private String date;
    private String content;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
