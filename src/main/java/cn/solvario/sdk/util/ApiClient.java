/*
 * Talks to a remote game SDK server over HTTP and turns its replies into model objects. Most
 * public methods follow one path: build a JSON body, usually the current session plus device info,
 * and post it with postRequest. postRequest encodes the body with Encrypt, gzips it and sends it
 * to one action URL whose requestId query parameter selects the operation. The reply is gunzipped
 * with gzipDecompress, decoded with decodeBytes and parsed with JsonModelParser. One instance is
 * built from the application context and holds the device info, while the context and the request
 * session are static. Login-style calls replace that session before building the body, then copy a
 * successful server session into the service's static fields and persist it, and later calls send
 * it through buildBaseParams.
 */
package cn.solvario.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.solvario.sdk.CmgeAppService;
import cn.solvario.sdk.download.NetUtils;
import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.AppInfoDetail;
import cn.solvario.sdk.model.BasicData;
import cn.solvario.sdk.model.Charge;
import cn.solvario.sdk.model.ChargeData;
import cn.solvario.sdk.model.DeviceInfo;
import cn.solvario.sdk.model.PayResult;
import cn.solvario.sdk.model.PaymentType;
import cn.solvario.sdk.model.ResponseMessage;
import cn.solvario.sdk.model.Session;
import cn.solvario.sdk.model.SessionStore;
import cn.solvario.sdk.model.UserAction;
import cn.solvario.security.Encrypt;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口交流客户端访问类
 */
public class ApiClient {

    /**
     * Set by the constructor and read by postRequest, fetchCommandLines, saveSession and the SMS
     * permission check, so getInstance must have run before any request.
     */
    private static Context context;
    private static ApiClient instance;
    private static HashMap cache = new HashMap();

    /**
     * Serialized into almost every request body; register, login and quickLogin rewrite its
     * smsFlag before sending.
     */
    public DeviceInfo deviceInfo;
    /**
     * The session that buildBaseParams serializes. Each method that needs a particular identity
     * assigns this field before calling buildBaseParams, so that order must be kept.
     */
    private static Session session = null;

    private ApiClient(Context c) {
        ApiClient.context = c;
        deviceInfo = new DeviceInfo(c);
        session = new Session();
    }

    /**
     * Builds the instance lazily from the application context so no activity is retained. Only the
     * first caller's context is used; later arguments are ignored.
     */
    public static ApiClient getInstance(Context ctxt) {
        if (instance == null) {
            instance = new ApiClient(ctxt.getApplicationContext());
        }
        return instance;
    }

    /**
     * Always adds a=1 and b=1 to the caller's map, so the map is changed as a side effect. Every
     * entry is then joined as key=value with no URL encoding, in HashMap iteration order. For
     * {requestId=3}, the result is the action URL plus "?a=1&b=1&requestId=3", with the three
     * pairs in whatever order the map yields. Every value must be a String because of the cast
     * below.
     */
    private String buildUrl(HashMap params) {
        params.put("a", "1");
        params.put("b", "1");
        if (params != null) {
            StringBuffer querySb = null;
            for (Object key : params.keySet()) {
                String value = (String) params.get(key);
                if (querySb == null) {
                    querySb = new StringBuffer();
                    querySb.append("?");
                } else {
                    querySb.append("&");
                }
                querySb.append(key);
                querySb.append("=");
                querySb.append(value);
            }

            return "http://sdk.provider.example/gamesdk.action" + querySb.toString();
        } else {
            return "http://sdk.provider.example/gamesdk.action";
        }
    }

    /**
     * Copies the input in 1 KiB chunks into a gzip stream wrapped around out. Closing the gzip
     * stream also closes out.
     */
    public static void gzipCompress(InputStream in, OutputStream out)
            throws IOException {
        GZIPOutputStream gout = new GZIPOutputStream(out);
        byte[] buf = new byte[1024];
        int rlen;
        while ((rlen = in.read(buf, 0, buf.length)) != -1) {
            gout.write(buf, 0, rlen);
        }
        // finish writes the gzip trailer; without it a reader would see a truncated stream.
        gout.finish();
        gout.flush();
        gout.close();
    }

    /**
     * Returns the whole inflated body, or null for a null stream. It also returns null on any
     * IOException, such as a reply that is not gzip, so callers cannot tell a bad body from a
     * failed request.
     */
    public static byte[] gzipDecompress(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            GZIPInputStream gin = new GZIPInputStream(in);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            int rlen = 0;
            byte[] buf = new byte[1024];
            // Stops once read returns 0 or -1, which means end of stream.
            while ((rlen = gin.read(buf)) > 0) {
                bout.write(buf, 0, rlen);
            }
            // Closing the gzip stream also closes the HTTP content stream passed in.
            gin.close();
            bout.close();
            byte[] result = bout.toByteArray();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                in.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Gzips a whole byte array in memory. An empty array still produces a gzip header and trailer,
     * not an empty result.
     */
    public static byte[] compressBytes(byte[] bytes) throws IOException {
        byte[] ret = null;
        InputStream in = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        gzipCompress(in, bout);
        ret = bout.toByteArray();
        bout.flush();
        bout.close();

        in.close();
        return ret;
    }

    /**
     * Returns the open content stream of a 200 response, or null. The caller owns that stream and
     * must read it to the end or close it. The body is Encrypt.encode(postString), turned into
     * bytes with the platform default charset and then gzipped. At most two attempts are made.
     */
    private InputStream postRequest(String url, String postString) {
        InputStream ret = null;
        HttpClient httpClient = NetUtils.createHttpClient(context);
        if (httpClient == null) {
            return null;
        }
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("content-type", "text/html");
        if (postString != null) {
            // If encoding or compression throws, the exception is only printed and the request is
            // still sent, with no body.
            try {
                ByteArrayEntity be = new ByteArrayEntity(
                        ApiClient.compressBytes(Encrypt
                                .encode(postString).getBytes()));
                httpPost.setEntity(be);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any status other than 200, or an I/O error, counts as a failed attempt and leads to the
        // retry.
        for (int i = 0; i < 2; i++) {
            try {
                HttpResponse httpResponse = httpClient.execute(httpPost);
                int status = httpResponse.getStatusLine().getStatusCode();
                Logger.d("status == " + status);
                if (HttpStatus.SC_OK == status) {
                    ret = httpResponse.getEntity().getContent();
                    return ret;
                }
                // Consuming the rejected entity frees the connection so the second attempt can
                // reuse the client.
                if (httpResponse.getEntity() != null) {
                    httpResponse.getEntity().consumeContent();
                }
            } catch (ClientProtocolException e) {
                Logger.d(e.getMessage());
            } catch (IOException e) {
                Logger.d(e.getMessage());
            }
            try {
                // The 2-second pause also follows the last failed attempt, so a total failure
                // costs about 4 seconds on top of the request time.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // An interrupt restores the thread's flag and gives up at once, returning null.
                Thread.currentThread().interrupt();
                break;
            }
        }
        return ret;
    }

    /**
     * Reads a plain text reply with no gzip step and joins its lines with the line breaks dropped,
     * then decodes the joined text. Any exception during reading or decoding yields null. Both the
     * reader and the stream are closed in every case.
     */
    private String readDecoded(InputStream in) {
        if (in == null) {
            return null;
        }
        String data = null;
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(in));
        try {
            String dataLine = null;
            while ((dataLine = bufferedReader.readLine()) != null) {
                builder.append(dataLine);
            }
            data = Encrypt.decode(builder.toString());
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Turns the bytes into a String with the default charset and decodes it. A null or empty array
     * gives null, so an empty reply is treated as a failure.
     */
    private String decodeBytes(byte[] bytes) {
        String result = null;
        if (bytes != null && bytes.length > 0) {
            result = Encrypt.decode(new String(bytes));
        }

        return result;
    }

    /**
     * Copies the trimmed "c" and "b" values into the pay config fields, and a missing or JSON-null
     * key sets the field to null. For {"c":" k ","b":null}, payConfigC becomes "k" and payConfigB
     * becomes null. Null, empty or malformed input leaves both fields as they were.
     */
    public static void applyConfigKeys(String configJson) {
        if (configJson != null && !"".equals(configJson)) {
            try {
                JSONObject jObject = new JSONObject(configJson);

                CmgeAppService.payConfigC = jObject.isNull("c") ? null : jObject
                        .getString("c").trim();
                CmgeAppService.payConfigB = jObject.isNull("b") ? null : jObject
                        .getString("b").trim();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Works like applyConfigKeys, but reads keys "a" and "b" into the extra config fields.
     */
    public static void applyConfigPairs(String configJson) {
        if (configJson != null && !"".equals(configJson)) {
            try {
                JSONObject jObject = new JSONObject(configJson);
                CmgeAppService.extraConfigA = jObject.isNull("a") ? null : jObject
                        .getString("a").trim();
                CmgeAppService.extraConfigB = jObject.isNull("b") ? null : jObject
                        .getString("b").trim();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Stores the name and password for the UI layer, then persists the whole session. It returns
     * the store's result, which no caller checks.
     */
    private boolean saveSession() {
        SessionStore so = SessionStore.getInstance(context);
        UiUtil.saveAccount(session.userName, session.password);
        return so.save(session);
    }

    /**
     * Serializes whichever session is current when it is called. A JSON error is only printed, and
     * the object is returned with whatever was added before the error.
     */
    private JSONObject buildBaseParams() {
        JSONObject params = new JSONObject();
        try {
            params.put(session.getJsonKey(), session.toJson());
            params.put(deviceInfo.getJsonKey(), deviceInfo.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 注册
     */
    public ResponseMessage register(String name, String password) {
        // The flag is cleared before the request, so any failure leaves the user logged out.
        CmgeAppService.loggedIn = false;
        session = new Session();
        session.userName = name;
        // The request carries the encoded password, while after success the plaintext one is kept
        // in memory and saved.
        session.password = UiUtil.encode(password);

        // smsFlag is 0 when payment type 6 is supported and 1 otherwise, and it travels inside the
        // device info.
        if (PaymentType.getSupportedTypes().contains(6)) {
            deviceInfo.smsFlag = 0;
        } else {
            deviceInfo.smsFlag = 1;
        }
        ResponseMessage jMessage = null;
        HashMap params = new HashMap();
        params.put("requestId", "0");

        // A null at any stage (no response, bad gzip, empty body) carries through the chain and
        // ends in ret being null.
        String ret = decodeBytes(gzipDecompress(postRequest(buildUrl(params),
                buildBaseParams().toString())));
        Logger.d("register json -> " + ret);
        if (ret == null) {
            return null;
        }
        // 格式化json
        jMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);
        // The same reply text is parsed a second time, this time as a session.
        Session remoteSession = (Session) JsonModelParser
                .parseObject(Session.class, ret);

        if (jMessage == null) {
            return null;
        }
        Logger.d("register session -> " + remoteSession);
        // Success needs both code 0 and a parsed session. The server's session then replaces the
        // local one, its loginType is forced to 1, and it is shared and saved. Otherwise the
        // message is returned as it is, and the service stays logged out.
        if (remoteSession != null && jMessage.code == 0) {
            session = remoteSession;
            session.loginType = 1;
            session.password = password;
            CmgeAppService.session = session;
            CmgeAppService.loggedIn = true;
            saveSession();
        }
        return jMessage;
    }

    /**
     * 登录
     */
    public ResponseMessage login(String name, String password, int loginType) {
        // Follows the same steps as register with requestId 1, but keeps the caller's loginType on
        // success.
        CmgeAppService.loggedIn = false;
        session = new Session();
        session.userName = name;
        session.password = UiUtil.encode(password);
        HashMap params = new HashMap();
        params.put("requestId", "1");

        ResponseMessage jMessage = null;
        if (PaymentType.getSupportedTypes().contains(6)) {
            deviceInfo.smsFlag = 0;
        } else {
            deviceInfo.smsFlag = 1;
        }
        String ret = decodeBytes(gzipDecompress(postRequest(buildUrl(params),
                buildBaseParams().toString())));
        Logger.d("login json -> " + ret);
        if (ret == null) {
            return null;
        }
        // 格式化json
        jMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);
        if (jMessage == null) {
            return null;
        }
        Session remoteSession = (Session) JsonModelParser
                .parseObject(Session.class, ret);

        // Only on code 0 with a parsed session is the server session adopted, shared and saved
        // with the plaintext password.
        if (remoteSession != null && jMessage.code == 0) {
            session = remoteSession;
            session.loginType = loginType;
            session.password = password;
            CmgeAppService.session = session;
            CmgeAppService.loggedIn = true;
            saveSession();
        }

        return jMessage;
    }

    /**
     * 登出
     */
    public void logout() {
        // The logged-out flag is set locally whatever the server replies. The reply is only
        // logged, and the static session is left in place.
        CmgeAppService.loggedIn = false;
        HashMap params = new HashMap();
        params.put("requestId", "23");
        String ret = decodeBytes(gzipDecompress(postRequest(buildUrl(params),
                buildBaseParams().toString())));
        Logger.d("logout json -> " + ret);
    }

    /**
     * 用户行为上报
     */
    public void reportUserAction(AppInfo apkInfo, UserAction action) {
        // Either argument may be null and is then left out of the body. A JSON error ends the call
        // silently with no request.
        JSONObject params = buildBaseParams();
        try {
            if (apkInfo != null) {
                params.put(apkInfo.getJsonKey(), apkInfo.toJson());
            }
            if (action != null) {
                params.put(action.getJsonKey(), action.toJson());
            }
        } catch (JSONException e) {
            return;
        }
        HashMap param = new HashMap();
        param.put("requestId", "24");
        String url = buildUrl(param);
        Logger.d("用户行为 --- url -- > " + url);
        // The reply is only logged; nothing is returned or stored.
        InputStream in = postRequest(url, params.toString());
        if (in != null) {
            String ret = decodeBytes(gzipDecompress(in));
            Logger.d("user action json -> " + ret);
        }
    }

    /**
     * action must not be null. Returns null when there is no reply, the decoded text is empty, or
     * parsing fails.
     */
    public ResponseMessage queryAccount(UserAction action) {
        JSONObject params = buildBaseParams();
        try {
            params.put(action.getJsonKey(), action.toJson());
        } catch (JSONException e) {
            return null;
        }
        HashMap param = new HashMap();
        param.put("requestId", "25");
        InputStream in = postRequest(buildUrl(param), params.toString());
        ResponseMessage lMessage = null;
        if (in == null) {
            return null;
        }

        String ret = decodeBytes(gzipDecompress(in));

        if (StringUtil.isEmpty(ret)) {
            return null;
        }
        lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);
        return lMessage;
    }

    /**
     * 支付结果上报
     */
    public ResponseMessage submitPayResult(PayResult cd) {
        HashMap param = new HashMap();
        param.put("requestId", "11");
        String url = buildUrl(param);
        JSONObject params = buildBaseParams();
        try {
            // If the pay result cannot be serialized, the error is printed and the request is
            // still sent with only the base params.
            params.put(cd.getJsonKey(), cd.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d("pay result request json -> " + params.toString());
        InputStream in = postRequest(url, params.toString());
        String ret = null;
        if (in == null) {
            return null;
        }

        ret = decodeBytes(gzipDecompress(in));
        Logger.d("payResult json -> " + ret);
        if (ret == null) {
            return null;
        }
        ResponseMessage lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);
        return lMessage;
    }

    /**
     * 上报支付结果及计费数据
     */
    public ResponseMessage submitPayData(PayResult cd, ChargeData chargeData) {
        // Either argument may be null and is then left out of the body. A serialization error
        // returns null with no request.
        JSONObject params = buildBaseParams();
        try {
            if (cd != null) {
                params.put(cd.getJsonKey(), cd.toJson());
            }
            if (chargeData != null) {
                params.put(chargeData.getJsonKey(), chargeData.toJson());
            }
        } catch (JSONException e) {
            return null;
        }
        HashMap param = new HashMap();
        param.put("requestId", "34");
        InputStream in = postRequest(buildUrl(param), params.toString());
        if (in == null) {
            return null;
        } else {
            // Unlike most methods here, the decoded text goes straight to the parser with no null
            // check.
            return (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class,
                    decodeBytes(gzipDecompress(in)));
        }
    }

    /**
     * 发送计费数据
     */
    public String sendChargeData(Charge charge, ChargeData chargeData) {
        // Both arguments must be non-null. The decoded reply text is returned unparsed, and null
        // means no reply or an undecodable one.
        JSONObject params = buildBaseParams();
        try {
            params.put(charge.getJsonKey(), charge.toJson());
            params.put(chargeData.getJsonKey(), chargeData.toJson());

        } catch (JSONException e) {
            return null;
        }
        Logger.d("charge-->" + charge.toString());
        Logger.d("chargeData-->" + chargeData.toString());

        HashMap param = new HashMap();
        param.put("requestId", "33");
        InputStream in = postRequest(buildUrl(param), params.toString());
        if (in == null) {
            return null;
        } else {
            String result = decodeBytes(gzipDecompress(in));
            return result;
        }

    }

    /**
     * 快充验证
     */
    public String checkQuickCharge(Charge charge, UserAction action) {
        // Both arguments must be non-null. Like sendChargeData, it returns the raw decoded text
        // rather than a parsed message.
        JSONObject params = buildBaseParams();
        try {
            params.put(action.getJsonKey(), action.toJson());
            params.put(charge.getJsonKey(), charge.toJson());

        } catch (JSONException e) {
            return null;
        }
        Logger.d("快充检验--->" + action.toString());

        HashMap param = new HashMap();
        param.put("requestId", "27");
        InputStream in = postRequest(buildUrl(param), params.toString());
        if (in == null) {
            return null;
        } else {
            String result = decodeBytes(gzipDecompress(in));
            return result;
        }
    }

    /**
     * 密码修改
     */
    public ResponseMessage modifyPassword(UserAction ja,
            String newPassword, boolean logined) {
        // Builds a fresh request session from the shared service session, which must be non-null.
        // The shared session holds the plaintext password set at login, so both old and new
        // passwords are encoded here.
        session = new Session();
        session.userName = CmgeAppService.session.userName;
        session.sessionId = CmgeAppService.session.sessionId;
        session.newPassword = UiUtil
                .encode(newPassword);
        session.password = UiUtil.encode(CmgeAppService.session.password);
        session.loginType = CmgeAppService.session.loginType;
        session.token = CmgeAppService.session.token;
        session.state = CmgeAppService.session.state;
        HashMap params = new HashMap();
        params.put("requestId", "9");
        String url = buildUrl(params);
        JSONObject jparam = buildBaseParams();
        // The action is added only when logined is true, so ja may be null otherwise.
        if (logined) {
            try {
                jparam.put(ja.getJsonKey(), ja.toJson());
            } catch (JSONException e) {
                return null;
            }
        }
        InputStream in = postRequest(url, jparam.toString());
        if (in == null) {
            return null;
        }
        String ret = decodeBytes(gzipDecompress(in));
        Logger.d("modify password json ----> " + ret);
        if (ret == null) {
            return null;
        }

        ResponseMessage lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);

        // On code 0, the plaintext new password goes into both the shared session and the request
        // session, and the request session is saved.
        if (lMessage != null && lMessage.code == 0) {
            CmgeAppService.session.password = newPassword;
            session.password = newPassword;
            saveSession();
        }

        return lMessage;
    }

    /**
     * 快速登录
     */
    public ResponseMessage quickLogin() {
        // The body carries only device info and no session, so it works without earlier
        // credentials.
        CmgeAppService.loggedIn = false;
        Logger.d("quicklogin---------");
        HashMap params = new HashMap();
        params.put("requestId", "10");
        String url = buildUrl(params);
        if (PaymentType.getSupportedTypes().contains(6)) {
            deviceInfo.smsFlag = 0;
        } else {
            deviceInfo.smsFlag = 1;
        }
        JSONObject jparam = new JSONObject();
        ResponseMessage lMessage = null;
        String ret;
        try {
            jparam.put(deviceInfo.getJsonKey(), deviceInfo.toJson());
            InputStream in = postRequest(url, jparam.toString());
            if (in == null) {
                return null;
            }
            ret = decodeBytes(gzipDecompress(in));
            Logger.d("quick login json ----> " + ret);
            if (ret == null) {
                return null;
            }

            lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);

            Session remoteSession = (Session) JsonModelParser.parseObject(Session.class,
                    ret);

            // Any failure returns the message unchanged, which may be null, and leaves the service
            // logged out.
            if (lMessage == null || lMessage.code != 0 || remoteSession == null) {
                return lMessage;
            }

            // The server session is adopted as it is, with loginType forced to 1. No password is
            // assigned here, so any password comes from the reply.
            CmgeAppService.session = remoteSession;
            CmgeAppService.loggedIn = true;
            session = remoteSession;
            session.loginType = 1;
            saveSession();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lMessage;

    }

    /**
     * 提交充值请求
     */
    public ResponseMessage submitCharge(Charge charge) {
        HashMap params = new HashMap();
        params.put("requestId", "3");
        String url = buildUrl(params);
        ResponseMessage lMessage = null;
        String ret;
        // Needs both a shared session and the logged-in flag. Otherwise no request is made, and a
        // local message with code -1 asks the user to log in again.
        if (CmgeAppService.session != null && CmgeAppService.loggedIn) {
            // Adopting the shared session makes buildBaseParams send the logged-in identity.
            session = CmgeAppService.session;
            JSONObject param = buildBaseParams();
            try {
                param.put(charge.getJsonKey(), charge.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            Logger.d("charge-->" + charge);
            Logger.d("charge request json -> " + param.toString());

            InputStream in = postRequest(url, param.toString());
            if (in == null) {
                return null;
            }

            ret = decodeBytes(gzipDecompress(in));
            Logger.d("charge json -> " + ret);
            if (ret == null) {
                return null;
            }
            lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);

        } else {
            lMessage = new ResponseMessage();
            lMessage.code = -1;
            lMessage.message = "帐号信息已经过时，请重新登录游戏";
        }
        return lMessage;
    }

    /**
     * Returns the server's payment types filtered to those this SDK supports. It returns null when
     * there is no reply, a non-zero code, or no parsable list.
     */
    public PaymentType[] getPaymentTypes(Charge charge) {
        HashMap param = new HashMap();
        PaymentType[] defaultPaymentTypes = null;
        param.put("requestId", "8");
        String url = buildUrl(param);
        JSONObject params = buildBaseParams();
        try {
            // If the charge cannot be serialized, the error is only printed and the list is still
            // requested without it.
            params.put(charge.getJsonKey(), charge.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InputStream in = postRequest(url, params.toString());
        if (in == null) {
            return null;
        }

        String ret = decodeBytes(gzipDecompress(in));
        Logger.d("payment list josn ----> " + ret);
        if (ret == null) {
            return null;
        }
        ResponseMessage lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);
        defaultPaymentTypes = (PaymentType[]) JsonModelParser.parseNestedArray(
                PaymentType.class, ret);

        if (lMessage == null || lMessage.code != 0 || defaultPaymentTypes == null) {
            return null;
        }

        // Config values are applied only after a successful reply.
        applyConfigKeys(lMessage.payConfig);
        applyConfigPairs(lMessage.extraConfig);
        // 过滤SDK不支持的充值类型，类型 6 为短信充值，需要发送短信权限
        Set supportedPayments = PaymentType.getSupportedTypes();
        ArrayList defaultPaymentTypesList = new ArrayList();
        boolean isPermissionGranted = false;

        // The SEND_SMS check runs only when type 6 is supported. Any exception from the check
        // counts as not granted.
        if (supportedPayments.contains(6)) {
            Logger.d("有短信充值方式");
            try {
                PackageManager pm = context.getPackageManager();
                isPermissionGranted = (pm.checkPermission(
                        Manifest.permission.SEND_SMS, context.getPackageName())) == PackageManager.PERMISSION_GRANTED;
            } catch (Exception ex) {
                ex.printStackTrace();
                isPermissionGranted = false;
            }
        }
        // For a server list of types [1, 6, 9], a supported set {1, 6} and SMS permission denied,
        // only type 1 is kept. With permission granted, types 1 and 6 are kept.
        for (PaymentType payment : defaultPaymentTypes) {
            if (supportedPayments.contains(payment.type)) {
                if (payment.type != 6
                        || (payment.type == 6 && isPermissionGranted)) {
                    defaultPaymentTypesList.add(payment);
                }
            }
        }
        defaultPaymentTypes = (PaymentType[]) defaultPaymentTypesList.toArray(new PaymentType[defaultPaymentTypesList.size()]);
        // The filtered array is shared even when it is empty, so callers may get a non-null array
        // with no entries.
        CmgeAppService.paymentTypes = defaultPaymentTypes;
        return defaultPaymentTypes;
    }

    /**
     * Recreates deviceInfo if it is missing. The body holds only device info, under its JSON key.
     */
    public ResponseMessage fetchBaseData() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        JSONObject jdeviceInfo = new JSONObject();
        try {
            jdeviceInfo.put(deviceInfo.getJsonKey(),
                    deviceInfo.toJson());
            Logger.d("请求获取基础数据传入的数据-->" + jdeviceInfo.toString());
        } catch (JSONException e1) {
            return null;
        }

        HashMap params = new HashMap();
        ResponseMessage lMessage = null;
        params.put("requestId", "15");
        String url = buildUrl(params);
        // Any failure along the chain makes ret null, and then the method returns null.
        String ret = decodeBytes(gzipDecompress(postRequest(url,
                jdeviceInfo.toString())));
        if (ret == null) {
            return null;
        }
        lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);
        return lMessage;
    }

    /**
     * 联网
     */
    public void reportOnline() {
        // Sends the current session with requestId 6. On code 0, lMessage.data is parsed as
        // BasicData, its config is saved, and it is published to the shared field. Any failure
        // returns quietly with nothing changed.
        HashMap params = new HashMap();
        params.put("requestId", "6");
        InputStream in = postRequest(buildUrl(params), buildBaseParams()
                .toString());
        String ret = null;
        if (in == null) {
            return;
        }

        ret = decodeBytes(gzipDecompress(in));
        Logger.d("online json -> " + ret);
        if (ret == null) {
            return;
        }
        ResponseMessage lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);
        if (lMessage == null || lMessage.code != 0) {
            return;
        }
        BasicData basicData = (BasicData) JsonModelParser.parseObject(
                BasicData.class, lMessage.data);
        if (basicData != null) {
            Logger.d("basicData--->" + basicData);
            UiUtil.saveConfig(context, basicData.config);
            CmgeAppService.basicData = basicData;
        }
    }

    /**
     * 获取APP信息列表
     */
    public AppInfo[] getAppInfoList() {
        // Returns null instead of an empty array when the list is missing or empty, or when the
        // code is not 0.
        HashMap param = new HashMap();
        param.put("requestId", "20");
        String url = buildUrl(param);
        Logger.d("getAppInfo --- url -- > " + url);
        InputStream in = postRequest(url, buildBaseParams().toString());
        AppInfo[] appInfoList = null;
        if (in == null) {
            return null;
        }
        String ret = decodeBytes(gzipDecompress(in));
        Logger.d("getAppInfo json -> " + ret);
        if (ret == null) {
            return null;
        }
        ResponseMessage lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);

        if (lMessage == null) {
            return null;
        }
        appInfoList = (AppInfo[]) JsonModelParser.parseNestedArray(
                AppInfo.class, ret);
        if (lMessage.code != 0 || appInfoList == null || appInfoList.length <= 0) {
            return null;
        }

        return appInfoList;
    }

    /**
     * 获取APP详细信息
     */
    public AppInfoDetail getAppInfo(AppInfo apkInfo) {
        // apkInfo must be non-null. Returns the detail only when the code is 0 and the detail
        // parses.
        JSONObject params = buildBaseParams();
        try {
            params.put(apkInfo.getJsonKey(), apkInfo.toJson());
        } catch (JSONException e) {
            return null;
        }

        HashMap param = new HashMap();
        param.put("requestId", "21");
        String url = buildUrl(param);
        Logger.d("getAppInfo --- url -- > " + url);
        InputStream in = postRequest(url, params.toString());
        AppInfoDetail appInfoDetail = null;
        if (in == null) {
            return null;
        }

        String ret = decodeBytes(gzipDecompress(in));
        Logger.d("AppInfoDetail json -> " + ret);
        if (ret == null) {
            return null;
        }
        ResponseMessage lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);
        appInfoDetail = (AppInfoDetail) JsonModelParser.parseObject(AppInfoDetail.class, ret);
        if (lMessage == null || lMessage.code != 0 || appInfoDetail == null) {
            return null;
        }
        return appInfoDetail;
    }

    /*
     * 获取IM地址信息
     */
    public String fetchAddrInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        // When logged in, key "b" becomes 0 and "a" holds the user name. When not, "a" is null,
        // and org.json's put with a null value stores no mapping, so the key is left out.
        String userName = null;
        int isLogin = 1;

        if (CmgeAppService.session != null && CmgeAppService.loggedIn) {
            userName = CmgeAppService.session.userName;
            isLogin = 0;

        }
        JSONObject params = new JSONObject();
        try {
            params.put("a", userName);
            params.put("b", isLogin);
            params.put("c", deviceInfo.channelId);
            // A fixed version string is sent under key "d".
            params.put("d", "2.1.8");
        } catch (JSONException e) {

        }

        // This request goes to a different host and its reply is not gzipped, so it is read with
        // readDecoded rather than gzipDecompress.
        InputStream in = postRequest("http://im.provider.example/im!getAddrInfo.ads?a=1", params.toString());
        return readDecoded(in);
    }

    /**
     * 获取指令
     */
    public List fetchCommandLines(String parameters) {
        // The caller's query string is appended as it is. This GET uses no encryption, no gzip and
        // no retry, and each response line becomes one list entry.
        String url = "https://www.yeepay.com/app-merchant-proxy/command.action?" + parameters;
        List list = new ArrayList();
        HttpClient httpClient = NetUtils.createHttpClient(context);
        if (httpClient == null) {
            return null;
        }
        HttpGet httpGet = new HttpGet(url);
        BufferedReader br = null;
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            int status = httpResponse.getStatusLine().getStatusCode();
            Logger.d("status == " + status);
            if (HttpStatus.SC_OK == status) {
                br = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                String line;
                while((line = br.readLine()) != null){
                    list.add(line);
                }
                // The finally block closes the reader even after this return.
                return list;
            }
            if (httpResponse.getEntity() != null) {
                httpResponse.getEntity().consumeContent();
            }

        } catch (ClientProtocolException e) {
            Logger.d(e.getMessage());
        } catch (IOException e) {
            Logger.d(e.getMessage());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                Logger.d(e.getMessage());
            }
        }
        // Null means a missing client, a status other than 200, or an I/O error. A 200 reply with
        // an empty body gives an empty list instead.
        return null;
    }

    public ResponseMessage checkAccount(UserAction action) {
        // The body holds only the action and device info, with no session.
        JSONObject params = new JSONObject();
        ResponseMessage lMessage = null;
        try {
            params.put(action.getJsonKey(), action.toJson());
            params.put(deviceInfo.getJsonKey(), deviceInfo.toJson());
        } catch (JSONException e) {
            return lMessage;
        }

        HashMap param = new HashMap();
        param.put("requestId", "19");
        InputStream in = postRequest(buildUrl(param), params.toString());

        // A null stream from a failed post is handled by gzipDecompress, so ret is simply null.
        String ret = decodeBytes(gzipDecompress(in));
        if (ret == null) {
            return null;
        }
        lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);
        return lMessage;
    }

    /**
     * 获取有效用户
     */
    public void checkValidatedUser(UserAction action) {
        // Sends the action with requestId 32. The reply is only logged and nothing is returned or
        // stored.
        JSONObject params = buildBaseParams();
        try {
            params.put(action.getJsonKey(), action.toJson());
        } catch (JSONException e) {
            return;
        }

        HashMap urlparams = new HashMap();
        urlparams.put("requestId", "32");

        InputStream in = postRequest(buildUrl(urlparams), params.toString());

        String ret = decodeBytes(gzipDecompress(in));
        Logger.d("get ValidatedUser json -> " + ret);
        if (ret == null) {
            return;
        }
        ResponseMessage lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);
        if (lMessage == null || lMessage.code != 0) {
            return;
        }
        Logger.d("有效用户结果-------------->" + lMessage);
    }

    /**
     * 获取渠道消息
     * @param id 请求编号
     */
    public ResponseMessage getChannelMessage(byte id, UserAction action) {
        // Uses the same logged-in guard and local code -1 reply as submitCharge.
        ResponseMessage lMessage = null;
        if (CmgeAppService.session != null && CmgeAppService.loggedIn) {
            session = CmgeAppService.session;

            JSONObject params = buildBaseParams();
            try {
                params.put(action.getJsonKey(), action.toJson());
            } catch (JSONException e) {
                return lMessage;
            }
            HashMap urlparams = new HashMap();
            // The byte is written in decimal as the requestId, so an id of 30 sends "30" and a
            // negative byte sends a leading minus sign.
            urlparams.put("requestId", "" + id);

        	InputStream in = postRequest(buildUrl(urlparams), params.toString());
        	String ret = decodeBytes(gzipDecompress(in));
        	Logger.d("get channel message json -> " + ret);
        	if (ret == null) {
        	    return null;
        	}
        	lMessage = (ResponseMessage) JsonModelParser.parseObject(ResponseMessage.class, ret);
        } else {
            lMessage = new ResponseMessage();
            lMessage.code = -1;
            lMessage.message = "帐号信息已经过时，请重新登录游戏";
        }
	    return lMessage;
    }
}
