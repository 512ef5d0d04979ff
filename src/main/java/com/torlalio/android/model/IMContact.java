package com.torlalio.android.model;

/**
 * An IM contact (im/contact: contact[]). type "1" is a private chat and "2" a group; show "1" lists it in the picker.
 */
public class IMContact {

    private String id;
    private String name;
    private String portrait;
    private String type;
    private String show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
