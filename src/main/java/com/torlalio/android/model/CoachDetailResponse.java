/*
 * Bundles a CoachDetail under dsCoach with a SchoolDiscuss list and a separate discussNum. The
 * count is stored on its own and is not checked against the list's size.
 */
package com.torlalio.android.model;

import java.util.List;

public class CoachDetailResponse {

    private CoachDetail dsCoach;
    private List<SchoolDiscuss> dsDiscuss;
    private int discussNum;

    public int getDiscussNum() {
        return discussNum;
    }

    public void setDiscussNum(int discussNum) {
        this.discussNum = discussNum;
    }

    public CoachDetail getDsCoach() {
        return dsCoach;
    }

    public void setDsCoach(CoachDetail dsCoach) {
        this.dsCoach = dsCoach;
    }

    public List<SchoolDiscuss> getDsDiscuss() {
        return dsDiscuss;
    }

    public void setDsDiscuss(List<SchoolDiscuss> dsDiscuss) {
        this.dsDiscuss = dsDiscuss;
    }

}
