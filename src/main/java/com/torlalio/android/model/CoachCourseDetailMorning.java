/*
 * Morning part of a CoachCourseDetail, shaped like CoachCourseDetailAfternoon: an int num that
 * defaults to 0 and a trainee list that defaults to null.
 */
package com.torlalio.android.model;

import java.util.List;

public class CoachCourseDetailMorning {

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
