/*
 * Calls RepositoryUtils.post against a LoopbackServer rule that records each request and answers
 * with the text in its reply field. await waits for the returned stream's outcome and hands it
 * back as an Object, so a failure arrives as the ResponseException itself.
 */
package com.ixvaza.fastxagent.kernel.network;

import static com.ixvaza.fastxagent.LoopbackServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ixvaza.fastxagent.LoopbackServer;
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult;
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RepositoryUtilsTest {
    @Rule public final LoopbackServer server = new LoopbackServer();
    /**
     * Set from inside doOnNext, so it reports the thread that delivered the result.
     */
    private boolean onMainThread;

    @Test
    public void successIsParsedAndDeliveredOnMainThreadWithToken() throws Exception {
        // The stored token must reach the server along with the request.
        UserPreference.Companion.putToken("tok-1");
        server.reply = "{\"code\":200,\"msg\":\"ok\",\"resultData\":\"M001\"}";
        Object result = await(RepositoryUtils.post("/merchantInfo/x.do", Collections.singletonMap("k", "v"), BaseResult.class)
                .doOnNext(r -> onMainThread = Looper.myLooper() == Looper.getMainLooper()));
        assertEquals("M001", ((BaseResult) result).getResultData());
        assertTrue(onMainThread);
        LoopbackServer.Request got = server.next();
        assertEquals("tok-1", got.token);
        // A map argument is sent as a JSON object body.
        assertEquals("{\"k\":\"v\"}", got.body);
    }

    @Test
    public void failureCodeArrivesAsResponseException() throws Exception {
        server.reply = "{\"code\":500,\"msg\":\"no such agent\"}";
        Object result = await(RepositoryUtils.post("/agentInfo/x.do", BaseResult.class));
        // A non-200 code becomes an error whose baseResult keeps the server's msg.
        assertEquals("no such agent", ((ResponseException) result).baseResult.getMsg());
    }

    @Test
    public void multipartCarriesFieldsAndFiles() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("JPEGDATA".getBytes(StandardCharsets.UTF_8));
        }
        // Fields of the form object become multipart parts named after them, so msg is sent as a
        // part named msg beside the file part.
        BaseResult form = new BaseResult();
        form.setMsg("legal-name");
        Object result = await(RepositoryUtils.post("/merchantInfo/tenantNew.do", form, Collections.singletonList(file), BaseResult.class));
        // No reply is set here, so this msg comes from the server's default answer.
        assertEquals("ok", ((BaseResult) result).getMsg());
        String body = server.next().body;
        assertTrue(body.contains("name=\"msg\"") && body.contains("legal-name"));
        assertTrue(body.contains("name=\"file\"; filename=\"" + file.getName() + "\"") && body.contains("JPEGDATA"));
    }
}
