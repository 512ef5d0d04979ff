/*
 * Holds a profile string and two lists, one of IndexCarousel entries and one of IndexSchool
 * entries, through plain getters and setters. Each list stays null until its setter runs.
 */
package com.torlalio.android.model;

import java.util.List;

//首页数据
public class Index {

    private String profile;

    private List<IndexCarousel> carousel;

    private List<IndexSchool> school;

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public List<IndexCarousel> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<IndexCarousel> carousel) {
        this.carousel = carousel;
    }

    public List<IndexSchool> getSchool() {
        return school;
    }

    public void setSchool(List<IndexSchool> school) {
        this.school = school;
    }


}
