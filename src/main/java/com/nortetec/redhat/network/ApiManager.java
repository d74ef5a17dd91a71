/*
 * Each public method below pairs a "<table>/<operation>" path with flat name/value pairs or a
 * caller-built map, then hands them to one of the private helpers: one, list, update, exists,
 * simple, text or upload. The helper picks the type the answer's data is parsed into and which
 * callback methods receive it, and all of them end in call(). call() runs send() and the parsing
 * on an io thread and delivers on the main thread. The object is a lazy singleton holding one
 * OkHttpClient and one Gson, and the static RECORD_KEYS table decides which "key" field adds and
 * updates carry. PreferencesHelper.init must have run before any request, because send() reads the
 * token from it.
 */
package com.nortetec.redhat.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nortetec.redhat.base.eventbus.AccountEvent;
import com.nortetec.redhat.data.*;
import com.nortetec.redhat.helper.PreferencesHelper;
import com.nortetec.redhat.util.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The server's calls. Each one posts its parameters as JSON to {@code AppConfig.apiUrl + "<table>/<operation>"}
 * and answers on the main thread: the parsed "data" on CODE_OK, the server's message to onFailed otherwise. An expired
 * sign-in (CODE_EXPIRED) also posts AccountEvent(2), the event that sends the user back to sign in.
 */
public class ApiManager {
    /**
     * The one message for every transport or parse failure: a non-2xx status, a timeout, a missing
     * or unreadable body. Callers therefore can't tell these causes apart by the text they
     * receive.
     */
    static final String NETWORK_ERROR = "网络异常,请稍后重试";
    /**
     * The media type of the plain JSON body. File uploads replace that body with a multipart form
     * whose parts carry their own types.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * The envelope is first read with data left as a raw JsonElement, because the target type is
     * only known per call. call() converts data afterwards, so this single Type serves every
     * endpoint.
     */
    private static final Type ANSWER = new TypeToken<ResponseInfac<JsonElement>>() {}.getType();
    /**
     * Created on the first getInstance() call and never replaced afterwards.
     */
    private static ApiManager instance;
    /** The fields that identify a record of each table (those its updates and removals select by): an added record is given its new id there. */
    private static final Map<String, String> RECORD_KEYS = new java.util.HashMap<>();

    static {
        // Read as pairs: a table name, then its field. The member entry holds two names joined by
        // a comma. That whole string is what goes into "key", and call() uses only the part before
        // the first comma ("userid") when it picks a new id out of an add's answer.
        String[] keys = {"apply", "workflowid", "cloud", "clouddiskid", "cloudcomment", "clouddiskcommentid",
                "gongxuyanshou", "processinspectionid", "hetongjiesuan", "contractsettlementid", "important", "noticeremindid", "jizhang", "userfinanceid", "job", "jobid",
                "lingxingjixie", "oddmachineid", "lingxingyonggong", "oddemployid", "member", "userid,projectuserid", "task", "taskid",
                "taskcomment", "commentid", "taskdaka", "usersignid", "wuzi", "materialid", "relatetask", "taskrelevanceid"};
        // Steps two at a time: keys[0] "apply" maps to keys[1] "workflowid", and so on for 16
        // tables. An odd number of entries would make keys[i + 1] run past the end and fail the
        // class's static initialisation.
        for (int i = 0; i < keys.length; i += 2) {
            RECORD_KEYS.put(keys[i], keys[i + 1]);
        }
    }

    /**
     * One client is shared by every request, so OkHttp can reuse its connections. Connecting may
     * take 15 s and each read may wait 30 s; going past either ends in an IOException, which
     * reaches the caller as NETWORK_ERROR.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    /**
     * A default Gson both writes request bodies and reads answers. With default settings, null map
     * values are left out of the written JSON, so a null argument such as a missing pushId sends
     * no field at all.
     */
    private final Gson gson = new Gson();

    /**
     * The whole method is synchronized, so two threads calling it first at the same time get the
     * same object. Every later call still takes the lock.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    // ===== calls: "<table>/<operation>" =====

    public Subscription addApply(Map<String, Object> params, SingleDataCallback<String> callback) {
        // The caller's map is sent as the body. Since "apply" is in RECORD_KEYS, one() sends a
        // copy with "key" set to "workflowid", and the caller's own map stays unchanged.
        return one("apply/add", String.class, params, callback);
    }

    /**
     * The check-in photo goes into the record's startimg field and is appended to any photos
     * already there; see addDakaImage.
     */
    public Subscription addCheckInImage(int dakaId, String path, SingleDataCallback<String> callback) {
        return addDakaImage(dakaId, true, path, callback);
    }

    /**
     * The same as addCheckInImage, but the photo goes into the endimg field.
     */
    public Subscription addCheckOutImage(int dakaId, String path, SingleDataCallback<String> callback) {
        return addDakaImage(dakaId, false, path, callback);
    }

    /** A record's photos are one comma-separated field: the new photo is added to those the record holds. */
    private Subscription addDakaImage(int dakaId, boolean start, String path, SingleDataCallback<String> callback) {
        // Reads the record first, selecting by usersignid. "taskdaka/one" is not an add, so no key
        // is injected. The caller's own onStart is not called here: it runs only when the update
        // below is sent through update() and one(). The returned Subscription covers this read
        // only; the update gets its own.
        return one("taskdaka/one", TaskDaka.class, new SingleDataCallback<TaskDaka>() {
            @Override
            public void onSuccess(TaskDaka daka) {
                // A null record, or an empty field, leaves nothing to append to, and the next step
                // then sends the new path alone.
                String images = daka == null ? null : start ? daka.getStartimg() : daka.getEndimg();
                // Example: a stored "a.jpg,b.jpg" plus the path "c.jpg" becomes
                // "a.jpg,b.jpg,c.jpg", and an empty field becomes "c.jpg". The update selects the
                // record by usersignid, because that is the first name passed to update().
                update("taskdaka/update", String.class, callback, "usersignid", dakaId,
                        start ? "startimg" : "endimg", TextUtils.isEmpty(images) ? path : images + "," + path);
            }

            @Override
            public void onFailed(String message) {
                // When the read fails, its message goes to the caller unchanged and no update is
                // sent.
                callback.onFailed(message);
            }
        }, "usersignid", dakaId);
    }

    /**
     * "cloud" is in RECORD_KEYS, so the sent copy of the map gains "key" = "clouddiskid". The
     * String result is the answer's data as text: a JSON object arrives as its JSON source.
     */
    public Subscription addCloud(Map<String, Object> map, SingleDataCallback<String> callback) {
        return one("cloud/add", String.class, map, callback);
    }

    /**
     * The body gains "key" = "clouddiskcommentid", taken from the cloudcomment entry of
     * RECORD_KEYS.
     */
    public Subscription addCloudComment(Map<String, Object> body, SingleDataCallback<String> callback) {
        return one("cloudcomment/add", String.class, body, callback);
    }

    /**
     * "daijiejue" is not in RECORD_KEYS, so no key is added. Gson writes the success list as a
     * JSON array of strings.
     */
    public Subscription addDaijiejue(int userId, int rid, List<String> success, SingleDataCallback<String> callback) {
        return one("daijiejue/add", String.class, callback, "userid", userId, "rid", rid, "success", success);
    }

    /**
     * The body gains "key" = "processinspectionid".
     */
    public Subscription addGongxuYanshou(Map<String, Object> params, SingleDataCallback<String> callback) {
        return one("gongxuyanshou/add", String.class, params, callback);
    }

    /**
     * The body gains "key" = "contractsettlementid".
     */
    public Subscription addHetongJiesuan(Map<String, Object> params, SingleDataCallback<String> callback) {
        return one("hetongjiesuan/add", String.class, params, callback);
    }

    /**
     * The body gains "key" = "noticeremindid".
     */
    public Subscription addImportantEvent(Map<String, Object> params, SingleDataCallback<String> callback) {
        return one("important/add", String.class, params, callback);
    }

    /**
     * The body gains "key" = "oddmachineid".
     */
    public Subscription addLingxingJixie(Map<String, Object> params, SingleDataCallback<String> callback) {
        return one("lingxingjixie/add", String.class, params, callback);
    }

    /**
     * The body gains "key" = "oddemployid".
     */
    public Subscription addLingxingYonggong(Map<String, Object> params, SingleDataCallback<String> callback) {
        return one("lingxingyonggong/add", String.class, params, callback);
    }

    /**
     * The body gains "key" = "userid,projectuserid", the whole two-name string from RECORD_KEYS.
     */
    public Subscription addMember(Map<String, Object> params, SingleDataCallback<String> callback) {
        return one("member/add", String.class, params, callback);
    }

    /**
     * Uses the same path as addTask, so it gets the same "key" = "taskid". The two differ only in
     * the map their callers build.
     */
    public Subscription addQianzheng(Map<String, Object> params, SingleDataCallback<String> callback) {
        return one("task/add", String.class, params, callback);
    }

    /**
     * The two int ids go to different fields: taskId as "taskid" and taskid as "reletaskid",
     * spelled as it stands. The body gains "key" = "taskrelevanceid".
     */
    public Subscription addRelateTask(int taskId, int projectid, int taskid, int relateTaskType, SingleDataCallback<String> callback) {
        return one("relatetask/add", String.class, callback, "taskid", taskId, "projectid", projectid, "reletaskid", taskid, "relatetasktype", relateTaskType);
    }

    /**
     * A list call: list() never consults RECORD_KEYS, so the "add" in the path name adds no key.
     * The dates are sent as the strings given.
     */
    public Subscription addScoreList(int projectId, int userId, String startDate, String endDate, ListDataCallback<Work> callback) {
        return list("addscore/list", Work.class, callback, "projectid", projectId, "userid", userId, "startdate", startDate, "enddate", endDate);
    }

    public Subscription addTask(Map<String, Object> params, SingleDataCallback<String> callback) {
        return one("task/add", String.class, params, callback);
    }

    /**
     * taskcomment is in RECORD_KEYS, so "key" = "commentid" is sent. The answer is parsed as a
     * TaskComment, so call()'s new-id extraction, which works only for Integer, does not apply.
     * The images string is sent as "attachment".
     */
    public Subscription addTaskComment(int taskid, int projectid, String content, String images, SingleDataCallback<TaskComment> callback) {
        return one("taskcomment/add", TaskComment.class, callback, "taskid", taskid, "projectid", projectid, "content", content, "attachment", images);
    }

    /**
     * Like addTaskComment, with messageid sent first. The field order follows the argument order,
     * because params() keeps insertion order.
     */
    public Subscription addTaskComment2(int messageId, int taskId, int projectId, String content, String images, SingleDataCallback<TaskComment> callback) {
        return one("taskcomment/add", TaskComment.class, callback, "messageid", messageId, "taskid", taskId, "projectid", projectId, "content", content, "attachment", images);
    }

    /**
     * "xunjian" is not in RECORD_KEYS, so the body carries only projectid and content.
     */
    public Subscription addXunjian(int projectId, String content, SingleDataCallback<String> callback) {
        return one("xunjian/add", String.class, callback, "projectid", projectId, "content", content);
    }

    /**
     * The body gains "key" = "materialid".
     */
    public Subscription addWuzi(Map<String, Object> params, SingleDataCallback<String> callback) {
        return one("wuzi/add", String.class, params, callback);
    }

    /**
     * The path's table is "job", which RECORD_KEYS maps to "jobid".
     */
    public Subscription addZhaopin(Map<String, Object> map, SingleDataCallback<String> callback) {
        return one("job/add", String.class, map, callback);
    }

    /**
     * No RECORD_KEYS entry, so no key is added. isOk is sent as the int given.
     */
    public Subscription addZhiliangjiancha(int projectId, int taskId, int isOk, String content, SingleDataCallback<String> callback) {
        return one("zhiliangjiancha/add", String.class, callback, "projectid", projectId, "taskid", taskId, "isok", isOk, "content", content);
    }

    /**
     * update() takes its key from the first name. The body becomes {"usersignid": id, "projectid":
     * p, "state": 1, "key": "usersignid"}.
     */
    public Subscription agreeKaoqin(int projectId, int usersignid, SingleDataCallback<String> callback) {
        return update("taskdaka/update", String.class, callback, "usersignid", usersignid, "projectid", projectId, "state", 1);
    }

    /**
     * "taskdelay" has no RECORD_KEYS entry, so no key is added. count and dateText are sent as
     * given.
     */
    public Subscription applyDelay(int messageId, int taskId, int count, String dateText, SingleDataCallback<String> callback) {
        return one("taskdelay/add", String.class, callback, "messageid", messageId, "taskid", taskId, "count", count, "datetext", dateText);
    }

    /**
     * Gson writes each BanzuDaka field by field inside a JSON array. "banzudaka" is not in
     * RECORD_KEYS, so no key is added.
     */
    public Subscription banzuCheckIn(int projectId, int taskId, int date, List<BanzuDaka> todayQiandaos, SingleDataCallback<String> callback) {
        return one("banzudaka/add", String.class, callback, "projectid", projectId, "taskid", taskId, "date", date, "todayqiandaos", todayQiandaos);
    }

    /**
     * Goes through exists(): the count the server returns becomes true only when it is above 0.
     */
    public Subscription banzuIsCheckIn(int projectId, int taskid, int date, SingleDataCallback<Boolean> callback) {
        return exists("banzudaka/count", callback, "projectid", projectId, "taskid", taskid, "date", date);
    }

    /**
     * Sent through one(), not update(), so no key is added; the applyjobid field alone names the
     * record.
     */
    public Subscription cancelYingpin(int applyjobid, SingleDataCallback<String> callback) {
        return one("yingpin/delete", String.class, callback, "applyjobid", applyjobid);
    }

    /**
     * An update keyed on msgid. The state argument is sent under the name "ischeck".
     */
    public Subscription checkTask(int msgid, int state, SingleDataCallback<String> callback) {
        return update("message/update", String.class, callback, "msgid", msgid, "ischeck", state);
    }

    /**
     * The argument zhuanjianId is sent as processinspectionid, and that is the field the update
     * selects by.
     */
    public Subscription confirmGongxuYanshouResult(int zhuanjianId, int resultValue, SingleDataCallback<String> callback) {
        return update("gongxuyanshou/update", String.class, callback, "processinspectionid", zhuanjianId, "resultvalue", resultValue);
    }

    /**
     * Goes through simple(): any data in the answer is ignored, and onSuccess takes no argument
     * once the code is CODE_OK.
     */
    public Subscription deleteApply(int projectid, int aid, SimpleDataCallback callback) {
        return simple("apply/delete", callback, "projectid", projectid, "workflowid", aid);
    }

    /**
     * A plain one() call, so no key is sent and clouddiskid alone names the record.
     */
    public Subscription deleteCloud(int cid, SingleDataCallback<String> callback) {
        return one("cloud/delete", String.class, callback, "clouddiskid", cid);
    }

    /**
     * A plain one() call selecting by clouddiskcommentid.
     */
    public Subscription deleteCloudComment(int ccid, SingleDataCallback<String> callback) {
        return one("cloudcomment/delete", String.class, callback, "clouddiskcommentid", ccid);
    }

    /**
     * A plain one() call selecting by noticeremindid.
     */
    public Subscription deleteImportantEvent(int eid, SingleDataCallback<String> callback) {
        return one("important/delete", String.class, callback, "noticeremindid", eid);
    }

    /**
     * The members' projectuserid values go as one JSON array, and the update's key is
     * "projectuserid". restoreMember sends the same body with isdelete 0.
     */
    public Subscription deleteMember(int projectId, List<DeleteMember> list, SingleDataCallback<String> callback) {
        return update("member/update", String.class, callback, "projectuserid", projectUserIds(list), "projectid", projectId, "isdelete", 1);
    }

    /**
     * A plain one() call selecting by taskrelevanceid.
     */
    public Subscription deleteRelateTask(int relateTaskId, SingleDataCallback<String> callback) {
        return one("relatetask/delete", String.class, callback, "taskrelevanceid", relateTaskId);
    }

    /**
     * The whole id list is sent as a JSON array under "taskid".
     */
    public Subscription deleteTask(List<Integer> taskIds, SingleDataCallback<String> callback) {
        return one("task/delete", String.class, callback, "taskid", taskIds);
    }

    /**
     * A plain one() call selecting by commentid.
     */
    public Subscription deleteTaskComment(int commentid, SingleDataCallback<String> callback) {
        return one("taskcomment/delete", String.class, callback, "commentid", commentid);
    }

    /**
     * Sends exactly the same request as updateTaskUser: taskid, projectid and the given userids
     * list, keyed on taskid.
     */
    public Subscription deleteTaskUser(int taskId, int projectid, List<Integer> userIds, SingleDataCallback<Task> callback) {
        return update("task/update", Task.class, callback, "taskid", taskId, "projectid", projectid, "userids", userIds);
    }

    /**
     * The data comes back as a String; an object answer arrives as its JSON text.
     */
    public Subscription downloadGongxuExcel(int id, SingleDataCallback<String> callback) {
        return one("gongxuexcel/one", String.class, callback, "id", id);
    }

    /**
     * Goes through text(), which calls no onStart. The data string goes to onSuccess, and
     * failures, including NETWORK_ERROR, go to onError.
     */
    public Subscription downloadTodoList(int stattodolistid, ResponseCallback<ResponseInfac<String>> callback) {
        return text("todolistfile/one", callback, "stattodolistid", stattodolistid);
    }

    /**
     * The dates are passed through as the strings given, with no reformatting here.
     */
    public Subscription exportKaoqin(int projectId, String startdate, String enddate, SingleDataCallback<String> callback) {
        return one("kaoqinexport/one", String.class, callback, "projectid", projectId, "startdate", startdate, "enddate", enddate);
    }

    /**
     * Filters sent as given, with userId last. The String result follows call()'s rule: JSON text
     * for an object, the plain value for a primitive.
     */
    public Subscription exportLingxingJixieLedger(int projectId, String startDate, String endDate, String fashengfang, String fenbaofang, int userId, SingleDataCallback<String> callback) {
        return one("lingxingjixieledger/one", String.class, callback, "projectid", projectId, "startdate", startDate, "enddate", endDate, "fashengfang", fashengfang, "fenbaofang", fenbaofang, "userid", userId);
    }

    public Subscription exportLingxingYonggongLedger(int projectId, String startDate, String endDate, String fashengfang, String fenbaofang, int userId, SingleDataCallback<String> callback) {
        return one("lingxingyonggongledger/one", String.class, callback, "projectid", projectId, "startdate", startDate, "enddate", endDate, "fashengfang", fashengfang, "fenbaofang", fenbaofang, "userid", userId);
    }

    /**
     * types goes as a JSON array of ints. isSelectAll and huidan are sent as the ints given.
     */
    public Subscription exportQianzhengLedger(int projectId, int isSelectAll, int huidan, int userId, List<Integer> types, SingleDataCallback<String> callback) {
        return one("qianzhengledger/one", String.class, callback, "projectid", projectId, "isselectall", isSelectAll, "huidan", huidan, "userid", userId, "types", types);
    }

    /**
     * A one() call with projectid and type; no key, since the path is not an add.
     */
    public Subscription exportUserSign(int projectId, int type, SingleDataCallback<String> callback) {
        return one("usersignexport/one", String.class, callback, "projectid", projectId, "type", type);
    }

    /**
     * Writes state 1. getTodoFinishList reads state 1 and getTodoList reads state 0, so a finished
     * item moves from one list to the other.
     */
    public Subscription finishTodo(int projectid, int todolistid, SingleDataCallback<String> callback) {
        return update("todo/update", String.class, callback, "todolistid", todolistid, "projectid", projectid, "state", 1);
    }

    /**
     * The same as updateTaskState plus the field "force" = 1.
     */
    public Subscription forceUpdateTaskState(int taskid, int projectid, int state, SingleDataCallback<Task> callback) {
        return update("task/update", Task.class, callback, "taskid", taskid, "projectid", projectid, "state", state, "force", 1);
    }

    /**
     * Answers a list of MiniTask for the task.
     */
    public Subscription getAISplitTaskList(int projectid, int taskid, ListDataCallback<MiniTask> callback) {
        return list("minitask/list", MiniTask.class, callback, "projectid", projectid, "taskid", taskid);
    }

    /**
     * getAllMemberWithoutLeader sends the same body to a different path.
     */
    public Subscription getAllMember(int projectId, ListDataCallback<Group> callback) {
        return list("group/list", Group.class, callback, "projectid", projectId);
    }

    public Subscription getAllMemberWithoutLeader(int projectId, ListDataCallback<Group> callback) {
        return list("groupwithoutleader/list", Group.class, callback, "projectid", projectId);
    }

    /**
     * The argument cid is sent as workflowconfigid, along with the page number.
     */
    public Subscription getApplyList(int projectId, int cid, int page, ListDataCallback<Apply> callback) {
        return list("apply/list", Apply.class, callback, "projectid", projectId, "workflowconfigid", cid, "page", page);
    }

    public Subscription getApplyDetail(int projectId, int aid, SingleDataCallback<Apply> callback) {
        return one("apply/one", Apply.class, callback, "projectid", projectId, "workflowid", aid);
    }

    public Subscription getApplyTypeList(int projectId, ListDataCallback<Apply> callback) {
        return list("workflowconfig/list", Apply.class, callback, "projectid", projectId);
    }

    public Subscription getAttachmentList(int taskId, ListDataCallback<Attachment> callback) {
        return list("attachment/list", Attachment.class, callback, "taskid", taskId);
    }

    public Subscription getBadWorkList(int projectId, ListDataCallback<Work> callback) {
        return list("badwork/list", Work.class, callback, "projectid", projectId);
    }

    public Subscription getBanzuDakaMemberList(int projectId, ListDataCallback<Member> callback) {
        return list("member/list", Member.class, callback, "projectid", projectId);
    }

    /**
     * The path is not an add and the body has no "key", so call() parses the whole data as an
     * Integer.
     */
    public Subscription getBanzuDakaType(int projectId, SingleDataCallback<Integer> callback) {
        return one("banzudakatype/one", Integer.class, callback, "projectid", projectId);
    }

    public Subscription getBanzuGongchouCalendar(int projectId, int year, int month, ListDataCallback<GongchouTongji> callback) {
        return list("banzugongchoucalendar/list", GongchouTongji.class, callback, "projectid", projectId, "year", year, "month", month);
    }

    public Subscription getBanzuGongchouList(int projectId, int tongjiType, ListDataCallback<GongchouTongji> callback) {
        return list("banzugongchou/list", GongchouTongji.class, callback, "projectid", projectId, "tongjitype", tongjiType);
    }

    public Subscription getBanzuKaoqinCalendar(int projectId, int year, int month, ListDataCallback<GongchouTongji> callback) {
        return list("banzukaoqincalendar/list", GongchouTongji.class, callback, "projectid", projectId, "year", year, "month", month);
    }

    public Subscription getBanzuKaoqinShenhe(int projectId, int year, int month, ListDataCallback<GongchouTongji> callback) {
        return list("banzukaoqinshenhe/list", GongchouTongji.class, callback, "projectid", projectId, "year", year, "month", month);
    }

    /**
     * Sends the same request as getXiaozuKaoqinShenheMember; only selectdate narrows the list.
     */
    public Subscription getBanzuKaoqinShenheMember(int projectId, String selectDate, ListDataCallback<TaskDaka> callback) {
        return list("taskdaka/list", TaskDaka.class, callback, "projectid", projectId, "selectdate", selectDate);
    }

    public Subscription getBanzuKaoqinTongji(int projectId, int tongjiType, ListDataCallback<GongchouTongji> callback) {
        return list("banzukaoqintongji/list", GongchouTongji.class, callback, "projectid", projectId, "tongjitype", tongjiType);
    }

    /**
     * The same path as getBanzuMemberList, with taskid and date added to narrow it.
     */
    public Subscription getBanzuMemberByDate(int projectId, int taskId, int date, ListDataCallback<Member> callback) {
        return list("member/list", Member.class, callback, "projectid", projectId, "taskid", taskId, "date", date);
    }

    /**
     * The same request as getBanzuDakaMemberList and getXiaozuMemberList: member/list with only
     * projectid.
     */
    public Subscription getBanzuMemberList(int projectId, ListDataCallback<Member> callback) {
        return list("member/list", Member.class, callback, "projectid", projectId);
    }

    public Subscription getBanzuRangeDakaList(int projectId, int taskId, String start, String end, ListDataCallback<GongchouTongji> callback) {
        return list("banzudakastat/list", GongchouTongji.class, callback, "projectid", projectId, "taskid", taskId, "start", start, "end", end);
    }

    /**
     * The date goes under "date_id", with an underscore, as getGongrenDakaRecord does too.
     */
    public Subscription getBanzuzhangDakaInfo(int projectId, int taskId, int date_id, SingleDataCallback<TaskDaka> callback) {
        return one("taskdaka/one", TaskDaka.class, callback, "projectid", projectId, "taskid", taskId, "date_id", date_id);
    }

    public Subscription getBoardGongrenChuqinByDay(int projectId, String date, ListDataCallback<UserGroup> callback) {
        return list("gongrenchuqinday/list", UserGroup.class, callback, "projectid", projectId, "date", date);
    }

    public Subscription getBoardGongrenChuqinByWeek(int projectId, ListDataCallback<TaskChuqin> callback) {
        return list("gongrenchuqinweek/list", TaskChuqin.class, callback, "projectid", projectId);
    }

    public Subscription getCanBackTask(int taskId, ListDataCallback<Task> callback) {
        return list("canbacktask/list", Task.class, callback, "taskid", taskId);
    }

    public Subscription getChuqinByDate(int projectId, String sTime, String eTime, ListDataCallback<UserGroup> callback) {
        return list("chuqin/list", UserGroup.class, callback, "projectid", projectId, "stime", sTime, "etime", eTime);
    }

    public Subscription getCloudCommentDetail(int projectId, int ccid, SingleDataCallback<CloudComment> callback) {
        return one("cloudcomment/one", CloudComment.class, callback, "projectid", projectId, "clouddiskcommentid", ccid);
    }

    public Subscription getCloudContacts(int projectId, ListDataCallback<Group> callback) {
        return list("cloudcontacts/list", Group.class, callback, "projectid", projectId);
    }

    public Subscription getCloudDetail(int projectId, int cid, SingleDataCallback<Cloud> callback) {
        return one("cloud/one", Cloud.class, callback, "projectid", projectId, "clouddiskid", cid);
    }

    public Subscription getCloudHistoryDate(int projectId, ListDataCallback<HistoryDate> callback) {
        return list("cloudhistorydate/list", HistoryDate.class, callback, "projectid", projectId);
    }

    public Subscription getCompanyAllMember(int projectId, ListDataCallback<Group> callback) {
        return list("companymember/list", Group.class, callback, "projectid", projectId);
    }

    /**
     * No arguments, so params() gives an empty map and the body is "{}".
     */
    public Subscription getCompanyFlagList(ListDataCallback<Flag> callback) {
        return list("companyflag/list", Flag.class, callback);
    }

    /**
     * task/one with only projectid. getTaskDetail sends only taskid, and getQianzhengDetail sends
     * both.
     */
    public Subscription getCurrentTask(int projectId, SingleDataCallback<Task> callback) {
        return one("task/one", Task.class, callback, "projectid", projectId);
    }

    public Subscription getCurrentTaskRangeDate(int projectId, SingleDataCallback<TaskRangeDate> callback) {
        return one("taskrangedate/one", TaskRangeDate.class, callback, "projectid", projectId);
    }

    public Subscription getCustomApply(int projectId, int cid, ListDataCallback<CustomApply> callback) {
        return list("customapply/list", CustomApply.class, callback, "projectid", projectId, "workflowconfigid", cid);
    }

    /**
     * Filters sent as given: page, rang and state.
     */
    public Subscription getDangqiTask(int projectId, int page, int rang, int state, ListDataCallback<Task> callback) {
        return list("task/list", Task.class, callback, "projectid", projectId, "page", page, "rang", rang, "state", state);
    }

    public Subscription getDayEventCount(int projectId, SingleDataCallback<Pojo> callback) {
        return one("dayeventcount/one", Pojo.class, callback, "projectid", projectId);
    }

    public Subscription getDayEventList(int projectId, ListDataCallback<DayEvent> callback) {
        return list("dayevent/list", DayEvent.class, callback, "projectid", projectId);
    }

    public Subscription getFenbaofangList(int projectId, ListDataCallback<Fenbaofang> callback) {
        return list("fenbaofang/list", Fenbaofang.class, callback, "projectid", projectId);
    }

    /**
     * cloud/one without a clouddiskid, unlike getCloudDetail.
     */
    public Subscription getFirstCloud(int projectId, SingleDataCallback<Cloud> callback) {
        return one("cloud/one", Cloud.class, callback, "projectid", projectId);
    }

    public Subscription getFlagList(ListDataCallback<Flag> callback) {
        return list("flag/list", Flag.class, callback);
    }

    public Subscription getFrontTask(int taskId, ListDataCallback<Task> callback) {
        return list("fronttask/list", Task.class, callback, "taskid", taskId);
    }

    public Subscription getGongchouCalendar(int projectId, int year, int month, int userid, ListDataCallback<GongchouTongji> callback) {
        return list("gongchoucalendar/list", GongchouTongji.class, callback, "projectid", projectId, "year", year, "month", month, "userid", userid);
    }

    public Subscription getGongchouList(int projectId, int tongjiType, int userid, ListDataCallback<GongchouTongji> callback) {
        return list("gongchou/list", GongchouTongji.class, callback, "projectid", projectId, "tongjitype", tongjiType, "userid", userid);
    }

    public Subscription getGongrenDakaRecord(int projectId, int taskId, int date_id, ListDataCallback<TaskDaka> callback) {
        return list("taskdaka/list", TaskDaka.class, callback, "projectid", projectId, "taskid", taskId, "date_id", date_id);
    }

    public Subscription getGongxuYanshouDetail(int gid, SingleDataCallback<GongxuYanshou> callback) {
        return one("gongxuyanshou/one", GongxuYanshou.class, callback, "processinspectionid", gid);
    }

    public Subscription getGongxuYanshouList(int projectId, int page, int filterState, int filterUserId, ListDataCallback<GongxuYanshou> callback) {
        return list("gongxuyanshou/list", GongxuYanshou.class, callback, "projectid", projectId, "page", page, "filterstate", filterState, "filteruserid", filterUserId);
    }

    public Subscription getGongxuYanshouStat(int projectId, SingleDataCallback<Pojo> callback) {
        return one("gongxuyanshoustat/one", Pojo.class, callback, "projectid", projectId);
    }

    public Subscription getGoodWorkList(int projectId, ListDataCallback<Work> callback) {
        return list("goodwork/list", Work.class, callback, "projectid", projectId);
    }

    public Subscription getGuestList(ListDataCallback<Group> callback) {
        return list("guest/list", Group.class, callback);
    }

    public Subscription getHetongJiesuanConfig(int projectId, SingleDataCallback<QianzhengConfig> callback) {
        return one("hetongjiesuanconfig/one", QianzhengConfig.class, callback, "projectid", projectId);
    }

    public Subscription getHetongJiesuanConfigList(int projectId, ListDataCallback<Filter> callback) {
        return list("hetongjiesuanconfig/list", Filter.class, callback, "projectid", projectId);
    }

    public Subscription getHetongJiesuanDetail(int hid, SingleDataCallback<HetongJiesuan> callback) {
        return one("hetongjiesuan/one", HetongJiesuan.class, callback, "contractsettlementid", hid);
    }

    public Subscription getHetongJiesuanList(int projectId, int page, int filterState, int filterUserId, ListDataCallback<HetongJiesuan> callback) {
        return list("hetongjiesuan/list", HetongJiesuan.class, callback, "projectid", projectId, "page", page, "filterstate", filterState, "filteruserid", filterUserId);
    }

    public Subscription getHetongJiesuanStat(int projectId, SingleDataCallback<Pojo> callback) {
        return one("hetongjiesuanstat/one", Pojo.class, callback, "projectid", projectId);
    }

    public Subscription getHistoryCloud(int statclouddiskreportid, SingleDataCallback<HistoryCloud> callback) {
        return one("historycloud/one", HistoryCloud.class, callback, "statclouddiskreportid", statclouddiskreportid);
    }

    public Subscription getHistoryKanbanTask(int stattaskreportid, SingleDataCallback<HistoryTask> callback) {
        return one("historytask/one", HistoryTask.class, callback, "stattaskreportid", stattaskreportid);
    }

    public Subscription getHistoryLingxingJixie(int statoddmachinereportid, SingleDataCallback<HistoryLingxingJixie> callback) {
        return one("historylingxingjixie/one", HistoryLingxingJixie.class, callback, "statoddmachinereportid", statoddmachinereportid);
    }

    public Subscription getHistoryLingxingYonggong(int statoddemployreportid, SingleDataCallback<HistoryLingxingYonggong> callback) {
        return one("historylingxingyonggong/one", HistoryLingxingYonggong.class, callback, "statoddemployreportid", statoddemployreportid);
    }

    public Subscription getHistoryQianzheng(int statvisareportid, SingleDataCallback<HistoryQianzheng> callback) {
        return one("historyqianzheng/one", HistoryQianzheng.class, callback, "statvisareportid", statvisareportid);
    }

    public Subscription getHistoryRibao(int statdailyreportid, SingleDataCallback<HistoryRibao> callback) {
        return one("historyribao/one", HistoryRibao.class, callback, "statdailyreportid", statdailyreportid);
    }

    public Subscription getImportantDetail(int eid, SingleDataCallback<Important> callback) {
        return one("important/one", Important.class, callback, "noticeremindid", eid);
    }

    public Subscription getImportantListByCreator(int projectId, List<Integer> ids, ListDataCallback<Important> callback) {
        // The given ids list is sent in place of the signed-in user's id.
        return list("important/list", Important.class, callback, "projectid", projectId, "ids", ids);
    }

    /** The signed-in user's own (我创建的), before a 责任人 is picked. */
    public Subscription getImportantListByCreator(int projectId, ListDataCallback<Important> callback) {
        // getUserId() is read on the caller's thread before the request starts. It comes from
        // DatabaseHelper's current user and is 0 when nobody is signed in, in which case userid 0
        // is sent.
        return list("important/list", Important.class, callback, "projectid", projectId, "userid", PreferencesHelper.getInstance().getUserId());
    }

    public Subscription getImportantListByZerenren(int projectId, ListDataCallback<Important> callback) {
        // The same path as the other important lists, with the signed-in user's id sent as
        // respuserid.
        return list("important/list", Important.class, callback, "projectid", projectId, "respuserid", PreferencesHelper.getInstance().getUserId());
    }

    public Subscription getImportantListByZhixingzhe(int projectId, ListDataCallback<Important> callback) {
        // The signed-in user's id is sent as a single int under assistanuserids.
        return list("important/list", Important.class, callback, "projectid", projectId, "assistanuserids", PreferencesHelper.getInstance().getUserId());
    }

    public Subscription getImportantStat(int projectId, SingleDataCallback<Pojo> callback) {
        return one("importantstat/one", Pojo.class, callback, "projectid", projectId);
    }

    public Subscription getInProjectUserList(int projectId, ListDataCallback<User> callback) {
        return list("inprojectuser/list", User.class, callback, "projectid", projectId);
    }

    public Subscription getJizhangList(int projectId, int year, int month, ListDataCallback<Jizhang> callback) {
        return list("jizhang/list", Jizhang.class, callback, "projectid", projectId, "year", year, "month", month);
    }

    /**
     * Each item of data is parsed as a String.
     */
    public Subscription getJobTitleList(ListDataCallback<String> callback) {
        return list("jobtitle/list", String.class, callback);
    }

    public Subscription getKanbanAllPianchaTask(int projectId, int type, ListDataCallback<PianchaTask> callback) {
        return list("allpiancha/list", PianchaTask.class, callback, "projectid", projectId, "type", type);
    }

    public Subscription getKanbanCloudStat(int projectId, SingleDataCallback<Pojo> callback) {
        return one("kanbancloudstat/one", Pojo.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanCloudUserStat(int projectId, ListDataCallback<KanbanCloudUser> callback) {
        return list("kanbanclouduser/list", KanbanCloudUser.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanLingxingJixieByFashengfang(Map<String, Object> dataMap, ListDataCallback<LingxingJixie> callback) {
        // The caller's map goes to list() as it is; list() neither copies it nor adds a key.
        return list("lingxingjixie/list", LingxingJixie.class, dataMap, callback);
    }

    public Subscription getKanbanLingxingJixieCreatorStat(int projectId, ListDataCallback<CreatorStat> callback) {
        return list("lingxingjixiecreatorstat/list", CreatorStat.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanLingxingJixieFenbaofangStat(int projectId, ListDataCallback<Stat> callback) {
        return list("lingxingjixiefenbaofangstat/list", Stat.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanLingxingJixieStat(int projectId, SingleDataCallback<Pojo> callback) {
        return one("kanbanlingxingjixiestat/one", Pojo.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanLingxingYonggongByFashengfang(Map<String, Object> dataMap, ListDataCallback<LingxingYonggong> callback) {
        return list("lingxingyonggong/list", LingxingYonggong.class, dataMap, callback);
    }

    public Subscription getKanbanLingxingYonggongCreatorStat(int projectId, ListDataCallback<CreatorStat> callback) {
        return list("lingxingyonggongcreatorstat/list", CreatorStat.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanLingxingYonggongFenbaofangStat(int projectId, ListDataCallback<Stat> callback) {
        return list("lingxingyonggongfenbaofangstat/list", Stat.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanLingxingYonggongStat(int projectId, SingleDataCallback<Pojo> callback) {
        return one("kanbanlingxingyonggongstat/one", Pojo.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanPianchaTask(int projectId, int type, ListDataCallback<PianchaTask> callback) {
        return list("piancha/list", PianchaTask.class, callback, "projectid", projectId, "type", type);
    }

    public Subscription getKanbanProjectInfo(int projectId, SingleDataCallback<Stat> callback) {
        return one("kanbanprojectinfo/one", Stat.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanQianzhengCreatorStat(int projectId, ListDataCallback<CreatorStat> callback) {
        return list("qianzhengcreatorstat/list", CreatorStat.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanQianzhengStat(int projectId, SingleDataCallback<Pojo> callback) {
        return one("kanbanqianzhengstat/one", Pojo.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanTaskHistoryDate(int projectId, int dateType, ListDataCallback<HistoryDate> callback) {
        return list("taskhistorydate/list", HistoryDate.class, callback, "projectid", projectId, "datetype", dateType);
    }

    public Subscription getKanbanTodoHistory(int projectId, ListDataCallback<HistoryDate> callback) {
        return list("todohistorydate/list", HistoryDate.class, callback, "projectid", projectId);
    }

    public Subscription getKanbanTodoHistoryDetail(int stattodolistid, SingleDataCallback<TodoHistoryDetail> callback) {
        return one("todohistorydetail/one", TodoHistoryDetail.class, callback, "stattodolistid", stattodolistid);
    }

    public Subscription getKanbanTodoStat(int projectId, int todoDateType, ListDataCallback<User> callback) {
        return list("kanbantodostat/list", User.class, callback, "projectid", projectId, "tododatetype", todoDateType);
    }

    public Subscription getKanbanYujing(int projectId, SingleDataCallback<Stat> callback) {
        return one("kanbanyujing/one", Stat.class, callback, "projectid", projectId);
    }

    public Subscription getKaoqinCalendar(int projectId, int year, int month, int userid, ListDataCallback<GongchouTongji> callback) {
        return list("kaoqincalendar/list", GongchouTongji.class, callback, "projectid", projectId, "year", year, "month", month, "userid", userid);
    }

    public Subscription getKaoqinExportMonth(int projectId, ListDataCallback<KaoqinMonth> callback) {
        return list("kaoqinmonth/list", KaoqinMonth.class, callback, "projectid", projectId);
    }

    public Subscription getKaoqinTongji(int projectId, int tongjiType, int userid, ListDataCallback<GongchouTongji> callback) {
        return list("kaoqintongji/list", GongchouTongji.class, callback, "projectid", projectId, "tongjitype", tongjiType, "userid", userid);
    }

    public Subscription getKeyTaskList(int projectId, ListDataCallback<Task> callback) {
        return list("keytask/list", Task.class, callback, "projectid", projectId);
    }

    /**
     * The data comes back as a String: a number in the answer arrives as its text, for example
     * 12.5 as "12.5".
     */
    public Subscription getLastMoney(int projectId, String contractnum, SingleDataCallback<String> callback) {
        return one("lastmoney/one", String.class, callback, "projectid", projectId, "contractnum", contractnum);
    }

    public Subscription getLingxingJixieDetail(int oddmachineid, SingleDataCallback<LingxingJixie> callback) {
        return one("lingxingjixie/one", LingxingJixie.class, callback, "oddmachineid", oddmachineid);
    }

    public Subscription getLingxingJixieHistoryDate(int projectId, ListDataCallback<HistoryDate> callback) {
        return list("lingxingjixiehistorydate/list", HistoryDate.class, callback, "projectid", projectId);
    }

    public Subscription getLingxingJixieStat(int projectId, SingleDataCallback<Pojo> callback) {
        return one("lingxingjixiestat/one", Pojo.class, callback, "projectid", projectId);
    }

    public Subscription getLingxingYonggongDetail(int oddemployid, SingleDataCallback<LingxingYonggong> callback) {
        return one("lingxingyonggong/one", LingxingYonggong.class, callback, "oddemployid", oddemployid);
    }

    public Subscription getLingxingYonggongHistoryDate(int projectId, ListDataCallback<HistoryDate> callback) {
        return list("lingxingyonggonghistorydate/list", HistoryDate.class, callback, "projectid", projectId);
    }

    public Subscription getLingxingYonggongList(int projectId, int state, int page, ListDataCallback<LingxingYonggong> callback) {
        return list("lingxingyonggong/list", LingxingYonggong.class, callback, "projectid", projectId, "state", state, "page", page);
    }

    public Subscription getLingxingYonggongStat(int projectId, SingleDataCallback<Pojo> callback) {
        return one("lingxingyonggongstat/one", Pojo.class, callback, "projectid", projectId);
    }

    public Subscription getManagerContacts(int projectId, ListDataCallback<Group> callback) {
        return list("managercontacts/list", Group.class, callback, "projectid", projectId);
    }

    /**
     * An object or array answer arrives as its JSON text, so the caller parses it.
     */
    public Subscription getManagerRoles(int projectId, SingleDataCallback<String> callback) {
        return one("managerroles/one", String.class, callback, "projectid", projectId);
    }

    public Subscription getMessageDetail(int messageId, SingleDataCallback<Message> callback) {
        return one("message/one", Message.class, callback, "msgid", messageId);
    }

    public Subscription getMessageList(int projectId, int page, ListDataCallback<Message> callback) {
        return list("message/list", Message.class, callback, "projectid", projectId, "page", page);
    }

    public Subscription getMyCreateTask(int projectId, int page, ListDataCallback<Task> callback) {
        return list("task/list", Task.class, callback, "projectid", projectId, "page", page);
    }

    public Subscription getMyDakaInfo(int projectId, int taskId, int sdate, SingleDataCallback<TaskDaka> callback) {
        return one("taskdaka/one", TaskDaka.class, callback, "projectid", projectId, "taskid", taskId, "sdate", sdate);
    }

    public Subscription getMyJizhangList(int projectId, SingleDataCallback<GongchouJson> callback) {
        return one("myjizhang/one", GongchouJson.class, callback, "projectid", projectId);
    }

    public Subscription getMyTask(int projectId, int page, int state, ListDataCallback<Task> callback) {
        return list("task/list", Task.class, callback, "projectid", projectId, "page", page, "state", state);
    }

    public Subscription getMyYingpinList(int pageIndex, ListDataCallback<Yingpin> callback) {
        return list("yingpin/list", Yingpin.class, callback, "pageindex", pageIndex);
    }

    public Subscription getNewVersion(String versionName, SingleDataCallback<AppVersion> callback) {
        // Sends the running version name; the answer is parsed as an AppVersion.
        return one("appversion/one", AppVersion.class, callback, "versionname", versionName);
    }

    public Subscription getNoFinishLingxingJixieList(int projectId, ListDataCallback<LingxingJixie> callback) {
        // The same path as getLingxingJixieList, with state fixed at 0 and no page.
        return list("lingxingjixie/list", LingxingJixie.class, callback, "projectid", projectId, "state", 0);
    }

    public Subscription getNoFinishLingxingYonggongList(int projectId, ListDataCallback<LingxingYonggong> callback) {
        return list("lingxingyonggong/list", LingxingYonggong.class, callback, "projectid", projectId, "state", 0);
    }

    public Subscription getNoFinishQianzhengList(int projectId, ListDataCallback<QianzhengNoFinish> callback) {
        return list("qianzhengnofinish/list", QianzhengNoFinish.class, callback, "projectid", projectId);
    }

    public Subscription getOutProjectUserList(int projectId, ListDataCallback<User> callback) {
        return list("outprojectuser/list", User.class, callback, "projectid", projectId);
    }

    public Subscription getProblemDetail(int projectId, int did, SingleDataCallback<Problem> callback) {
        return one("problem/one", Problem.class, callback, "projectid", projectId, "dailyreportproblemid", did);
    }

    public Subscription getProjectInfo(int projectId, SingleDataCallback<Project> callback) {
        return one("project/one", Project.class, callback, "projectid", projectId);
    }

    public Subscription getQianzhengConfig(int projectId, SingleDataCallback<QianzhengConfig> callback) {
        return one("qianzhengconfig/one", QianzhengConfig.class, callback, "projectid", projectId);
    }

    public Subscription getQianzhengDetail(int projectId, int taskId, SingleDataCallback<Task> callback) {
        return one("task/one", Task.class, callback, "projectid", projectId, "taskid", taskId);
    }

    public Subscription getQianzhengHistoryDate(int projectId, ListDataCallback<HistoryDate> callback) {
        return list("qianzhenghistorydate/list", HistoryDate.class, callback, "projectid", projectId);
    }

    public Subscription getQianzhengTypeList(ListDataCallback<Filter> callback) {
        return list("qianzhengtype/list", Filter.class, callback);
    }

    public Subscription getRangeDakaList(int projectId, int taskid, String startDate, String endDate, ListDataCallback<TaskDaka> callback) {
        return list("taskdaka/list", TaskDaka.class, callback, "projectid", projectId, "taskid", taskid, "start", startDate, "end", endDate);
    }

    public Subscription getRelateTask(int taskId, ListDataCallback<RelateTask> callback) {
        return list("relatetask/list", RelateTask.class, callback, "taskid", taskId);
    }

    public Subscription getReviewCount(int projectId, SingleDataCallback<Integer> callback) {
        // Parsed as a plain Integer: the path is not an add and the body has no key.
        return one("review/count", Integer.class, callback, "projectid", projectId);
    }

    public Subscription getRibaoHistoryDate(int projectId, int dateType, ListDataCallback<HistoryDate> callback) {
        return list("ribaohistorydate/list", HistoryDate.class, callback, "projectid", projectId, "datetype", dateType);
    }

    public Subscription getServerTime(SingleDataCallback<String> callback) {
        // No parameters, so the body is "{}".
        return one("servertime/one", String.class, callback);
    }

    public Subscription getSomedayCheckInList(int projectId, int taskId, int date, ListDataCallback<TaskDaka> callback) {
        return list("taskdaka/list", TaskDaka.class, callback, "projectid", projectId, "taskid", taskId, "date", date);
    }

    public Subscription getSomedayTaskList(int projectId, String currentDate, ListDataCallback<Task> callback) {
        return list("task/list", Task.class, callback, "projectid", projectId, "currentdate", currentDate);
    }

    public Subscription getTaskChildList(int projectId, int taskId, ListDataCallback<Task> callback) {
        return list("task/list", Task.class, callback, "projectid", projectId, "parenttaskid", taskId);
    }

    public Subscription getTaskComment(int taskId, ListDataCallback<TaskComment> callback) {
        return list("taskcomment/list", TaskComment.class, callback, "taskid", taskId);
    }

    public Subscription getTaskDetail(int taskId, SingleDataCallback<Task> callback) {
        return one("task/one", Task.class, callback, "taskid", taskId);
    }

    public Subscription getTaskKaoqinTongji(int projectId, int taskId, ListDataCallback<TaskKaoqinTongji> callback) {
        return list("taskkaoqintongji/list", TaskKaoqinTongji.class, callback, "projectid", projectId, "taskid", taskId);
    }

    public Subscription getTaskListByPlanWork(int projectId, String date, List<Integer> ids, ListDataCallback<Task> callback) {
        return list("planworktask/list", Task.class, callback, "projectid", projectId, "date", date, "ids", ids);
    }

    public Subscription getTaskListByRealWork(int projectId, String date, List<Integer> ids, ListDataCallback<Task> callback) {
        return list("realworktask/list", Task.class, callback, "projectid", projectId, "date", date, "ids", ids);
    }

    public Subscription getTaskWithHasChild(int projectId, ListDataCallback<Task> callback) {
        return list("task/list", Task.class, callback, "projectid", projectId, "haschildren", 1);
    }

    public Subscription getTaskWithLingxingJixie(int projectId, ListDataCallback<Task> callback) {
        return list("lingxingjixietask/list", Task.class, callback, "projectid", projectId);
    }

    public Subscription getTaskWithLingxingYonggong(int projectId, ListDataCallback<Task> callback) {
        return list("lingxingyonggongtask/list", Task.class, callback, "projectid", projectId);
    }

    public Subscription getTodayDakaInfo(int projectid, int taskid, SingleDataCallback<TaskDaka> callback) {
        return one("taskdaka/one", TaskDaka.class, callback, "projectid", projectid, "taskid", taskid);
    }

    public Subscription getTodayTask(int projectId, ListDataCallback<Task> callback) {
        return list("todaytask/list", Task.class, callback, "projectid", projectId);
    }

    public Subscription getTodoCount(int projectId, SingleDataCallback<TodoCount> callback) {
        return one("todocount/one", TodoCount.class, callback, "projectid", projectId);
    }

    public Subscription getTodoFinishList(int projectId, ListDataCallback<Todo> callback) {
        return list("todo/list", Todo.class, callback, "projectid", projectId, "state", 1);
    }

    public Subscription getTodoList(int projectId, ListDataCallback<Todo> callback) {
        return list("todo/list", Todo.class, callback, "projectid", projectId, "state", 0);
    }

    public Subscription getUnreadMessage(int type, int projectId, SingleDataCallback<Integer> callback) {
        // isread is fixed at 0, so the count depends only on type and projectId.
        return one("message/count", Integer.class, callback, "type", type, "projectid", projectId, "isread", 0);
    }

    public Subscription getUserInfo(int projectId, SingleDataCallback<User> callback) {
        return one("user/one", User.class, callback, "projectid", projectId);
    }

    public Subscription getWorkScore(int projectId, SingleDataCallback<Integer> callback) {
        // Parsed directly as an Integer.
        return one("workscore/one", Integer.class, callback, "projectid", projectId);
    }

    public Subscription getWuziDetail(int materialid, SingleDataCallback<Wuzi> callback) {
        return one("wuzi/one", Wuzi.class, callback, "materialid", materialid);
    }

    public Subscription getXiaozuGongchouCalendar(int projectId, int year, int month, ListDataCallback<GongchouTongji> callback) {
        return list("xiaozugongchoucalendar/list", GongchouTongji.class, callback, "projectid", projectId, "year", year, "month", month);
    }

    public Subscription getXiaozuGongchouList(int projectId, int tongjiType, ListDataCallback<GongchouTongji> callback) {
        return list("xiaozugongchou/list", GongchouTongji.class, callback, "projectid", projectId, "tongjitype", tongjiType);
    }

    public Subscription getXiaozuKaoqinCalendar(int projectId, int year, int month, ListDataCallback<GongchouTongji> callback) {
        return list("xiaozukaoqincalendar/list", GongchouTongji.class, callback, "projectid", projectId, "year", year, "month", month);
    }

    public Subscription getXiaozuKaoqingTongji(int projectId, int tongjiType, ListDataCallback<GongchouTongji> callback) {
        return list("xiaozukaoqintongji/list", GongchouTongji.class, callback, "projectid", projectId, "tongjitype", tongjiType);
    }

    public Subscription getXiaozuKaoqinShenhe(int projectId, int year, int month, ListDataCallback<GongchouTongji> callback) {
        return list("xiaozukaoqinshenhe/list", GongchouTongji.class, callback, "projectid", projectId, "year", year, "month", month);
    }

    public Subscription getXiaozuKaoqinShenheMember(int projectId, String selectDate, ListDataCallback<TaskDaka> callback) {
        return list("taskdaka/list", TaskDaka.class, callback, "projectid", projectId, "selectdate", selectDate);
    }

    public Subscription getXiaozuMemberList(int projectId, ListDataCallback<Member> callback) {
        return list("member/list", Member.class, callback, "projectid", projectId);
    }

    public Subscription getZhaopinDetail(int jobId, SingleDataCallback<Job> callback) {
        return one("job/one", Job.class, callback, "jobid", jobId);
    }

    public Subscription getZhoubaoList(int projectId, int page, ListDataCallback<Zhoubao> callback) {
        return list("zhoubao/list", Zhoubao.class, callback, "projectid", projectId, "page", page);
    }

    public Subscription getZhoubaoLingxingJixieList(int projectId, int rid, ListDataCallback<LingxingJixie> callback) {
        return list("lingxingjixie/list", LingxingJixie.class, callback, "projectid", projectId, "rid", rid);
    }

    public Subscription getZhoubaoLingxingYonggongList(int projectId, int rid, ListDataCallback<LingxingYonggong> callback) {
        return list("lingxingyonggong/list", LingxingYonggong.class, callback, "projectid", projectId, "rid", rid);
    }

    public Subscription getZhoubaoQianzhengList(int projectId, int rid, ListDataCallback<Task> callback) {
        return list("task/list", Task.class, callback, "projectid", projectId, "rid", rid);
    }

    public Subscription gongzhangShenheKaoqin(int projectId, int taskId, int date, List<BanzuDaka> todayQiandaos, SingleDataCallback<String> callback) {
        // "banzushenhe" has no RECORD_KEYS entry, so no key is sent. The list is written the same
        // way as in banzuCheckIn.
        return one("banzushenhe/add", String.class, callback, "projectid", projectId, "taskid", taskId, "date", date, "todayqiandaos", todayQiandaos);
    }

    public Subscription jizhang(int projectId, int type, float finishCount, float unitPrice, String selectDate, SingleDataCallback<String> callback) {
        // "jizhang" is in RECORD_KEYS, so "key" = "userfinanceid" is added. The floats are written
        // as JSON numbers, and selectDate goes as "workdate".
        return one("jizhang/add", String.class, callback, "projectid", projectId, "type", type, "finishcount", finishCount, "unitprice", unitPrice, "workdate", selectDate);
    }

    public Subscription login(String phonenum, String code, String pushId, SingleDataCallback<User> callback) {
        // A null pushId is dropped from the body by Gson's default settings. The answer is parsed
        // as a User.
        return one("user/login", User.class, callback, "phonenum", phonenum, "code", code, "pushid", pushId);
    }

    public Subscription loginWithPassword(String phonenum, String password, String pushId, SingleDataCallback<User> callback) {
        return one("user/loginWithPassword", User.class, callback, "phonenum", phonenum, "password", password, "pushid", pushId);
    }

    public Subscription logoffAccount(SingleDataCallback<String> callback) {
        // The body is "{}", so the token header set in send() is the only thing identifying the
        // account.
        return one("user/delete", String.class, callback);
    }

    public Subscription modifyImportantEvent(Map<String, Object> params, SingleDataCallback<String> callback) {
        // In the map form of update() the key is named separately, because a map's first entry
        // can't be relied on as the key. The caller's map is copied before "key" is added.
        return update("important/update", String.class, "noticeremindid", params, callback);
    }

    public Subscription modifyJizhang(int projectId, int type, float finishCount, float unitPrice, int userfinanceid, SingleDataCallback<String> callback) {
        // Selects by userfinanceid, the same field an add to this table is keyed on.
        return update("jizhang/update", String.class, callback, "userfinanceid", userfinanceid, "projectid", projectId, "type", type, "finishcount", finishCount, "unitprice", unitPrice);
    }

    public Subscription modifyKaoqin(int projectId, int modifyUserId, float value, SingleDataCallback<String> callback) {
        // modifyUserId is sent as usersignid, which is the field the update selects by. value goes
        // as "workercount".
        return update("taskdaka/update", String.class, callback, "usersignid", modifyUserId, "projectid", projectId, "workercount", value);
    }

    public Subscription modifyQianzheng(int projectId, int taskId, String title, int typeId, int typeChildId, List<ParamQianzheng> users, String content, SingleDataCallback<String> callback) {
        // typeId goes as "visatype" and typeChildId as "visachildtype". users is written as a JSON
        // array of objects, and content as "desc".
        return update("task/update", String.class, callback, "taskid", taskId, "projectid", projectId, "title", title, "visatype", typeId, "visachildtype", typeChildId, "users", users, "desc", content);
    }

    public Subscription modifyZhaopin(Map<String, Object> params, SingleDataCallback<String> callback) {
        return update("job/update", String.class, "jobid", params, callback);
    }

    public Subscription pendingTodo(int projectid, int todolistid, SingleDataCallback<String> callback) {
        // Writes state 2. It is neither state 0 nor 1, so the item appears in neither getTodoList
        // nor getTodoFinishList.
        return update("todo/update", String.class, callback, "todolistid", todolistid, "projectid", projectid, "state", 2);
    }

    public Subscription reduceScoreList(int projectId, int userId, String startDate, String endDate, ListDataCallback<Work> callback) {
        return list("reducescore/list", Work.class, callback, "projectid", projectId, "userid", userId, "startdate", startDate, "enddate", endDate);
    }

    public Subscription relateTaskWithLingxingJixie(int projectId, int id, int selectedTaskId, SingleDataCallback<String> callback) {
        return update("lingxingjixie/update", String.class, callback, "oddmachineid", id, "projectid", projectId, "selectedtaskid", selectedTaskId);
    }

    public Subscription relateTaskWithLingxingYonggong(int projectId, int id, int selectedTaskId, SingleDataCallback<String> callback) {
        return update("lingxingyonggong/update", String.class, callback, "oddemployid", id, "projectid", projectId, "selectedtaskid", selectedTaskId);
    }

    public Subscription restoreMember(int projectId, List<DeleteMember> list, SingleDataCallback<String> callback) {
        return update("member/update", String.class, callback, "projectuserid", projectUserIds(list), "projectid", projectId, "isdelete", 0);
    }

    public Subscription reviewZhaocai(Map<String, Object> submitData, SingleDataCallback<String> callback) {
        // The map form of update(), with the key "tenderapplicationid".
        return update("zhaocai/update", String.class, "tenderapplicationid", submitData, callback);
    }

    public Subscription runDayEvent(int eventId, int eventType, SingleDataCallback<String> callback) {
        // Selects by jobtitlepushnoticelogid and sends eventType.
        return update("dayevent/update", String.class, callback, "jobtitlepushnoticelogid", eventId, "eventtype", eventType);
    }

    public Subscription searchCloud(int projectId, int page, String tag, String keyword, ListDataCallback<Cloud> callback) {
        // The tag and keyword are sent as given, with no date or user filter.
        return list("cloud/list", Cloud.class, callback, "projectid", projectId, "page", page, "tag", tag, "keyword", keyword);
    }

    /** Posts between two days ("yyyy.MM.dd", empty for any) by the users "ids" ("1,3", empty for all). */
    public Subscription searchCloud(int projectId, int page, String tag, String keyword, String start, String end, String ids, ListDataCallback<Cloud> callback) {
        // Dates go from "yyyy.MM.dd" to "yyyy-MM-dd" by replacing every dot. ids "1,3" becomes the
        // string array ["1","3"], and an empty ids becomes an empty array. start, end and ids must
        // not be null, or the replace and isEmpty calls throw.
        return list("cloud/list", Cloud.class, callback, "projectid", projectId, "page", page, "tag", tag, "keyword", keyword,
                "startdate", start.replace(".", "-"), "enddate", end.replace(".", "-"), "userid", ids.isEmpty() ? new String[0] : ids.split(","));
    }

    public Subscription searchGongxuYanshou(int projectId, int page, String keyword, ListDataCallback<GongxuYanshou> callback) {
        // A keyword search on the same path as getGongxuYanshouList.
        return list("gongxuyanshou/list", GongxuYanshou.class, callback, "projectid", projectId, "page", page, "keyword", keyword);
    }

    public Subscription searchHetongJiesuan(int projectId, int page, String keyword, ListDataCallback<HetongJiesuan> callback) {
        return list("hetongjiesuan/list", HetongJiesuan.class, callback, "projectid", projectId, "page", page, "keyword", keyword);
    }

    public Subscription searchTask(int projectId, int page, String keyword, ListDataCallback<Task> callback) {
        // The same task/list path as the other task lists, narrowed by keyword.
        return list("task/list", Task.class, callback, "projectid", projectId, "page", page, "keyword", keyword);
    }

    public Subscription sendCode(String phonenum, SingleDataCallback<String> callback) {
        // Sends only the phone number.
        return one("user/sendCode", String.class, callback, "phonenum", phonenum);
    }

    public Subscription setHetongJiesuanConfig(int projectId, int userId1, int userId2, int userId3, int userId4, int userId5, SingleDataCallback<String> callback) {
        // All five responsible user ids are sent together on each call.
        return update("hetongjiesuanconfig/update", String.class, callback, "projectid", projectId, "respuserid1", userId1, "respuserid2", userId2, "respuserid3", userId3, "respuserid4", userId4, "respuserid5", userId5);
    }

    public Subscription shenheLingxingJixie(Map<String, Object> submitData, SingleDataCallback<LingxingJixie> callback) {
        // The map form of update(), keyed on oddmachineid, with the updated record parsed as a
        // LingxingJixie.
        return update("lingxingjixie/update", LingxingJixie.class, "oddmachineid", submitData, callback);
    }

    public Subscription shenheLingxingYonggong(Map<String, Object> submitData, SingleDataCallback<LingxingYonggong> callback) {
        return update("lingxingyonggong/update", LingxingYonggong.class, "oddemployid", submitData, callback);
    }

    public Subscription submitWorkHours(int dakaId, double hours, SingleDataCallback<String> callback) {
        // The double goes as a JSON number, for example 7.5.
        return update("taskdaka/update", String.class, callback, "usersignid", dakaId, "workhours", hours);
    }

    public Subscription tixingBanzuzhangDaka(int taskId, SingleDataCallback<String> callback) {
        // "reminder" is not in RECORD_KEYS, so only taskid is sent.
        return one("reminder/add", String.class, callback, "taskid", taskId);
    }

    public Subscription todayCheckinNew(int projectId, int taskId, String address, String path, SingleDataCallback<Integer> callback) {
        // "taskdaka" is in RECORD_KEYS, so the body gains "key" = "usersignid". Because the
        // callback takes an Integer, call() returns that field of the answer object, the new
        // record's id. The time stamp is the device's clock at the moment of the call.
        return one("taskdaka/add", Integer.class, callback, "projectid", projectId, "taskid", taskId, "address", address,
                "startdate", DateUtils.INSTANCE.getCurrentDateText("yyyy-MM-dd HH:mm:ss"), "startimg", path);
    }

    public Subscription todayCheckout(int dakaId, String path, SingleDataCallback<String> callback) {
        // Writes enddate from the device clock and replaces endimg with path. addCheckOutImage
        // appends to endimg instead.
        return update("taskdaka/update", String.class, callback, "usersignid", dakaId,
                "enddate", DateUtils.INSTANCE.getCurrentDateText("yyyy-MM-dd HH:mm:ss"), "endimg", path);
    }

    public Subscription updateApply(Map<String, Object> params, SingleDataCallback<String> callback) {
        // The map form of update(), keyed on workflowid.
        return update("apply/update", String.class, "workflowid", params, callback);
    }

    public Subscription updateCloud(Map<String, Object> map, SingleDataCallback<String> callback) {
        // Keyed on clouddiskid.
        return update("cloud/update", String.class, "clouddiskid", map, callback);
    }

    public Subscription updateCloudAttchmentTag(Map<String, Object> data, SingleDataCallback<String> callback) {
        // Also keyed on clouddiskid, on the cloudattachment path.
        return update("cloudattachment/update", String.class, "clouddiskid", data, callback);
    }

    public Subscription updateCloudComment(Map<String, Object> body, SingleDataCallback<String> callback) {
        // Keyed on clouddiskcommentid.
        return update("cloudcomment/update", String.class, "clouddiskcommentid", body, callback);
    }

    public Subscription updateCloudCommentAttchmentTag(Map<String, Object> data, SingleDataCallback<String> callback) {
        return update("cloudcommentattachment/update", String.class, "clouddiskcommentid", data, callback);
    }

    public Subscription updateGongxuYanshou(Map<String, Object> params, SingleDataCallback<String> callback) {
        return update("gongxuyanshou/update", String.class, "processinspectionid", params, callback);
    }

    public Subscription updateHetongJiesuan(Map<String, Object> params, SingleDataCallback<String> callback) {
        return update("hetongjiesuan/update", String.class, "contractsettlementid", params, callback);
    }

    public Subscription updateMember(Map<String, Object> params, SingleDataCallback<String> callback) {
        // Keyed on "userid" only, although member's add key names two fields.
        return update("member/update", String.class, "userid", params, callback);
    }

    public Subscription updateTaskDelayReason(int taskId, int projectId, String reason, SingleDataCallback<Task> callback) {
        return update("task/update", Task.class, callback, "taskid", taskId, "projectid", projectId, "delayreason", reason);
    }

    public Subscription updateTaskInfo(Map<String, Object> params, SingleDataCallback<Task> callback) {
        return update("task/update", Task.class, "taskid", params, callback);
    }

    public Subscription updateTaskLevel(int taskId, int projectid, int level, SingleDataCallback<Task> callback) {
        return update("task/update", Task.class, callback, "taskid", taskId, "projectid", projectid, "level", level);
    }

    public Subscription updateTaskManager(int taskId, int projectid, int userId, SingleDataCallback<Task> callback) {
        return update("task/update", Task.class, callback, "taskid", taskId, "projectid", projectid, "userid", userId);
    }

    public Subscription updateTaskPlanDate(int taskId, String start, String end, SingleDataCallback<Task> callback) {
        // The only task update here that sends no projectid.
        return update("task/update", Task.class, callback, "taskid", taskId, "startdate", start, "enddate", end);
    }

    public Subscription updateTaskState(int taskid, int projectid, int state, SingleDataCallback<Task> callback) {
        return update("task/update", Task.class, callback, "taskid", taskid, "projectid", projectid, "state", state);
    }

    public Subscription updateTaskUser(int taskId, int projectid, List<Integer> userIds, SingleDataCallback<Task> callback) {
        return update("task/update", Task.class, callback, "taskid", taskId, "projectid", projectid, "userids", userIds);
    }

    public Subscription updateWuzi(Map<String, Object> params, SingleDataCallback<String> callback) {
        return update("wuzi/update", String.class, "materialid", params, callback);
    }

    public Subscription uploadFile(String fileName, UploadImageCallback callback) {
        // upload() sends the file with an empty "params" part ("{}") and calls no onStart.
        return upload("file/upload", fileName, callback);
    }

    public Subscription uploadImage(String fileName, UploadImageCallback callback) {
        return upload("image/upload", fileName, callback);
    }

    public Subscription uploadImageWithDaka(String path, UploadImageCallback callback) {
        return upload("dakaimage/upload", path, callback);
    }

    public Subscription uploadVideo(String path, UploadImageCallback callback) {
        return upload("video/upload", path, callback);
    }

    // ===== shared helpers =====

    private static Map<String, Object> params(Object... keysAndValues) {
        // A LinkedHashMap keeps the fields in the order they were passed. update() depends on
        // this, because it reads the key from the first name.
        Map<String, Object> map = new LinkedHashMap<>();
        // Takes names and values in pairs. With an odd count the final name has no value and is
        // dropped. A repeated name keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // Every even position must hold a String, or the cast throws ClassCastException before
            // any request starts.
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static List<Integer> projectUserIds(List<DeleteMember> members) {
        // Keeps the members' order. An empty list gives an empty id array in the body.
        List<Integer> ids = new java.util.ArrayList<>();
        for (DeleteMember member : members) {
            ids.add(member.getProjectuserid());
        }
        return ids;
    }

    private static Type listOf(Type type) {
        // Builds List<type> for Gson, since a raw List would leave the items as Gson's own maps
        // instead of the given class.
        return TypeToken.getParameterized(List.class, type).getType();
    }

    private <T> Subscription one(String path, Type type, SingleDataCallback<T> callback, Object... keysAndValues) {
        return one(path, type, params(keysAndValues), callback);
    }

    private <T> Subscription one(String path, Type type, Map<String, ?> params, SingleDataCallback<T> callback) {
        // onStart runs at once on the caller's thread, before the request is sent.
        callback.onStart();
        // Strips "/add" to find the table: "task/add" gives "task", which maps to "taskid". Paths
        // such as "task/one" keep their full form, which matches no entry.
        String key = RECORD_KEYS.get(path.replace("/add", ""));
        // Only adds of tables in RECORD_KEYS get a key. Updates arrive here with "key" already set
        // by update(), and their paths never end in "/add".
        if (path.endsWith("/add") && key != null) {
            // Copies before adding "key", so a map that the caller reuses, or that cannot be
            // changed, is left as it was.
            Map<String, Object> body = new LinkedHashMap<>(params);
            body.put("key", key);
            params = body;
        }
        return this.<T>call(path, params, null, type, callback::onSuccess, callback::onFailed);
    }

    private <T> Subscription list(String path, Type type, ListDataCallback<T> callback, Object... keysAndValues) {
        return list(path, type, params(keysAndValues), callback);
    }

    private <T> Subscription list(String path, Type type, Map<String, ?> params, ListDataCallback<T> callback) {
        // onStart runs first, as in one(). The items are then parsed as a List of the given type.
        callback.onStart();
        return this.<List<T>>call(path, params, null, listOf(type), callback::onSuccess, callback::onFailed);
    }

    /** Updates the records whose field {@code key} equals the first value. */
    private <T> Subscription update(String path, Type type, SingleDataCallback<T> callback, Object... keysAndValues) {
        // The first argument names the key field, so it must be a String and at least one pair
        // must be passed; an empty list would throw on keysAndValues[0].
        return update(path, type, (String) keysAndValues[0], params(keysAndValues), callback);
    }

    private <T> Subscription update(String path, Type type, String key, Map<String, ?> params, SingleDataCallback<T> callback) {
        // A copy, so the caller's map is not changed. A "key" already in the map is overwritten by
        // the next line.
        Map<String, Object> body = new LinkedHashMap<>(params);
        body.put("key", key);
        return one(path, type, body, callback);
    }

    private Subscription exists(String path, SingleDataCallback<Boolean> callback, Object... keysAndValues) {
        callback.onStart();
        // A null count or a count of 0 or below gives false; 3 gives true.
        return this.<Integer>call(path, params(keysAndValues), null, Integer.class,
                count -> callback.onSuccess(count != null && count > 0), callback::onFailed);
    }

    private Subscription simple(String path, SimpleDataCallback callback, Object... keysAndValues) {
        callback.onStart();
        // The data is parsed as a JsonElement only so that a non-empty answer parses at all; the
        // callback never sees it.
        return this.<JsonElement>call(path, params(keysAndValues), null, JsonElement.class,
                data -> callback.onSuccess(), callback::onFailed);
    }

    private Subscription text(String path, ResponseCallback<?> callback, Object... keysAndValues) {
        // No onStart call. The data string goes to onSuccess and the failure message to onError.
        return this.<String>call(path, params(keysAndValues), null, String.class, callback::onSuccess, callback::onError);
    }

    private Subscription upload(String path, String filePath, UploadImageCallback callback, Object... keysAndValues) {
        // new File only names the path. A file that can't be read fails while the body is written,
        // with an IOException that reaches the callback as NETWORK_ERROR.
        return this.<String>call(path, params(keysAndValues), new File(filePath), String.class,
                callback::onSuccess, callback::onFailed);
    }

    /** Sends on an io thread, parses there, and delivers on the main thread. */
    private <T> Subscription call(String path, Map<String, ?> params, File file, Type type,
                                  Action1<T> onData, Action1<String> onFailed) {
        // subscribeOn covers the whole chain above observeOn, so send() and the map both run on an
        // io thread, and only subscribe's callbacks run on the main thread.
        return Observable.fromCallable(() -> send(path, params, file))
                .map((ResponseInfac<JsonElement> answer) -> {
                    // data is set only below, so a failure code or a null data leaves data as a
                    // new ResponseInfac holds it, and onData receives exactly that.
                    ResponseInfac<T> result = new ResponseInfac<>();
                    result.code = answer.code;
                    result.msg = answer.msg;
                    // JSON null data is treated like missing data, so no conversion is tried on
                    // it.
                    if (answer.code == AppConfig.CODE_OK && answer.data != null && !answer.data.isJsonNull()) {
                        // A caller that takes an Int from an add gets the new record's id (its first key field).
                        JsonElement data = type == Integer.class && answer.data.isJsonObject() && params.containsKey("key")
                                ? answer.data.getAsJsonObject().get(((String) params.get("key")).split(",")[0]) : answer.data;
                        // A String caller gets an object or array as its JSON text, for example
                        // {"url":"x"} as "{\"url\":\"x\"}". A primitive is read by Gson, so 5
                        // becomes "5". Other types go through Gson in full.
                        result.data = type == String.class && !data.isJsonPrimitive()
                                ? (T) data.toString() : gson.fromJson(data, type);
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    // Only CODE_OK counts as success; any other code sends the server's msg to
                    // onFailed.
                    if (answer.code == AppConfig.CODE_OK) {
                        onData.call(answer.data);
                    } else {
                        onFailed.call(answer.msg);
                        // The failure callback runs first, and the AccountEvent is posted after
                        // it.
                        if (answer.code == AppConfig.CODE_EXPIRED) {
                            EventBus.getDefault().post(new AccountEvent(2, null));
                        }
                    }
                }, error -> {
                    // JsonSyntaxException is a JsonParseException, so malformed answers end up
                    // here as well.
                    if (error instanceof IOException || error instanceof JsonParseException) {
                        onFailed.call(NETWORK_ERROR);
                    } else {
                        // Any other error is not given to the callback; it is rethrown, wrapped in
                        // an IllegalStateException.
                        throw new IllegalStateException(error);
                    }
                });
    }

    private ResponseInfac<JsonElement> send(String path, Map<String, ?> params, File file) throws IOException {
        // Every request is a POST with the parameters as its JSON body, even a read or a count.
        RequestBody body = RequestBody.create(gson.toJson(params), JSON);
        if (file != null) {
            // With a file, the JSON moves into a "params" form field, and the file follows as a
            // "file" part under its own name.
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("params", gson.toJson(params))
                    .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")))
                    .build();
        }
        // The path is appended directly, so getApiUrl() must end with the separator that the paths
        // lack.
        Request.Builder request = new Request.Builder().url(AppConfig.INSTANCE.getApiUrl() + path).post(body);
        // getInstance() throws IllegalStateException if PreferencesHelper.init was never called.
        // That error is neither an IOException nor a JsonParseException, so call() rethrows it.
        String token = PreferencesHelper.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        // try-with-resources closes the response whichever way the block ends.
        try (Response response = client.newCall(request.build()).execute()) {
            // A non-2xx status is turned into an IOException, so the caller gets NETWORK_ERROR,
            // not the server's message.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseInfac<JsonElement> answer = gson.fromJson(response.body().string(), ANSWER);
            // Gson parses an empty body to null. Throwing here makes that case fail as
            // NETWORK_ERROR instead of failing later on a null answer.
            if (answer == null) {
                throw new JsonParseException("empty answer");
            }
            return answer;
        }
    }

    public Subscription getLingxingJixieList(int projectId, int state, int page, ListDataCallback<LingxingJixie> callback) {
        // The paged form of the lingxingjixie list; the state is chosen by the caller.
        return list("lingxingjixie/list", LingxingJixie.class, callback, "projectid", projectId, "state", state, "page", page);
    }
}
