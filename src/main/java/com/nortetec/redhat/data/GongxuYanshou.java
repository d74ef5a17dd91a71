/*
 * Holds one record as a plain mutable bean, where each private field is read and written through a
 * public getter and setter pair. Setters store their argument as given, and getters return the
 * stored value. Lists therefore come back as the same object the caller set, and later changes to
 * that list show through. A record can hold child records of its own type in childlist and
 * Attachment entries in processinspectionfilelist, so a whole tree can hang off one instance.
 * Fields that share a prefix come in parallel groups, and this class does nothing to keep the
 * members of a group consistent with one another.
 */
package com.nortetec.redhat.data;

import java.util.List;

public class GongxuYanshou {
    private String checker;
    /**
     * Child records of this same type, which lets records nest to any depth; it starts null rather
     * than empty, so code walking the tree must check for null before iterating.
     */
    private List<GongxuYanshou> childlist;
    /**
     * This is one of eleven String fields that start as "" instead of null: code, gongxuName,
     * levelName, respavatar, respnickname, subdivisionName, tag, testLevelName and the three
     * zhuanjian_*modifyrespnickname fields. On a fresh instance their getters return "", while the
     * getters of the other String fields return null.
     */
    private String code = "";
    private String companyname;
    private String content;
    private String gongxuName = "";
    /**
     * Dates in this class, including the zhuanjian_ start and end dates, are plain Strings;
     * nothing here parses them or checks their format or order.
     */
    private String inspectdate;
    /**
     * islag and lagdays are separate ints, and setting one leaves the other unchanged, so any
     * agreement between them is up to the callers.
     */
    private int islag;
    /**
     * The jjj_ group pairs four int isok fields with four String disagreejson fields, matched by
     * the middle of the name (biaoguanzhiliang, changneianquan, changneichengpinbaohusheshi,
     * changneizuoye). The same four middles recur in the zijian_ isok fields. The disagreejson
     * values are kept as raw Strings, and nothing in this class parses them.
     */
    private String jjj_biaoguanzhiliangdisagreejson;
    /**
     * The isok fields are ints rather than booleans, so they can carry more than two values, and
     * each reads 0 until set.
     */
    private int jjj_biaoguanzhiliangisok;
    private String jjj_changneianquandisagreejson;
    private int jjj_changneianquanisok;
    private String jjj_changneichengpinbaohusheshidisagreejson;
    private int jjj_changneichengpinbaohusheshiisok;
    private String jjj_changneizuoyedisagreejson;
    private int jjj_changneizuoyeisok;
    /**
     * Image fields in this class are single Strings, not lists; the class does no splitting or
     * joining of their contents.
     */
    private String jjj_images;
    private String jjj_modifycontent;
    private String jjj_modifyimages;
    private int lagdays;
    private String levelName = "";
    private int orgTeam;
    private String part;
    /**
     * Starts null, and the getter hands back the very list object that was set, not a copy.
     */
    private List<Attachment> processinspectionfilelist;
    /**
     * Like every int field here, this is 0 on a fresh instance, so a stored 0 cannot be told apart
     * from a value that was never set.
     */
    private int processinspectionid;
    private String remark;
    private String respavatar = "";
    private String respnickname = "";
    private int respuserid;
    private String result;
    /**
     * A plain int with no range check; setState accepts any value, including negatives.
     */
    private int state;
    private String subdivisionName = "";
    private String tag = "";
    private String testLevelName = "";
    private String title;
    /**
     * type is stored independently of the type1, type2 and type3 responsible fields below, and
     * nothing here ties which of them is filled to its value.
     */
    private int type;
    /**
     * Each responsible person is held as a nickname String next to an int user id. The two are set
     * separately, so changing the id does not refresh the name.
     */
    private String type1respnickname;
    private int type1respuserid;
    private String type2respnickname;
    private int type2respuserid;
    /**
     * The type3 fields come in five nickname and user id pairs: plain, anquan, shangwu, wuzi and
     * zhiliang. The last four share their middle names with the four zhuanjian_*state ints, but
     * nothing here links the pairs to those states.
     */
    private String type3anquanrespnickname;
    private int type3anquanrespuserid;
    private String type3respnickname;
    private int type3respuserid;
    private String type3shangwurespnickname;
    private int type3shangwurespuserid;
    private String type3wuzirespnickname;
    private int type3wuzirespuserid;
    private String type3zhiliangrespnickname;
    private int type3zhiliangrespuserid;
    /**
     * Three zhuanjian_ groups (anquansheshi, chengpinbaohu, zhiliangjiancha) each hold an int isok
     * plus modifycontent, modifyimages, modifystartdate, modifyenddate, modifyrespnickname and
     * modifyrespuserid. Within each group, only the nickname starts as "".
     */
    private int zhuanjian_anquansheshiisok;
    private String zhuanjian_anquansheshimodifycontent;
    private String zhuanjian_anquansheshimodifyenddate;
    private String zhuanjian_anquansheshimodifyimages;
    private String zhuanjian_anquansheshimodifyrespnickname = "";
    private int zhuanjian_anquansheshimodifyrespuserid;
    private String zhuanjian_anquansheshimodifystartdate;
    /**
     * The four zhuanjian_*state ints are independent of each other and of state, so updating one
     * leaves the others as they were.
     */
    private int zhuanjian_anquanstate;
    private int zhuanjian_chengpinbaohuisok;
    private String zhuanjian_chengpinbaohumodifycontent;
    private String zhuanjian_chengpinbaohumodifyenddate;
    private String zhuanjian_chengpinbaohumodifyimages;
    private String zhuanjian_chengpinbaohumodifyrespnickname = "";
    private int zhuanjian_chengpinbaohumodifyrespuserid;
    private String zhuanjian_chengpinbaohumodifystartdate;
    private String zhuanjian_images;
    private int zhuanjian_shangwustate;
    private int zhuanjian_wuzistate;
    private int zhuanjian_zhiliangjianchaisok;
    private String zhuanjian_zhiliangjianchamodifycontent;
    private String zhuanjian_zhiliangjianchamodifyenddate;
    private String zhuanjian_zhiliangjianchamodifyimages;
    private String zhuanjian_zhiliangjianchamodifyrespnickname = "";
    private int zhuanjian_zhiliangjianchamodifyrespuserid;
    private String zhuanjian_zhiliangjianchamodifystartdate;
    private int zhuanjian_zhiliangstate;
    private int zijian_biaoguanzhiliangisok;
    private int zijian_changneianquanisok;
    private int zijian_changneichengpinbaohusheshiisok;
    private int zijian_changneizuoyeisok;
    private String zijian_images;
    /**
     * An int like the isok fields, not a boolean, and 0 until set.
     */
    private int zijian_istonext;
    private int zrr;
    /**
     * Has no initializer, so it is false on a fresh instance; its reader is isShowSave, following
     * the JavaBean naming for booleans.
     */
    private boolean showSave;

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this record's
     * children directly.
     */
    public List<GongxuYanshou> getChildlist() {
        return childlist;
    }

    /**
     * Keeps the caller's list object as is, so later changes the caller makes to that list also
     * appear in this record.
     */
    public void setChildlist(List<GongxuYanshou> childlist) {
        this.childlist = childlist;
    }

    public String getCode() {
        return code;
    }

    /**
     * Stores the argument without a check, as every setter here does, so passing null replaces the
     * "" default and getCode then returns null.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGongxuName() {
        return gongxuName;
    }

    public void setGongxuName(String gongxuName) {
        this.gongxuName = gongxuName;
    }

    /**
     * Returns the date text exactly as stored, or null if it was never set, since this field has
     * no initializer.
     */
    public String getInspectdate() {
        return inspectdate;
    }

    public void setInspectdate(String inspectdate) {
        this.inspectdate = inspectdate;
    }

    public int getIslag() {
        return islag;
    }

    public void setIslag(int islag) {
        this.islag = islag;
    }

    /**
     * Returns the raw String as stored; it may be null because this field has no initializer.
     */
    public String getJjj_biaoguanzhiliangdisagreejson() {
        return jjj_biaoguanzhiliangdisagreejson;
    }

    public void setJjj_biaoguanzhiliangdisagreejson(String jjj_biaoguanzhiliangdisagreejson) {
        this.jjj_biaoguanzhiliangdisagreejson = jjj_biaoguanzhiliangdisagreejson;
    }

    /**
     * Returns the int as stored; this class gives no meaning to particular values.
     */
    public int getJjj_biaoguanzhiliangisok() {
        return jjj_biaoguanzhiliangisok;
    }

    public void setJjj_biaoguanzhiliangisok(int jjj_biaoguanzhiliangisok) {
        this.jjj_biaoguanzhiliangisok = jjj_biaoguanzhiliangisok;
    }

    public String getJjj_changneianquandisagreejson() {
        return jjj_changneianquandisagreejson;
    }

    public void setJjj_changneianquandisagreejson(String jjj_changneianquandisagreejson) {
        this.jjj_changneianquandisagreejson = jjj_changneianquandisagreejson;
    }

    public int getJjj_changneianquanisok() {
        return jjj_changneianquanisok;
    }

    public void setJjj_changneianquanisok(int jjj_changneianquanisok) {
        this.jjj_changneianquanisok = jjj_changneianquanisok;
    }

    public String getJjj_changneichengpinbaohusheshidisagreejson() {
        return jjj_changneichengpinbaohusheshidisagreejson;
    }

    public void setJjj_changneichengpinbaohusheshidisagreejson(String jjj_changneichengpinbaohusheshidisagreejson) {
        this.jjj_changneichengpinbaohusheshidisagreejson = jjj_changneichengpinbaohusheshidisagreejson;
    }

    public int getJjj_changneichengpinbaohusheshiisok() {
        return jjj_changneichengpinbaohusheshiisok;
    }

    public void setJjj_changneichengpinbaohusheshiisok(int jjj_changneichengpinbaohusheshiisok) {
        this.jjj_changneichengpinbaohusheshiisok = jjj_changneichengpinbaohusheshiisok;
    }

    public String getJjj_changneizuoyedisagreejson() {
        return jjj_changneizuoyedisagreejson;
    }

    public void setJjj_changneizuoyedisagreejson(String jjj_changneizuoyedisagreejson) {
        this.jjj_changneizuoyedisagreejson = jjj_changneizuoyedisagreejson;
    }

    public int getJjj_changneizuoyeisok() {
        return jjj_changneizuoyeisok;
    }

    public void setJjj_changneizuoyeisok(int jjj_changneizuoyeisok) {
        this.jjj_changneizuoyeisok = jjj_changneizuoyeisok;
    }

    /**
     * Returns the stored String unchanged, or null if it was never set.
     */
    public String getJjj_images() {
        return jjj_images;
    }

    public void setJjj_images(String jjj_images) {
        this.jjj_images = jjj_images;
    }

    public String getJjj_modifycontent() {
        return jjj_modifycontent;
    }

    public void setJjj_modifycontent(String jjj_modifycontent) {
        this.jjj_modifycontent = jjj_modifycontent;
    }

    public String getJjj_modifyimages() {
        return jjj_modifyimages;
    }

    public void setJjj_modifyimages(String jjj_modifyimages) {
        this.jjj_modifyimages = jjj_modifyimages;
    }

    public int getLagdays() {
        return lagdays;
    }

    public void setLagdays(int lagdays) {
        this.lagdays = lagdays;
    }

    /**
     * Returns "" on a fresh instance because of the field initializer, unlike most other String
     * getters here.
     */
    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getOrgTeam() {
        return orgTeam;
    }

    public void setOrgTeam(int orgTeam) {
        this.orgTeam = orgTeam;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    /**
     * Returns the same Attachment list object that was set, or null, so callers that modify it
     * change this record.
     */
    public List<Attachment> getProcessinspectionfilelist() {
        return processinspectionfilelist;
    }

    public void setProcessinspectionfilelist(List<Attachment> processinspectionfilelist) {
        this.processinspectionfilelist = processinspectionfilelist;
    }

    public int getProcessinspectionid() {
        return processinspectionid;
    }

    public void setProcessinspectionid(int processinspectionid) {
        this.processinspectionid = processinspectionid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns "" until set, so display code gets a non-null value unless null was passed to
     * setRespavatar.
     */
    public String getRespavatar() {
        return respavatar;
    }

    public void setRespavatar(String respavatar) {
        this.respavatar = respavatar;
    }

    public String getRespnickname() {
        return respnickname;
    }

    public void setRespnickname(String respnickname) {
        this.respnickname = respnickname;
    }

    public int getRespuserid() {
        return respuserid;
    }

    public void setRespuserid(int respuserid) {
        this.respuserid = respuserid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSubdivisionName() {
        return subdivisionName;
    }

    public void setSubdivisionName(String subdivisionName) {
        this.subdivisionName = subdivisionName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTestLevelName() {
        return testLevelName;
    }

    public void setTestLevelName(String testLevelName) {
        this.testLevelName = testLevelName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null until set, unlike respnickname, which starts as "".
     */
    public String getType1respnickname() {
        return type1respnickname;
    }

    public void setType1respnickname(String type1respnickname) {
        this.type1respnickname = type1respnickname;
    }

    public int getType1respuserid() {
        return type1respuserid;
    }

    public void setType1respuserid(int type1respuserid) {
        this.type1respuserid = type1respuserid;
    }

    public String getType2respnickname() {
        return type2respnickname;
    }

    public void setType2respnickname(String type2respnickname) {
        this.type2respnickname = type2respnickname;
    }

    public int getType2respuserid() {
        return type2respuserid;
    }

    public void setType2respuserid(int type2respuserid) {
        this.type2respuserid = type2respuserid;
    }

    public String getType3anquanrespnickname() {
        return type3anquanrespnickname;
    }

    public void setType3anquanrespnickname(String type3anquanrespnickname) {
        this.type3anquanrespnickname = type3anquanrespnickname;
    }

    public int getType3anquanrespuserid() {
        return type3anquanrespuserid;
    }

    public void setType3anquanrespuserid(int type3anquanrespuserid) {
        this.type3anquanrespuserid = type3anquanrespuserid;
    }

    public String getType3respnickname() {
        return type3respnickname;
    }

    public void setType3respnickname(String type3respnickname) {
        this.type3respnickname = type3respnickname;
    }

    public int getType3respuserid() {
        return type3respuserid;
    }

    public void setType3respuserid(int type3respuserid) {
        this.type3respuserid = type3respuserid;
    }

    public String getType3shangwurespnickname() {
        return type3shangwurespnickname;
    }

    public void setType3shangwurespnickname(String type3shangwurespnickname) {
        this.type3shangwurespnickname = type3shangwurespnickname;
    }

    public int getType3shangwurespuserid() {
        return type3shangwurespuserid;
    }

    public void setType3shangwurespuserid(int type3shangwurespuserid) {
        this.type3shangwurespuserid = type3shangwurespuserid;
    }

    public String getType3wuzirespnickname() {
        return type3wuzirespnickname;
    }

    public void setType3wuzirespnickname(String type3wuzirespnickname) {
        this.type3wuzirespnickname = type3wuzirespnickname;
    }

    public int getType3wuzirespuserid() {
        return type3wuzirespuserid;
    }

    public void setType3wuzirespuserid(int type3wuzirespuserid) {
        this.type3wuzirespuserid = type3wuzirespuserid;
    }

    public String getType3zhiliangrespnickname() {
        return type3zhiliangrespnickname;
    }

    public void setType3zhiliangrespnickname(String type3zhiliangrespnickname) {
        this.type3zhiliangrespnickname = type3zhiliangrespnickname;
    }

    public int getType3zhiliangrespuserid() {
        return type3zhiliangrespuserid;
    }

    public void setType3zhiliangrespuserid(int type3zhiliangrespuserid) {
        this.type3zhiliangrespuserid = type3zhiliangrespuserid;
    }

    /**
     * Reads the isok int of the anquansheshi group; the other fields of that group are read
     * through their own getters and are not affected by it.
     */
    public int getZhuanjian_anquansheshiisok() {
        return zhuanjian_anquansheshiisok;
    }

    public void setZhuanjian_anquansheshiisok(int zhuanjian_anquansheshiisok) {
        this.zhuanjian_anquansheshiisok = zhuanjian_anquansheshiisok;
    }

    public String getZhuanjian_anquansheshimodifycontent() {
        return zhuanjian_anquansheshimodifycontent;
    }

    public void setZhuanjian_anquansheshimodifycontent(String zhuanjian_anquansheshimodifycontent) {
        this.zhuanjian_anquansheshimodifycontent = zhuanjian_anquansheshimodifycontent;
    }

    public String getZhuanjian_anquansheshimodifyenddate() {
        return zhuanjian_anquansheshimodifyenddate;
    }

    public void setZhuanjian_anquansheshimodifyenddate(String zhuanjian_anquansheshimodifyenddate) {
        this.zhuanjian_anquansheshimodifyenddate = zhuanjian_anquansheshimodifyenddate;
    }

    public String getZhuanjian_anquansheshimodifyimages() {
        return zhuanjian_anquansheshimodifyimages;
    }

    public void setZhuanjian_anquansheshimodifyimages(String zhuanjian_anquansheshimodifyimages) {
        this.zhuanjian_anquansheshimodifyimages = zhuanjian_anquansheshimodifyimages;
    }

    /**
     * One of the three group nicknames that start as "" rather than null.
     */
    public String getZhuanjian_anquansheshimodifyrespnickname() {
        return zhuanjian_anquansheshimodifyrespnickname;
    }

    public void setZhuanjian_anquansheshimodifyrespnickname(String zhuanjian_anquansheshimodifyrespnickname) {
        this.zhuanjian_anquansheshimodifyrespnickname = zhuanjian_anquansheshimodifyrespnickname;
    }

    public int getZhuanjian_anquansheshimodifyrespuserid() {
        return zhuanjian_anquansheshimodifyrespuserid;
    }

    public void setZhuanjian_anquansheshimodifyrespuserid(int zhuanjian_anquansheshimodifyrespuserid) {
        this.zhuanjian_anquansheshimodifyrespuserid = zhuanjian_anquansheshimodifyrespuserid;
    }

    public String getZhuanjian_anquansheshimodifystartdate() {
        return zhuanjian_anquansheshimodifystartdate;
    }

    public void setZhuanjian_anquansheshimodifystartdate(String zhuanjian_anquansheshimodifystartdate) {
        this.zhuanjian_anquansheshimodifystartdate = zhuanjian_anquansheshimodifystartdate;
    }

    public int getZhuanjian_anquanstate() {
        return zhuanjian_anquanstate;
    }

    public void setZhuanjian_anquanstate(int zhuanjian_anquanstate) {
        this.zhuanjian_anquanstate = zhuanjian_anquanstate;
    }

    public int getZhuanjian_chengpinbaohuisok() {
        return zhuanjian_chengpinbaohuisok;
    }

    public void setZhuanjian_chengpinbaohuisok(int zhuanjian_chengpinbaohuisok) {
        this.zhuanjian_chengpinbaohuisok = zhuanjian_chengpinbaohuisok;
    }

    public String getZhuanjian_chengpinbaohumodifycontent() {
        return zhuanjian_chengpinbaohumodifycontent;
    }

    public void setZhuanjian_chengpinbaohumodifycontent(String zhuanjian_chengpinbaohumodifycontent) {
        this.zhuanjian_chengpinbaohumodifycontent = zhuanjian_chengpinbaohumodifycontent;
    }

    public String getZhuanjian_chengpinbaohumodifyenddate() {
        return zhuanjian_chengpinbaohumodifyenddate;
    }

    public void setZhuanjian_chengpinbaohumodifyenddate(String zhuanjian_chengpinbaohumodifyenddate) {
        this.zhuanjian_chengpinbaohumodifyenddate = zhuanjian_chengpinbaohumodifyenddate;
    }

    public String getZhuanjian_chengpinbaohumodifyimages() {
        return zhuanjian_chengpinbaohumodifyimages;
    }

    public void setZhuanjian_chengpinbaohumodifyimages(String zhuanjian_chengpinbaohumodifyimages) {
        this.zhuanjian_chengpinbaohumodifyimages = zhuanjian_chengpinbaohumodifyimages;
    }

    public String getZhuanjian_chengpinbaohumodifyrespnickname() {
        return zhuanjian_chengpinbaohumodifyrespnickname;
    }

    public void setZhuanjian_chengpinbaohumodifyrespnickname(String zhuanjian_chengpinbaohumodifyrespnickname) {
        this.zhuanjian_chengpinbaohumodifyrespnickname = zhuanjian_chengpinbaohumodifyrespnickname;
    }

    public int getZhuanjian_chengpinbaohumodifyrespuserid() {
        return zhuanjian_chengpinbaohumodifyrespuserid;
    }

    public void setZhuanjian_chengpinbaohumodifyrespuserid(int zhuanjian_chengpinbaohumodifyrespuserid) {
        this.zhuanjian_chengpinbaohumodifyrespuserid = zhuanjian_chengpinbaohumodifyrespuserid;
    }

    public String getZhuanjian_chengpinbaohumodifystartdate() {
        return zhuanjian_chengpinbaohumodifystartdate;
    }

    public void setZhuanjian_chengpinbaohumodifystartdate(String zhuanjian_chengpinbaohumodifystartdate) {
        this.zhuanjian_chengpinbaohumodifystartdate = zhuanjian_chengpinbaohumodifystartdate;
    }

    public String getZhuanjian_images() {
        return zhuanjian_images;
    }

    public void setZhuanjian_images(String zhuanjian_images) {
        this.zhuanjian_images = zhuanjian_images;
    }

    public int getZhuanjian_shangwustate() {
        return zhuanjian_shangwustate;
    }

    public void setZhuanjian_shangwustate(int zhuanjian_shangwustate) {
        this.zhuanjian_shangwustate = zhuanjian_shangwustate;
    }

    public int getZhuanjian_wuzistate() {
        return zhuanjian_wuzistate;
    }

    public void setZhuanjian_wuzistate(int zhuanjian_wuzistate) {
        this.zhuanjian_wuzistate = zhuanjian_wuzistate;
    }

    public int getZhuanjian_zhiliangjianchaisok() {
        return zhuanjian_zhiliangjianchaisok;
    }

    public void setZhuanjian_zhiliangjianchaisok(int zhuanjian_zhiliangjianchaisok) {
        this.zhuanjian_zhiliangjianchaisok = zhuanjian_zhiliangjianchaisok;
    }

    public String getZhuanjian_zhiliangjianchamodifycontent() {
        return zhuanjian_zhiliangjianchamodifycontent;
    }

    public void setZhuanjian_zhiliangjianchamodifycontent(String zhuanjian_zhiliangjianchamodifycontent) {
        this.zhuanjian_zhiliangjianchamodifycontent = zhuanjian_zhiliangjianchamodifycontent;
    }

    public String getZhuanjian_zhiliangjianchamodifyenddate() {
        return zhuanjian_zhiliangjianchamodifyenddate;
    }

    public void setZhuanjian_zhiliangjianchamodifyenddate(String zhuanjian_zhiliangjianchamodifyenddate) {
        this.zhuanjian_zhiliangjianchamodifyenddate = zhuanjian_zhiliangjianchamodifyenddate;
    }

    public String getZhuanjian_zhiliangjianchamodifyimages() {
        return zhuanjian_zhiliangjianchamodifyimages;
    }

    public void setZhuanjian_zhiliangjianchamodifyimages(String zhuanjian_zhiliangjianchamodifyimages) {
        this.zhuanjian_zhiliangjianchamodifyimages = zhuanjian_zhiliangjianchamodifyimages;
    }

    public String getZhuanjian_zhiliangjianchamodifyrespnickname() {
        return zhuanjian_zhiliangjianchamodifyrespnickname;
    }

    public void setZhuanjian_zhiliangjianchamodifyrespnickname(String zhuanjian_zhiliangjianchamodifyrespnickname) {
        this.zhuanjian_zhiliangjianchamodifyrespnickname = zhuanjian_zhiliangjianchamodifyrespnickname;
    }

    public int getZhuanjian_zhiliangjianchamodifyrespuserid() {
        return zhuanjian_zhiliangjianchamodifyrespuserid;
    }

    public void setZhuanjian_zhiliangjianchamodifyrespuserid(int zhuanjian_zhiliangjianchamodifyrespuserid) {
        this.zhuanjian_zhiliangjianchamodifyrespuserid = zhuanjian_zhiliangjianchamodifyrespuserid;
    }

    public String getZhuanjian_zhiliangjianchamodifystartdate() {
        return zhuanjian_zhiliangjianchamodifystartdate;
    }

    public void setZhuanjian_zhiliangjianchamodifystartdate(String zhuanjian_zhiliangjianchamodifystartdate) {
        this.zhuanjian_zhiliangjianchamodifystartdate = zhuanjian_zhiliangjianchamodifystartdate;
    }

    public int getZhuanjian_zhiliangstate() {
        return zhuanjian_zhiliangstate;
    }

    public void setZhuanjian_zhiliangstate(int zhuanjian_zhiliangstate) {
        this.zhuanjian_zhiliangstate = zhuanjian_zhiliangstate;
    }

    /**
     * The zijian_ isok ints mirror the middles of the jjj_ isok ints, but each is stored and read
     * separately, with no copying between the groups.
     */
    public int getZijian_biaoguanzhiliangisok() {
        return zijian_biaoguanzhiliangisok;
    }

    public void setZijian_biaoguanzhiliangisok(int zijian_biaoguanzhiliangisok) {
        this.zijian_biaoguanzhiliangisok = zijian_biaoguanzhiliangisok;
    }

    public int getZijian_changneianquanisok() {
        return zijian_changneianquanisok;
    }

    public void setZijian_changneianquanisok(int zijian_changneianquanisok) {
        this.zijian_changneianquanisok = zijian_changneianquanisok;
    }

    public int getZijian_changneichengpinbaohusheshiisok() {
        return zijian_changneichengpinbaohusheshiisok;
    }

    public void setZijian_changneichengpinbaohusheshiisok(int zijian_changneichengpinbaohusheshiisok) {
        this.zijian_changneichengpinbaohusheshiisok = zijian_changneichengpinbaohusheshiisok;
    }

    public int getZijian_changneizuoyeisok() {
        return zijian_changneizuoyeisok;
    }

    public void setZijian_changneizuoyeisok(int zijian_changneizuoyeisok) {
        this.zijian_changneizuoyeisok = zijian_changneizuoyeisok;
    }

    /**
     * Returns the stored String unchanged; this class does not split it into separate images.
     */
    public String getZijian_images() {
        return zijian_images;
    }

    public void setZijian_images(String zijian_images) {
        this.zijian_images = zijian_images;
    }

    public int getZijian_istonext() {
        return zijian_istonext;
    }

    public void setZijian_istonext(int zijian_istonext) {
        this.zijian_istonext = zijian_istonext;
    }

    public int getZrr() {
        return zrr;
    }

    public void setZrr(int zrr) {
        this.zrr = zrr;
    }

    /**
     * The boolean accessor uses the is prefix rather than get, as the JavaBean pattern does for
     * booleans.
     */
    public boolean isShowSave() {
        return showSave;
    }

    public void setShowSave(boolean showSave) {
        this.showSave = showSave;
    }

    /**
     * Declared after the accessors rather than with the other fields, which makes no difference in
     * Java; like the other ints, it reads 0 until setProjectid is called.
     */
    private int projectid;

    public int getProjectid() {
        return projectid;
    }

    public void setProjectid(int projectid) {
        this.projectid = projectid;
    }
}
