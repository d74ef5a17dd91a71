/*
 * Holds one user's profile, membership and count values behind plain getters and setters,
 * including a token string and a select flag. Every getter returns its field as last set, and
 * every setter stores its argument unchecked, nulls included. avatar, createdate, deletedate,
 * projectusergroupname and token start as empty strings, and jobtitle, nickname and phonenum start
 * null. The numbers start at zero and select at false.
 */
package com.nortetec.redhat.data;

public class User {
    private String avatar = "";
    private String createdate = "";
    private String deletedate = "";
    /**
     * finishcount and nofinishcount are separate counters, and nothing here keeps them in step
     * with each other.
     */
    private int finishcount;
    /**
     * select starts false; by the Java bean rule its getter is isSelect, not getSelect.
     */
    private boolean select;
    private int iscompanyproject;
    /**
     * isdelete, isgroupheader, iscompanyproject and ismachineoperator are ints, not booleans, so
     * nothing here limits them to 0 and 1.
     */
    private int isdelete;
    private int isgroupheader;
    private int ismachineoperator;
    private String jobtitle;
    /**
     * nickname and phonenum start null, unlike avatar, so code that shows them must allow for
     * null.
     */
    private String nickname;
    private int nofinishcount;
    private String phonenum;
    private int projectid;
    private String projectusergroupname = "";
    /**
     * role and score start at zero, so a zero role reads the same as one never set.
     */
    private int role;
    private int score;
    /**
     * token starts as an empty string, not null, so an unset token and an empty one read the same.
     */
    private String token = "";
    private int userid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getDeletedate() {
        return deletedate;
    }

    public void setDeletedate(String deletedate) {
        this.deletedate = deletedate;
    }

    public int getFinishcount() {
        return finishcount;
    }

    public void setFinishcount(int finishcount) {
        this.finishcount = finishcount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIscompanyproject() {
        return iscompanyproject;
    }

    public void setIscompanyproject(int iscompanyproject) {
        this.iscompanyproject = iscompanyproject;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public int getIsgroupheader() {
        return isgroupheader;
    }

    public void setIsgroupheader(int isgroupheader) {
        this.isgroupheader = isgroupheader;
    }

    public int getIsmachineoperator() {
        return ismachineoperator;
    }

    public void setIsmachineoperator(int ismachineoperator) {
        this.ismachineoperator = ismachineoperator;
    }

    public String getJobtitle() {
        return jobtitle;
    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNofinishcount() {
        return nofinishcount;
    }

    public void setNofinishcount(int nofinishcount) {
        this.nofinishcount = nofinishcount;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public int getProjectid() {
        return projectid;
    }

    public void setProjectid(int projectid) {
        this.projectid = projectid;
    }

    public String getProjectusergroupname() {
        return projectusergroupname;
    }

    public void setProjectusergroupname(String projectusergroupname) {
        this.projectusergroupname = projectusergroupname;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    // An auditor's review state in a request's audituserlist.
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
