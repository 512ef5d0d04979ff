/*
 * Afternoon part of a CoachCourseDetail: an int num and a trainee list. The class does not derive
 * num from the list's size.
 */
package com.torlalio.android.model;

import java.util.List;

public class CoachCourseDetailAfternoon {

    private int num;

    private List<CoachCourseDetailItem> trainee;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<CoachCourseDetailItem> getTrainee() {
        return trainee;
    }

    public void setTrainee(List<CoachCourseDetailItem> trainee) {
        this.trainee = trainee;
    }
}
