/*
 * Holds one named group of User members with two independent flags, and nothing here updates
 * allSelect from the member list, so callers keep them in step.
 */
package com.nortetec.redhat.data;

import java.util.List;

public class Group {
    private boolean allSelect;
    private boolean unfold;
    private List<User> memberlist;
    /**
     * name starts as "" while memberlist starts null, so a fresh group has a name but no list to
     * iterate.
     */
    private String name = "";

    public boolean isAllSelect() {
        return allSelect;
    }

    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<User> getMemberlist() {
        return memberlist;
    }

    public void setMemberlist(List<User> memberlist) {
        this.memberlist = memberlist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
