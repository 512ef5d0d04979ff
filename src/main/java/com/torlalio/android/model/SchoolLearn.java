package com.torlalio.android.model;

import java.util.List;

/**
 * Data holder for a school's learning view: two counts plus lists of carousel entries, classes and
 * coaches, stored and returned as given.
 */
public class SchoolLearn {
    /**
     * dscNum and coachNum are separate from the dsClass and dsCoach lists, and nothing here keeps
     * them equal to those list sizes.
     */
    private int dscNum;
    private int coachNum;
    private List<IndexCarousel> carousel;
    private List<SchoolClass> dsClass;
    private List<Coach> dsCoach;

    public List<IndexCarousel> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<IndexCarousel> carousel) {
        this.carousel = carousel;
    }

    public int getCoachNum() {
        return coachNum;
    }

    public void setCoachNum(int coachNum) {
        this.coachNum = coachNum;
    }

    public int getDscNum() {
        return dscNum;
    }

    public void setDscNum(int dscNum) {
        this.dscNum = dscNum;
    }

    public List<SchoolClass> getDsClass() {
        return dsClass;
    }

    public void setDsClass(List<SchoolClass> dsClass) {
        this.dsClass = dsClass;
    }

    public List<Coach> getDsCoach() {
        return dsCoach;
    }

    public void setDsCoach(List<Coach> dsCoach) {
        this.dsCoach = dsCoach;
    }

}
