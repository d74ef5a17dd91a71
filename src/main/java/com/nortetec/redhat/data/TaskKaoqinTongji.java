package com.nortetec.redhat.data;

/**
 * Holds one row of mutable values behind plain getters and setters: a name and date strings, image
 * strings, counts and hours as double, integer ids and states, and four boolean flags. Nothing
 * derives one value from another, and each getter returns its field as last set. avatar, enddate,
 * name and startdate start as empty strings, while dakaEndDate, dakaStartDate, endImage and
 * startImage start null, so readers of those four must allow for null.
 */
public class TaskKaoqinTongji {
    private String avatar = "";
    /**
     * dakaStartDate and dakaEndDate are kept apart from startdate and enddate; only the latter
     * pair starts empty, and the daka pair starts null.
     */
    private String dakaEndDate;
    private int dakaId;
    private String dakaStartDate;
    private String endImage;
    private String enddate = "";
    /**
     * gongzhangworkerhours starts at 0.0 like the other doubles, so an unset value reads as zero,
     * not as missing.
     */
    private double gongzhangworkerhours;
    /**
     * end, start, today and showHours start false, and by the Java bean rule their getters are
     * isEnd, isStart, isToday and isShowHours rather than get-prefixed.
     */
    private boolean end;
    private boolean showHours;
    private boolean start;
    private boolean today;
    /**
     * issign and shenheState are plain ints that start at zero, so a zero cannot be told apart
     * from a value never set.
     */
    private int issign;
    private String name = "";
    private int shenheState;
    private String startImage;
    private String startdate = "";
    /**
     * workercount is double here while TaskDaka holds it as Float; a Float value widens into it
     * without loss.
     */
    private double workercount;
    private double workhours;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDakaEndDate() {
        return dakaEndDate;
    }

    public void setDakaEndDate(String dakaEndDate) {
        this.dakaEndDate = dakaEndDate;
    }

    public int getDakaId() {
        return dakaId;
    }

    public void setDakaId(int dakaId) {
        this.dakaId = dakaId;
    }

    public String getDakaStartDate() {
        return dakaStartDate;
    }

    public void setDakaStartDate(String dakaStartDate) {
        this.dakaStartDate = dakaStartDate;
    }

    public String getEndImage() {
        return endImage;
    }

    public void setEndImage(String endImage) {
        this.endImage = endImage;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public double getGongzhangworkerhours() {
        return gongzhangworkerhours;
    }

    public void setGongzhangworkerhours(double gongzhangworkerhours) {
        this.gongzhangworkerhours = gongzhangworkerhours;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isShowHours() {
        return showHours;
    }

    public void setShowHours(boolean showHours) {
        this.showHours = showHours;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShenheState() {
        return shenheState;
    }

    public void setShenheState(int shenheState) {
        this.shenheState = shenheState;
    }

    public String getStartImage() {
        return startImage;
    }

    public void setStartImage(String startImage) {
        this.startImage = startImage;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public double getWorkercount() {
        return workercount;
    }

    public void setWorkercount(double workercount) {
        this.workercount = workercount;
    }

    public double getWorkhours() {
        return workhours;
    }

    public void setWorkhours(double workhours) {
        this.workhours = workhours;
    }
}
