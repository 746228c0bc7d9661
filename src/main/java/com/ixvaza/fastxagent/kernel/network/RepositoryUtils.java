package com.ixvaza.fastxagent.kernel.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvaza.fastxagent.component.common.NetConfig;
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult;
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All requests: POST to NetConfig.BASE_URL + path, the login token in the header "token".
 * The body is the bean as JSON, or multipart (bean fields as form parts, each file as a part "file").
 * The reply is flat JSON: "code", "msg" and the payload keys beside them. Code 200 is success and the
 * reply is parsed into the result class; any other code ends in ResponseException. The server follows this.
 * Runs on the io scheduler and delivers on the main thread.
 */
public class RepositoryUtils {
    private static final int SUCCESS = 200;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    public static <T> Observable<T> post(String path, Class<T> cls) {
        return request(path, RequestBody.create(JSON, "{}"), cls);
    }

    public static <T> Observable<T> post(String path, Object body, Class<T> cls) {
        if (body instanceof File) {
            File file = (File) body;
            return request(path, new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(STREAM, file)).build(), cls);
        }
        return request(path, RequestBody.create(JSON, GSON.toJson(body)), cls);
    }

    public static <T> Observable<T> post(String path, Object body, List<File> files, Class<T> cls) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        JsonObject fields = GSON.toJsonTree(body).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            JsonElement v = e.getValue();
            builder.addFormDataPart(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        for (File file : files) {
            if (file != null) { // callers' lists may hold empty slots
                builder.addFormDataPart("file", file.getName(), RequestBody.create(STREAM, file));
            }
        }
        return request(path, builder.build(), cls);
    }

    private static <T> Observable<T> request(final String path, final RequestBody body, final Class<T> cls) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(NetConfig.BASE_URL + path)
                    .header("token", UserPreference.Companion.getToken()).post(body).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                String json = response.body().string();
                BaseResult result = GSON.fromJson(json, BaseResult.class);
                if (result.getCode() != SUCCESS) {
                    throw new ResponseException(result);
                }
                return GSON.fromJson(json, cls);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
