/*
 * Fetches a task id for a workflow process instance from an external form-flow service on behalf
 * of the current user. getTaskIdByProcessInstanceId first calls getToken, which builds an
 * encrypted account parameter through getAccount and requests a token. That token then goes in a
 * header on the task-id request. Base addresses come from the system parameter cache, and every
 * failure path logs and returns null instead of throwing.
 */
package com.mirario.stuwork.secondclass.formflow;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.secure.BladeUser;
import org.springblade.system.cache.SysCache;
import org.springframework.util.Base64Utils;

public class FormflowAPI {
    private static final Logger log = LoggerFactory.getLogger(FormflowAPI.class);

    public static String URL_GET_TASKID_BY_PROCESS_INSTANCE_ID = "v1/runTimeTask/getTaskIdByprocInstId";
    /**
     * Base64 public key handed to Hutool RSA with no private key, so only public-key encryption is
     * possible here.
     */
    public static String RSA_PUBLIC_KEY_BASE64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCQfW5DKxOyuPPxPEfbXVLz0lC6Lb8cvcdWle+Y862l7nIBLdUImHseASEMHC5leFQqjGqH0KEg+UX5Oe6Gyql+rFecmdb1vLMbtYaqaUgWJOnWD5jZHvWADePQPgMM8iHawZFu61hpg2Uqhn/QnnOmMDEK5R8S/AFvStxngwvHIwIDAQAB";
    public static String GET_TOKEN_URL = "v1/openApi/poa/getToken?account=";

    public static String getAccount(String account){
        // public 公钥
        String rsaPublicKeyBase64 = RSA_PUBLIC_KEY_BASE64;
        RSA rsa =new RSA(null, rsaPublicKeyBase64);
        // The plain text is the account, an underscore and the current epoch seconds; for example,
        // account s01 at 12345678 ms encrypts s01_12345, because integer division drops the
        // milliseconds.
        String encryptBase64Str = rsa.encryptBase64(account+"_"+(System.currentTimeMillis()/1000), KeyType.PublicKey);
        // The Base64 ciphertext is encoded a second time as URL-safe Base64 so it can be appended
        // to the query string as is.
        String encodeToUrlSafeStr =  Base64Utils.encodeToUrlSafeString(encryptBase64Str.getBytes(StandardCharsets.UTF_8));
        log.info("encryptBase64Str = {}",encryptBase64Str);
        log.info("encodeToUrlSafeStr = {}",encodeToUrlSafeStr);
        return encodeToUrlSafeStr;
    }

    public static String getToken(BladeUser currentUser){
        String account = getAccount(currentUser.getAccount());
        String requestUrl = SysCache.getParamByKey("NGINX_ADDR") + GET_TOKEN_URL + account;
        try {
            // Blocking GET with a 5000 ms timeout; any network, parse or field-access exception
            // falls to the catch and yields null.
            String result= HttpUtil.get(requestUrl,5000);
            JSONObject jsonObject = JSONUtil.parseObj(result);
            log.info("getToken success = {}",jsonObject.getStr("success"));
            // The success field is compared as text, so only the string true passes; a missing
            // field gives null and fails the check.
            if (!"true".equals(jsonObject.getStr("success"))) {
                log.error("获取token出错，错误信息：{}", jsonObject);
                return null;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            String token = data.getStr("token");
            return token;
        } catch (Exception e) {
            log.error("接口调用出错。错误信息={}", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    public static String getTaskIdByProcessInstanceId(String processInstanceId, BladeUser currentUser){
        String token = getToken(currentUser);
        // Stops before building the request when no token came back, since the header needs one.
        if(token==null || token.isEmpty()){
            log.error("getToken 为空");
            return null;
        }
        String url = SysCache.getParamByKey("FLOW_FORM_URL") +URL_GET_TASKID_BY_PROCESS_INSTANCE_ID+"?processId="+processInstanceId;
        Request request = new Request.Builder()
                .url(url)
                .addHeader("X-id-token", token)
                .build();
        OkHttpClient client = new OkHttpClient();

        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            String result = response.body().string();
            log.info("getTaskIdByProcessInstanceId result = {}",result);
            JSONObject jsonObject = JSONUtil.parseObj(result);
            // This service reports success in a flag field rather than success, and the task id is
            // read from data as a string.
            if (!"true".equals(jsonObject.getStr("flag"))) {
                log.error("getTaskIdByProcessInstanceId，错误信息：{}", jsonObject);
                return null;
            }
            String taskId = jsonObject.getStr("data");
            return taskId;
        } catch (Exception e) {
            log.error("接口调用出错。错误信息={}", e.toString());
            e.printStackTrace();
        }
        return null;
    }


}
