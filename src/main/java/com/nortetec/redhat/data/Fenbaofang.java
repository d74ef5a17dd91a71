/*
 * Holds a companyid and a companyname. The name starts as an empty string, not null, but
 * setCompanyname stores whatever it is given, null included.
 */
package com.nortetec.redhat.data;

public class Fenbaofang {
    private int companyid;
    private String companyname = "";

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }
}
