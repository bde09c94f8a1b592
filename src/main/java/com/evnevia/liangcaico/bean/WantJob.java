package com.evnevia.liangcaico.bean;

/**
 * One wanted job of a resume: the work form (wantFull), the job name and the place.
 */
public class WantJob {
    String full;
    String job;
    String location;

    public WantJob(String full, String job, String location) {
        this.full = full;
        this.job = job;
        this.location = location;
    }

    public String getFull() {
        return full;
    }

    public String getJob() {
        return job;
    }

    public String getLocation() {
        return location;
    }
}
