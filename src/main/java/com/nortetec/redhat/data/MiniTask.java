/*
 * Holds a task's id, title and start and end date strings behind plain getters and setters; the
 * strings start empty rather than null, though each setter stores whatever it is given, null
 * included.
 */
package com.nortetec.redhat.data;

public class MiniTask {
    private String enddate = "";
    private String startdate = "";
    private int taskid;
    private String title = "";

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
