/*
 * Holds one file entry, with contract fields beside the file fields; type decides, per the field's
 * own note, where the contract amount comes from. A remote fileurl and a device localPath are kept
 * side by side with the upload flag, and the class sets none of them itself. A fresh entry has
 * null strings, zero numbers, type 0 and upload false.
 */
package com.nortetec.redhat.data;

public class CloudFile {
    /**
     * A double, so sums of amounts can pick up binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double contractmoney;
    private String contractname;
    private String contractnum;
    private String fileext;
    private String filename;
    /**
     * A long, so values above Integer.MAX_VALUE (2147483647) still fit.
     */
    private long filesize;
    private String filetagchildname;
    private String fileurl;
    /**
     * Read through isUpload rather than getUpload, so JavaBeans-style tools see the property under
     * the name upload.
     */
    private boolean upload;
    private String localPath;
    private String orifilesavenum;
    private String orifilesaveremark;
    private String orifilesavetruename;
    /**
     * One String, not a list; any splitting into several tags is left to callers.
     */
    private String tags;
    /** 1: a contract of the project (it brings its contractmoney); 0: a number typed by hand. */
    private int type;

    public double getContractmoney() {
        return contractmoney;
    }

    public void setContractmoney(double contractmoney) {
        this.contractmoney = contractmoney;
    }

    public String getContractname() {
        return contractname;
    }

    public void setContractname(String contractname) {
        this.contractname = contractname;
    }

    public String getContractnum() {
        return contractnum;
    }

    public void setContractnum(String contractnum) {
        this.contractnum = contractnum;
    }

    public String getFileext() {
        return fileext;
    }

    public void setFileext(String fileext) {
        this.fileext = fileext;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getFiletagchildname() {
        return filetagchildname;
    }

    public void setFiletagchildname(String filetagchildname) {
        this.filetagchildname = filetagchildname;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getOrifilesavenum() {
        return orifilesavenum;
    }

    public void setOrifilesavenum(String orifilesavenum) {
        this.orifilesavenum = orifilesavenum;
    }

    public String getOrifilesaveremark() {
        return orifilesaveremark;
    }

    public void setOrifilesaveremark(String orifilesaveremark) {
        this.orifilesaveremark = orifilesaveremark;
    }

    public String getOrifilesavetruename() {
        return orifilesavetruename;
    }

    public void setOrifilesavetruename(String orifilesavetruename) {
        this.orifilesavetruename = orifilesavetruename;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Any int is stored; only 1 and 0 carry the meanings noted on the field.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
