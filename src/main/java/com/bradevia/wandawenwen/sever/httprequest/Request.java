package com.bradevia.wandawenwen.sever.httprequest;

import com.bradevia.wandawenwen.R;
import com.bradevia.wandawenwen.application.WenWenApplication;
import com.bradevia.wandawenwen.bean.AboutUs;
import com.bradevia.wandawenwen.bean.Action;
import com.bradevia.wandawenwen.bean.AudioAndVideo;
import com.bradevia.wandawenwen.bean.ClassifyBean;
import com.bradevia.wandawenwen.bean.Comments;
import com.bradevia.wandawenwen.bean.Consult;
import com.bradevia.wandawenwen.bean.ContactInfo;
import com.bradevia.wandawenwen.bean.ContactUs;
import com.bradevia.wandawenwen.bean.EditMyInfo;
import com.bradevia.wandawenwen.bean.Fans;
import com.bradevia.wandawenwen.bean.FansGroup;
import com.bradevia.wandawenwen.bean.HistoryConsult;
import com.bradevia.wandawenwen.bean.HistoryRecord;
import com.bradevia.wandawenwen.bean.HomeRecommendAction;
import com.bradevia.wandawenwen.bean.HomeRecommendResource;
import com.bradevia.wandawenwen.bean.MyFriend;
import com.bradevia.wandawenwen.bean.Notify;
import com.bradevia.wandawenwen.bean.Person;
import com.bradevia.wandawenwen.bean.PersonImages;
import com.bradevia.wandawenwen.bean.PromotersAccountInfo;
import com.bradevia.wandawenwen.bean.PromotersLevel;
import com.bradevia.wandawenwen.bean.PromotersStatus;
import com.bradevia.wandawenwen.bean.Question;
import com.bradevia.wandawenwen.bean.RedPacket;
import com.bradevia.wandawenwen.bean.RedPacketHead;
import com.bradevia.wandawenwen.bean.RedPacketHelper;
import com.bradevia.wandawenwen.bean.SearchHelper;
import com.bradevia.wandawenwen.bean.SearchNum;
import com.bradevia.wandawenwen.bean.TransactionRecord;
import com.bradevia.wandawenwen.bean.UserInfo;
import com.bradevia.wandawenwen.message.CustomInfomationNotificationMessage;
import com.bradevia.wandawenwen.myinterface.RequestCallback;
import com.bradevia.wandawenwen.ui.view_items.LoadingView;
import com.bradevia.wandawenwen.utils.JsonMananger;
import com.bradevia.wandawenwen.utils.SystemUtils;
import com.bradevia.wandawenwen.utils.UserInfoUtil;
import com.bradevia.wandawenwen.utils.http.HttpRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 服务器接口：每个方法以表单 post 到 server_url + "api/" + 方法名，返回 {msgCode:"1"成功, data, msg}。
 * 同步方法在请求失败（无返回）时返回 null。
 */
public class Request extends HttpManager {

    public Request() {
    }

    //region 请求与解析

    private static String url(String path) {
        return WenWenApplication.getInstance().getString(R.string.server_url) + "api/" + path;
    }

    /** kv 为 参数名,参数值 成对排列，值为 null 的不发送 */
    private static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private static JSONObject post(String path, String... kv) throws HttpException {
        return postJsonObject(url(path), params(kv));
    }

    /** 带文件的同步 post，值为 null 的文件不发送 */
    private static JSONObject postFiles(String path, Map<String, String> map, Map<String, File> files) {
        RequestParams p = new RequestParams(url(path));
        p.setMultipart(true);
        for (Map.Entry<String, String> e : map.entrySet()) p.addBodyParameter(e.getKey(), e.getValue());
        for (Map.Entry<String, File> e : files.entrySet()) {
            if (e.getValue() != null) p.addBodyParameter(e.getKey(), e.getValue());
        }
        try {
            return x.http().postSync(p, JSONObject.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /** 图片文件依次为 image1, image2, ... */
    private static Map<String, File> images(File... files) {
        Map<String, File> map = new HashMap<>();
        for (int i = 0; i < files.length; i++) map.put("image" + (i + 1), files[i]);
        return map;
    }

    /** 不关心结果的异步 post */
    private static void send(String path, String... kv) {
        postAsync(url(path), params(kv), null);
    }

    private static void request(String path, LoadingView view, RequestCallback callback, String... kv) {
        HttpRequest.getInstance().request(url(path), params(kv), view, callback);
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static boolean isOk(JSONObject r) {
        return "1".equals(JsonMananger.getDataStr(r, "msgCode"));
    }

    private static Boolean ok(JSONObject r) {
        return r == null ? null : isOk(r);
    }

    /** 只有成功才返回非 null，用于调用方把任何结果都当作成功的请求 */
    private static Object done(JSONObject r) {
        return r != null && isOk(r) ? Boolean.TRUE : null;
    }

    private static String code(JSONObject r) {
        return r == null ? null : JsonMananger.getDataStr(r, "msgCode");
    }

    private static String data(JSONObject r) {
        return JsonMananger.getDataStr(r, "data");
    }

    /** data 对象中的一项 */
    private static String part(JSONObject r, String key) {
        JSONObject d = r.optJSONObject("data");
        return d == null ? null : JsonMananger.getDataStr(d, key);
    }

    /** {msgCode, 成功时的 data 或失败时的 msg} */
    private static String[] codeAndData(JSONObject r) {
        return r == null ? null : new String[]{code(r), JsonMananger.getDataStr(r, isOk(r) ? "data" : "msg")};
    }

    private static <T> List<T> toList(String json, Class<T> clazz) {
        List<T> list = JsonMananger.jsonToList(json, clazz);
        return list == null ? new ArrayList<T>() : list;
    }

    private static <T> List<T> list(JSONObject r, Class<T> clazz) {
        return r == null ? null : toList(data(r), clazz);
    }

    /** data 转为 bean，没有时为空 bean */
    private static <T> T bean(JSONObject r, Class<T> clazz) {
        if (r == null) return null;
        T t = JsonMananger.jsonToBean(data(r), clazz);
        return t != null ? t : JsonMananger.jsonToBean("{}", clazz);
    }

    /** bean 的字段作为参数，列表为 JSON 数组 */
    private static Map<String, String> fields(Object bean) throws Exception {
        JSONObject o = new JSONObject(JsonMananger.beanToJson(bean));
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, o.get(key).toString());
        }
        return map;
    }

    /** 用服务器返回的支付参数调起微信支付 */
    private static boolean wxPay(JSONObject r) {
        PayReq req = new PayReq();
        req.appId = part(r, "appid");
        req.partnerId = part(r, "partnerid");
        req.prepayId = part(r, "prepayid");
        req.packageValue = part(r, "package");
        req.nonceStr = part(r, "noncestr");
        req.timeStamp = part(r, "timestamp");
        req.sign = part(r, "sign");
        return WenWenApplication.iwxapi.sendReq(req);
    }

    public String getResultStatus(JSONObject response) {
        String code = response == null ? null : code(response);
        return code == null ? "" : code;
    }
    //endregion

    //region 登录与账号

    public Boolean getVCode(String tel) throws Exception {
        return ok(post("getVCode", "tel", tel));
    }

    public Boolean checkTelVCode(String tel, String vcode) throws Exception {
        return ok(post("checkTelVCode", "tel", tel, "vcode", vcode));
    }

    public String[] requestLoginByTel(String tel, String vcode) throws Exception {
        return codeAndData(post("requestLoginByTel", "tel", tel, "vcode", vcode));
    }

    public String[] requestRegisterByTel(String tel, String vcode) throws Exception {
        return codeAndData(post("requestRegisterByTel", "tel", tel, "vcode", vcode));
    }

    public String[] requestLoginByWeChat(String code) throws Exception {
        return codeAndData(post("requestLoginByWeChat", "code", code));
    }

    public Boolean requestUserInfoAndSave(String uid) throws Exception {
        JSONObject r = post("requestUserInfoAndSave", "uid", uid);
        if (r == null || !isOk(r)) return ok(r);
        UserInfoUtil.saveUserInfo(JsonMananger.jsonToBean(data(r), UserInfo.class));
        return true;
    }
    //endregion

    //region 个人资料

    public Person getPersonInfo(String uid, String mid) throws Exception {
        JSONObject r = post("getPersonInfo", "uid", uid, "mid", mid);
        return r == null || !isOk(r) ? null : bean(r, Person.class);
    }

    public Boolean requestEditMyInfo(EditMyInfo info) throws Exception {
        return ok(postFiles("requestEditMyInfo", fields(info), Collections.singletonMap("avatar", info.getAvatar())));
    }

    public Boolean editTagsAndNeed(String uid, List<String> addTags, List<String> delTagIds, String need) throws Exception {
        return ok(post("editTagsAndNeed", "uid", uid, "addtags", new JSONArray(addTags).toString(),
                "deltags", new JSONArray(delTagIds).toString(), "need", need));
    }

    public Boolean changeContactOpenStatus(String mid, boolean open) throws Exception {
        return ok(post("changeContactOpenStatus", "mid", mid, "open", flag(open)));
    }

    public Boolean changeConsultOpenStatus(String mid, boolean open) throws Exception {
        return ok(post("changeConsultOpenStatus", "mid", mid, "open", flag(open)));
    }

    public ContactInfo getContactInfo(String uid) throws Exception {
        return bean(post("getContactInfo", "uid", uid), ContactInfo.class);
    }

    public String requestOpenContact(String uid, String tel, String money, String vcode) throws Exception {
        return code(post("requestOpenContact", "uid", uid, "tel", tel, "money", money, "vcode", vcode));
    }
    //endregion

    //region 首页

    public List<ClassifyBean> getHomeClassify() throws Exception {
        return list(post("getHomeClassify"), ClassifyBean.class);
    }

    public List<Person> getHomeRecommendPerson(String uid) throws Exception {
        return list(post("getHomeRecommendPerson", "uid", uid), Person.class);
    }

    /** data: {count, audio:[], video:[]} */
    public HomeRecommendResource getHomeRecommendResurce(String uid) throws Exception {
        JSONObject r = post("getHomeRecommendResurce", "uid", uid);
        return r == null ? null : new HomeRecommendResource(part(r, "count"),
                toList(part(r, "audio"), AudioAndVideo.class), toList(part(r, "video"), AudioAndVideo.class));
    }

    /** data: {count, list:[]} */
    public HomeRecommendAction getHomeRecommendAction(String uid) throws Exception {
        JSONObject r = post("getHomeRecommendAction", "uid", uid);
        return r == null ? null : new HomeRecommendAction(toList(part(r, "list"), Action.class), part(r, "count"));
    }
    //endregion

    //region 音视频资源

    public List<AudioAndVideo> getResourceList(String uid, String mid, int n, int page, int type) throws Exception {
        return list(post("getResourceList", "uid", uid, "mid", mid, "n", n + "", "page", page + "", "type", type + ""), AudioAndVideo.class);
    }

    public List<AudioAndVideo> getResourceSortList(int type, String uid, String classifyid, int n, int page) throws Exception {
        return list(post("getResourceSortList", "type", type + "", "uid", uid, "classifyid", classifyid, "n", n + "", "page", page + ""), AudioAndVideo.class);
    }

    public List<ClassifyBean> getResourceClassify(int type) throws Exception {
        return list(post("getResourceClassify", "type", type + ""), ClassifyBean.class);
    }

    public List<AudioAndVideo> getPersonAudioAndVideo(String mid, String uid, int type, int n, int page) throws Exception {
        return list(post("getPersonAudioAndVideo", "mid", mid, "uid", uid, "type", type + "", "n", n + "", "page", page + ""), AudioAndVideo.class);
    }

    /** 资源已被删除（非"1"）时返回 null，调用方据此提示 */
    public AudioAndVideo getAudioInfo(String uid, String id) throws Exception {
        JSONObject r = post("getAudioInfo", "uid", uid, "id", id);
        return r == null || !isOk(r) ? null : bean(r, AudioAndVideo.class);
    }

    public Boolean requestDeletResource(String id) throws Exception {
        return ok(post("requestDeletResource", "id", id));
    }

    /** data: {token, url}，返回 {上传token, 地址前缀} */
    public String[] getQiNiuToken() throws Exception {
        JSONObject r = post("getQiNiuToken");
        return r == null ? null : new String[]{part(r, "token"), part(r, "url")};
    }

    public Boolean uploadResourceToSever(String mid, String title, String url, String type, String classifyid, String money, int freeTime) throws Exception {
        return ok(post("uploadResourceToSever", "mid", mid, "title", title, "url", url, "type", type,
                "classifyid", classifyid, "money", money, "free_time", freeTime + ""));
    }

    public void requestUpvoteStatus(String uid, String id, boolean praise, PostCallBack callBack) {
        postAsync(url("requestUpvoteStatus"), params("uid", uid, "id", id, "praise", flag(praise)), callBack);
    }

    public void requestAddFreeResourceRecord(String id, String uid, RequestCallback callback) {
        request("requestAddFreeResourceRecord", null, callback, "id", id, "uid", uid);
    }

    public void requestAddChargeResource(String paypass, String id, String uid, RequestCallback callback) {
        request("requestAddChargeResource", null, callback, "paypass", paypass, "id", id, "uid", uid);
    }

    public void requestPushBuy(String title) {
        send("requestPushBuy", "uid", UserInfoUtil.getUid(), "title", title);
    }
    //endregion

    //region 活动

    public List<Action> getAllActionList(int n, int page) throws Exception {
        return list(post("getAllActionList", "n", n + "", "page", page + ""), Action.class);
    }

    public List<Action> getActionList(String uid, String type, int n, int page) throws Exception {
        return list(post("getActionList", "uid", uid, "type", type, "n", n + "", "page", page + "", "viewer", UserInfoUtil.getUid()), Action.class);
    }

    /** 活动不存在时返回 id 为 null 的 Action */
    public Action requestActionDetail(String uid, String id) throws Exception {
        return bean(post("requestActionDetail", "uid", uid, "id", id), Action.class);
    }

    public void requestSignUp(LoadingView view, String tel, String name, String id, RequestCallback callback) {
        request("requestSignUp", view, callback, "uid", UserInfoUtil.getUid(), "tel", tel, "name", name, "id", id);
    }

    /** data: {num, fee}，返回 {剩余发布次数, 每次费用} */
    public String[] getPublishChanceAndFee(String uid) throws Exception {
        JSONObject r = post("getPublishChanceAndFee", "uid", uid);
        String num = r == null ? null : part(r, "num");
        return r == null ? null : new String[]{num == null ? "0" : num, part(r, "fee")};
    }

    public void requestBuyActionChance(LoadingView view, String uid, String num, String paypass, RequestCallback callback) {
        request("requestBuyActionChance", view, callback, "uid", uid, "num", num, "paypass", paypass);
    }

    /** 新建（未发布）活动，图片为 image1 */
    public Boolean requestCreateAction(String uid, Action action) throws Exception {
        Map<String, String> map = fields(action);
        map.put("uid", uid);
        return ok(postFiles("requestCreateAction", map, images(action.getImagefile())));
    }

    /** 新报名已查看 */
    public Object requestReadActionSignUp(String id) throws Exception {
        return ok(post("requestReadActionSignUp", "id", id));
    }

    public Boolean requestPublishAction(String id) throws Exception {
        return ok(post("requestPublishAction", "id", id));
    }

    public Boolean requestDeleteAction(String id) throws Exception {
        return ok(post("requestDeleteAction", "id", id));
    }
    //endregion

    //region 咨询与问答

    /** msgCode 1进行中，-1待评价，data: {uid, id, addtime} */
    public void requestGetConsultStatus(String uid, String mid, PostCallBack callBack) {
        postAsync(url("requestGetConsultStatus"), params("uid", uid, "mid", mid), callBack);
    }

    /** 返回顶层的 orderid */
    public void requestCommitConsult(String uid, String mid, PostCallBack callBack) {
        postAsync(url("requestCommitConsult"), params("uid", uid, "mid", mid), callBack);
    }

    public void requestPushConsult(String orderid, String type) throws HttpException {
        send("requestPushConsult", "orderid", orderid, "type", type);
    }

    public void requestAppraiseConsult(String orderid, String content, String good, PostCallBack callBack) {
        postAsync(url("requestAppraiseConsult"), params("orderid", orderid, "content", content, "good", good), callBack);
    }

    /** true 表示咨询仍在进行 */
    public Boolean isConsultEnd(String orderid, String uid) throws Exception {
        return ok(post("isConsultEnd", "orderid", orderid, "uid", uid));
    }

    public Object requestEndConsult(String orderid, String uid) throws Exception {
        return done(post("requestEndConsult", "orderid", orderid, "uid", uid));
    }

    public List<HistoryConsult> getHistoryConsultList(String uid, int n, int page) throws Exception {
        return list(post("getHistoryConsultList", "uid", uid, "n", n + "", "page", page + ""), HistoryConsult.class);
    }

    /** 返回新问题的 id */
    public String requestSendQuestion(String uid, String title, String content, String classifyid) throws Exception {
        JSONObject r = post("requestSendQuestion", "uid", uid, "title", title, "content", content, "classifyid", classifyid);
        return r != null && isOk(r) ? data(r) : null;
    }

    public Object requestPushQuestion(String qid) throws Exception {
        return ok(post("requestPushQuestion", "qid", qid));
    }

    public Question requestGetQuestionDetail(String qid) throws Exception {
        return bean(post("requestGetQuestionDetail", "qid", qid), Question.class);
    }

    public Object requestSendQuestionReply(String targetid, String uid, String content, String qid) throws Exception {
        return done(post("requestSendQuestionReply", "targetid", targetid, "uid", uid, "content", content, "qid", qid));
    }

    public List<Question> getMyQuestionList(String uid, int n, int page) throws Exception {
        return list(post("getMyQuestionList", "uid", uid, "n", n + "", "page", page + ""), Question.class);
    }
    //endregion

    //region 值者

    /** type 1分组（id 为"-1"的是组标题），2平铺 */
    public List<ClassifyBean> getAllPersonClassify(int type) throws Exception {
        return list(post("getAllPersonClassify", "type", type + ""), ClassifyBean.class);
    }

    public List<Person> getClassifyPersonList(String uid, String classifyid, int n, int page) throws Exception {
        return list(post("getClassifyPersonList", "uid", uid, "classifyid", classifyid, "n", n + "", "page", page + ""), Person.class);
    }

    public List<Person> getSortPersonList(String uid, int type, int n, int page) throws Exception {
        return list(post("getSortPersonList", "uid", uid, "type", type + "", "n", n + "", "page", page + ""), Person.class);
    }

    public String requestGetPersonStatus(String uid) throws Exception {
        return code(post("requestGetPersonStatus", "uid", uid));
    }

    public String requestAskForPerson(EditMyInfo info) throws Exception {
        String code = code(postJsonObject(url("requestAskForPerson"), fields(info)));
        if ("1".equals(code) || "-1".equals(code)) requestUserInfoAndSave(UserInfoUtil.getUid());
        return code;
    }

    public Object requestCancelNewIcon(String uid, String mid, String type) throws Exception {
        return ok(post("requestCancelNewIcon", "uid", uid, "mid", mid, "type", type));
    }

    public void requestSubmitContact(String mid, String uid, String money) {
        send("requestSubmitContact", "mid", mid, "uid", uid, "money", money);
    }

    public List<Comments> getMyComments(String mid, String uid, int type, int n, int page) throws Exception {
        return list(post("getMyComments", "mid", mid, "uid", uid, "type", type + "", "n", n + "", "page", page + ""), Comments.class);
    }

    public Boolean requestSubmitComment(String mid, String uid, String content) throws Exception {
        return ok(post("requestSubmitComment", "mid", mid, "uid", uid, "content", content));
    }

    public List<PersonImages> getPersonImages(String mid, String uid, int n, int page) throws Exception {
        return list(post("getPersonImages", "mid", mid, "uid", uid, "n", n + "", "page", page + ""), PersonImages.class);
    }

    public Boolean publishImages(String uid, String content, List<String> paths) throws Exception {
        File[] files = new File[paths.size()];
        for (int i = 0; i < files.length; i++) files[i] = new File(paths.get(i));
        return ok(postFiles("publishImages", params("uid", uid, "content", content), images(files)));
    }

    public Boolean deleteImages(String id) throws Exception {
        return ok(post("deleteImages", "id", id));
    }
    //endregion

    //region 好友、粉丝与粉丝群

    public Boolean requestAddFriend(String mid, String uid, boolean add) throws Exception {
        return ok(post("requestAddFriend", "mid", mid, "uid", uid, "add", flag(add)));
    }

    public void requestAddFriend(String mid, String uid, boolean add, PostCallBack callBack) {
        postAsync(url("requestAddFriend"), params("mid", mid, "uid", uid, "add", flag(add)), callBack);
    }

    public List<MyFriend> getMyFriendList(String uid, int page, int n) throws Exception {
        return list(post("getMyFriendList", "uid", uid, "page", page + "", "n", n + ""), MyFriend.class);
    }

    public List<Fans> getMyFansList(String mid, int n, int page) throws Exception {
        return list(post("getMyFansList", "mid", mid, "n", n + "", "page", page + ""), Fans.class);
    }

    public List<FansGroup> requestGetGroupList(String uid) throws Exception {
        return list(post("requestGetGroupList", "uid", uid), FansGroup.class);
    }

    /** data 为每年价格 */
    public void requestGetGroupMoney(RequestCallback callback) {
        request("requestGetGroupMoney", null, callback);
    }

    public Boolean requestPayGroupMoney(String uid, String paypass, String years) throws Exception {
        return ok(post("requestPayGroupMoney", "uid", uid, "paypass", paypass, "years", years));
    }
    //endregion

    //region 通知

    /** type 1红包，2系统：Notify；3咨询：Consult */
    public List getNotifyList(String uid, int type, int n, int page) throws Exception {
        Class<?> clazz = type == 3 ? Consult.class : Notify.class;
        return list(post("getNotifyList", "uid", uid, "type", type + "", "n", n + "", "page", page + ""), clazz);
    }

    public void requestSetHadReadNotify(String id) {
        send("requestSetHadReadNotify", "id", id);
    }
    //endregion

    //region 钱包、支付密码与红包

    /** data 为余额，成功时保存 */
    public Boolean requestAllMoney(String uid) throws Exception {
        JSONObject r = post("requestAllMoney", "uid", uid);
        if (r != null && isOk(r)) UserInfoUtil.saveMoney(data(r));
        return ok(r);
    }

    /** data 为微信支付参数，调起微信支付后返回 true，结果由 WXPayEntryActivity 发出 */
    public Boolean requestChargeAccount(String money) throws Exception {
        JSONObject r = post("requestChargeAccount", "uid", UserInfoUtil.getUid(), "money", money);
        return r == null ? null : isOk(r) && wxPay(r);
    }

    public Object requestWithDrawCash(String uid, String money, String paypass) throws Exception {
        return done(post("requestWithDrawCash", "uid", uid, "money", money, "paypass", paypass));
    }

    /** type 1全部，2收入，3支出 */
    public List<TransactionRecord> getTranactionRecord(String uid, int type, int n, int page) throws Exception {
        return list(post("getTranactionRecord", "uid", uid, "type", type + "", "n", n + "", "page", page + ""), TransactionRecord.class);
    }

    public String checkPayPass(String uid, String paypass) throws Exception {
        return code(post("checkPayPass", "uid", uid, "paypass", paypass));
    }

    public void requestCheckPayPass(String uid, String paypass, RequestCallback callback) {
        request("requestCheckPayPass", null, callback, "uid", uid, "paypass", paypass);
    }

    public String requestResetPayPass(String uid, String paypass, String newpass) throws Exception {
        return code(post("requestResetPayPass", "uid", uid, "paypass", paypass, "newpass", newpass));
    }

    public String requestFindPayPass(String uid, String newpass) throws Exception {
        return code(post("requestFindPayPass", "uid", uid, "newpass", newpass));
    }

    /** 返回 {msgCode, 红包id} */
    public String[] requestSendRedPacket(String mid, String money, String num, String paypass) throws Exception {
        return codeAndData(post("requestSendRedPacket", "mid", mid, "money", money, "num", num, "paypass", paypass));
    }

    public void requestPushSendPacket(String rid) {
        send("requestPushSendPacket", "rid", rid);
    }

    /** data: {rid, status}，返回 {可领红包id或"", "1"可抢} */
    public String[] getPersonRedStatus(String mid) throws Exception {
        JSONObject r = post("getPersonRedStatus", "uid", UserInfoUtil.getUid(), "mid", mid);
        if (r == null) return null;
        String rid = isOk(r) ? part(r, "rid") : null;
        return new String[]{rid == null ? "" : rid, String.valueOf(part(r, "status"))};
    }

    /** 返回 {msgCode, 金额} */
    public String[] requestGetRedPacket(String uid, String rid) throws Exception {
        return codeAndData(post("requestGetRedPacket", "uid", uid, "rid", rid));
    }

    /** type 0某个红包的领取记录，1我收到的，2我发出的；data: {head, list:[]} */
    public RedPacketHelper requestGetRedpacketRecord(String rid, String mid, int type) throws Exception {
        JSONObject r = post("requestGetRedpacketRecord", "rid", rid, "mid", mid, "type", type + "", "uid", UserInfoUtil.getUid());
        if (r == null) return null;
        RedPacketHead head = JsonMananger.jsonToBean(part(r, "head"), RedPacketHead.class);
        return new RedPacketHelper(toList(part(r, "list"), RedPacket.class),
                head != null ? head : JsonMananger.jsonToBean("{}", RedPacketHead.class));
    }
    //endregion

    //region 推广人

    public PromotersStatus getPrometersStatus(String uid) throws Exception {
        return bean(post("getPrometersStatus", "uid", uid), PromotersStatus.class);
    }

    /** 图片为 image1..image4，已上传过的为 null */
    public String requestRegisterPromotersInfo(String uid, String vcode, String tel, String type,
                                               File image1, File image2, File image3, File image4) throws Exception {
        return code(postFiles("requestRegisterPromotersInfo", params("uid", uid, "vcode", vcode, "tel", tel, "type", type),
                images(image1, image2, image3, image4)));
    }

    public List<PromotersLevel> getPromotersLevelInfo() throws Exception {
        return list(post("getPromotersLevelInfo"), PromotersLevel.class);
    }

    /** 未安装微信返回"-1"；否则用服务器的支付参数调起微信支付，结果由 WXPayEntryActivity 发出 */
    public String requestPayPromoters(String uid, String price, String level) throws Exception {
        if (!SystemUtils.isWeixinAvilible()) return "-1";
        JSONObject r = post("requestPayPromoters", "uid", uid, "price", price, "level", level);
        return r == null ? null : !isOk(r) ? code(r) : wxPay(r) ? "1" : "-1";
    }

    public PromotersAccountInfo getPromotersAccountInfo() throws Exception {
        return bean(post("getPromotersAccountInfo", "uid", UserInfoUtil.getUid()), PromotersAccountInfo.class);
    }
    //endregion

    //region 搜索

    public SearchNum getSearchNum(String uid, String kw) throws Exception {
        return bean(post("getSearchNum", "uid", uid, "kw", kw), SearchNum.class);
    }

    /** type 0值者，1活动，2音视频；data: {list:[], hashead:"1"} */
    public SearchHelper getSearchData(String uid, String kw, String searchtype, int n, int page, int type) throws Exception {
        JSONObject r = post("getSearchData", "uid", uid, "kw", kw, "searchtype", searchtype, "n", n + "", "page", page + "", "type", type + "");
        Class<?> clazz = type == 0 ? Person.class : type == 1 ? Action.class : AudioAndVideo.class;
        return r == null ? null : new SearchHelper(toList(part(r, "list"), clazz), "1".equals(part(r, "hashead")));
    }

    public HistoryRecord requestGetSearchHistory(String uid) throws Exception {
        return bean(post("requestGetSearchHistory", "uid", uid), HistoryRecord.class);
    }

    public Object requestClearHistorySearch(String uid) throws Exception {
        return done(post("requestClearHistorySearch", "uid", uid));
    }

    public List<Person> searchPerson(String uid, String kw, int n, int page) throws Exception {
        return list(post("searchPerson", "uid", uid, "kw", kw, "n", n + "", "page", page + ""), Person.class);
    }
    //endregion

    //region 设置

    /** type 1推广协议，2用户协议，3发布协议；返回 HTML */
    public String requestGetClause(int type) throws Exception {
        JSONObject r = post("requestGetClause", "type", type + "");
        String html = r == null ? null : data(r);
        return r == null ? null : html == null ? "" : html;
    }

    public AboutUs requestAboutUs() throws Exception {
        return bean(post("requestAboutUs"), AboutUs.class);
    }

    public ContactUs getContactUsInfo() throws Exception {
        return bean(post("getContactUsInfo"), ContactUs.class);
    }
    //endregion

    //region 融云会话（本地）

    public void clearUnreadNumber(String groupid) {
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.GROUP, groupid, null);
    }

    /** 粉丝群列表按“很高兴进入该群聊”识别入群通知，前缀须为10个字 */
    public void sendEnterGroupMessage(String groupid) {
        sendGroupNotice(groupid, "【粉丝群新成员通知】" + UserInfoUtil.getNicename() + "很高兴进入该群聊");
    }

    public void sendExitGroupMessage(String groupid) {
        sendGroupNotice(groupid, UserInfoUtil.getNicename() + "退出了该群聊");
    }

    private static void sendGroupNotice(String groupid, String text) {
        RongIM.getInstance().sendMessage(Message.obtain(groupid, Conversation.ConversationType.GROUP,
                CustomInfomationNotificationMessage.obtain(text)), null, null, (IRongCallback.ISendMessageCallback) null);
    }

    /** 填入未读数并按最新消息时间排序（原地） */
    public Object sortConsultList(List<Consult> list) throws Exception {
        return sortByLastMessage(list);
    }

    public Object sortFansGroupList(List<FansGroup> list) throws Exception {
        return sortByLastMessage(list);
    }

    private static Object sortByLastMessage(List<?> list) throws InterruptedException {
        final Map<Object, Long> time = new HashMap<>();
        for (Object o : list) {
            boolean consult = o instanceof Consult;
            Conversation.ConversationType type = consult ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP;
            String id = consult ? ((Consult) o).getTargetId() : ((FansGroup) o).getGroupId();
            RongResult<Integer> unread = new RongResult<>();
            RongIMClient.getInstance().getUnreadCount(type, id, unread);
            RongResult<List<Message>> last = new RongResult<>();
            RongIMClient.getInstance().getLatestMessages(type, id, 1, last);
            List<Message> messages = last.get();
            long t = messages == null || messages.isEmpty() ? 0 : messages.get(0).getSentTime();
            Integer n = unread.get();
            if (consult) {
                ((Consult) o).setUnReadNumber(n == null ? 0 : n);
                t = Math.max(t, ((Consult) o).getStartTime());
            } else {
                ((FansGroup) o).setUnReadNumber(n == null ? 0 : n);
                ((FansGroup) o).setLastMessageData(t);
            }
            time.put(o, t);
        }
        Collections.sort((List<Object>) list, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return time.get(b).compareTo(time.get(a));
            }
        });
        return list;
    }

    /** 在后台线程等待融云的异步结果 */
    private static class RongResult<T> extends RongIMClient.ResultCallback<T> {
        private final CountDownLatch latch = new CountDownLatch(1);
        private T value;

        @Override
        public void onSuccess(T t) {
            value = t;
            latch.countDown();
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            latch.countDown();
        }

        T get() throws InterruptedException {
            latch.await(5, TimeUnit.SECONDS);
            return value;
        }
    }
    //endregion
}
