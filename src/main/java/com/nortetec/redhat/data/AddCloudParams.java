/*
 * Holds the values for adding a cloud post. Its eleven fields carry the same names and types as
 * eleven of Cloud's, leaving out avatar, nickname, jobtitle, userid, createdate, projectname,
 * iscompanyproject and the comments. Each user list and its ids string (canviewuser with
 * canviewuserids, reminduser with reminduserids) is stored on its own; nothing here keeps a pair
 * in step.
 */
package com.nortetec.redhat.data;

import java.util.List;

public class AddCloudParams {
    private String audiofile;
    /**
     * A String, not a number, as in Cloud.
     */
    private String audiolength;
    private List<User> canviewuser;
    private String canviewuserids;
    private List<CloudFile> clouddiskfiles;
    /**
     * Starts at 0 until set, as Java ints do; the same holds for projectid.
     */
    private int clouddiskid;
    private String content;
    private String previewimages;
    private int projectid;
    private List<User> reminduser;
    private String reminduserids;

    public String getAudiofile() {
        return audiofile;
    }

    public void setAudiofile(String audiofile) {
        this.audiofile = audiofile;
    }

    public String getAudiolength() {
        return audiolength;
    }

    public void setAudiolength(String audiolength) {
        this.audiolength = audiolength;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up here; the
     * other list getters behave the same.
     */
    public List<User> getCanviewuser() {
        return canviewuser;
    }

    public void setCanviewuser(List<User> canviewuser) {
        this.canviewuser = canviewuser;
    }

    public String getCanviewuserids() {
        return canviewuserids;
    }

    public void setCanviewuserids(String canviewuserids) {
        this.canviewuserids = canviewuserids;
    }

    public List<CloudFile> getClouddiskfiles() {
        return clouddiskfiles;
    }

    public void setClouddiskfiles(List<CloudFile> clouddiskfiles) {
        this.clouddiskfiles = clouddiskfiles;
    }

    public int getClouddiskid() {
        return clouddiskid;
    }

    public void setClouddiskid(int clouddiskid) {
        this.clouddiskid = clouddiskid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPreviewimages() {
        return previewimages;
    }

    public void setPreviewimages(String previewimages) {
        this.previewimages = previewimages;
    }

    public int getProjectid() {
        return projectid;
    }

    public void setProjectid(int projectid) {
        this.projectid = projectid;
    }

    public List<User> getReminduser() {
        return reminduser;
    }

    public void setReminduser(List<User> reminduser) {
        this.reminduser = reminduser;
    }

    public String getReminduserids() {
        return reminduserids;
    }

    public void setReminduserids(String reminduserids) {
        this.reminduserids = reminduserids;
    }
}
