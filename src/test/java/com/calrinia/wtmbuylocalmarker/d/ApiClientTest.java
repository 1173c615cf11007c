/*
 * Each call to ApiClient gets a Recorder, which stores whatever JsonResponseHandler passes to
 * onResult, onErrorMessage or onHttpError. The test then blocks in Backend.waitUntil until one of
 * these has arrived. The tests cover the session carried from a login into the next call, a
 * business error, the relogin and server-close broadcasts, and an upload that is served back byte
 * for byte.
 */
package com.calrinia.wtmbuylocalmarker.d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.json.LoginRegJSONObject;
import com.calrinia.wtmbuylocalmarker.json.item.AppHeadUpload;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** Keeps what a handler was given. */
    static class Recorder<T> extends JsonResponseHandler<T> {
        T result;
        String error;
        int httpError;

        @Override
        public void onResult(int statusCode, Header[] headers, T response) {
            result = response;
        }

        @Override
        public void onErrorMessage(int statusCode, Header[] headers, String error, T response) {
            this.error = error;
            result = response;
        }

        @Override
        public void onHttpError(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            httpError = statusCode;
        }

        boolean done() {
            return result != null || httpError != 0;
        }
    }

    static class LoginRecorder extends Recorder<LoginRegJSONObject> {
    }

    static class BaseRecorder extends Recorder<BaseJSONObject> {
    }

    static class UploadRecorder extends Recorder<AppHeadUpload> {
    }

    @Before
    public void setUp() {
        Backend.start();
    }

    private static LoginRecorder login(String user, String password) {
        RequestParams params = new RequestParams();
        params.put("userName", user);
        params.put("password", password);
        LoginRecorder handler = new LoginRecorder();
        ApiClient.post("/loginReg/appLogin.html", params, handler);
        // The post returns at once; waitUntil holds the test until a callback has filled the
        // recorder.
        Backend.waitUntil(handler::done);
        return handler;
    }

    @Test
    public void sessionIsKeptAcrossCalls() {
        LoginRecorder login = login("zhaoxm", "123456");
        assertTrue(login.result.getSuccess());
        // Saving the login stores its session, so the following get must come back as the same
        // account.
        SessionStore.saveLoginInfo(login.result, null, null);

        LoginRecorder again = new LoginRecorder();
        ApiClient.get("/loginReg/getMemberInfo.html", new RequestParams(), again);
        Backend.waitUntil(again::done);
        assertTrue(again.result.getSuccess());
        assertEquals("zhaoxm", again.result.getAppLogin().getMemberAccount());
    }

    @Test
    public void businessErrorReachesOnErrorMessageWithRemark() {
        LoginRecorder login = login("zhaoxm", "wrong-password");
        // A wrong password reaches onErrorMessage with the error "other" and a parsed response
        // whose remark holds the message. Because result is set as well, done() ends the wait.
        assertEquals("other", login.error);
        assertEquals("用户名或密码错误", login.result.getRemark());
    }

    @Test
    public void expiredSessionAndClosedServerAreBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // With no session id, a call that needs a login makes ApiClient broadcast the relogin
        // action on the application. The test waits for any broadcast and then checks the latest
        // one.
        SessionStore.clearJSessionId();
        BaseRecorder handler = new BaseRecorder();
        ApiClient.post("/member/editPwd.html", new RequestParams(), handler);
        Backend.waitUntil(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        assertEquals("com.calrinia.action.relogin", last(app).getAction());

        // While the server is closed, the next call broadcasts the server-close action. The flag
        // is reset afterwards so later tests reach the server again.
        Backend.server.setClosed(true);
        ApiClient.post("/loginReg/getMemberInfo.html", new RequestParams(), new BaseRecorder());
        Backend.waitUntil(() -> "com.calrinia.action.server.close".equals(last(app).getAction()));
        Backend.server.setClosed(false);
    }

    private static Intent last(Application app) {
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        // Called only after at least one broadcast exists; with an empty list, get(-1) would
        // throw.
        return intents.get(intents.size() - 1);
    }

    @Test
    public void uploadedFileIsStoredAndServedBack() throws Exception {
        Backend.login("zhaoxm");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), bytes);
        RequestParams params = new RequestParams();
        params.put("imgFile", file);
        params.put("fileDis", "head");
        UploadRecorder handler = new UploadRecorder();
        ApiClient.post("/fileUpload/fileUpload.html", params, handler);
        Backend.waitUntil(handler::done);
        assertTrue(handler.result.getSuccess());
        // The URL in the upload answer is fetched directly and must return exactly the bytes
        // written.
        try (InputStream in = new URL(handler.result.getUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
