/*
 * Runs OkHttpUtils and HttpUtils requests against an OkHttpClient whose interceptor answers
 * locally. Each reply body echoes the request, so the assertions can see the method, the final
 * URL, the USER-TOKEN header and the form body. install must run first in each test so OkHttpUtils
 * sends through that client. Callbacks write into an AtomicReference, and await polls it while
 * draining the main looper, where the callbacks are delivered. Failure paths are chosen by the
 * URL's last path segment.
 */
package com.pellevel.youxiclient.util.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pellevel.youxiclient.callback.HttpResponseCallback;
import com.pellevel.youxiclient.util.HttpUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    /** Answers without network: echoes method, URL, token header and form body; "fail" paths fail. */
    private static void install() {
        // Replaces the shared client, so every later OkHttpUtils and HttpUtils call in the test
        // goes through this interceptor.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // "/io-fail" fails as a transport error, and "/http-fail" below answers with
                // status 500. Both paths must reach onError.
                if (request.url().encodedPath().endsWith("/io-fail")) {
                    throw new IOException("down");
                }
                Buffer body = new Buffer();
                if (request.body() != null) {
                    request.body().writeTo(body);
                }
                // With no token header, concatenation writes "null". With no body, the text ends
                // in a space, as the GET expectation shows.
                String text = request.method() + " " + request.url() + " " + request.header("USER-TOKEN") + " " + body.readUtf8();
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                        .code(request.url().encodedPath().endsWith("/http-fail") ? 500 : 200).message("x")
                        .body(ResponseBody.create(MediaType.get("application/json"), text)).build();
            }
        }).build());
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Up to 500 polls of 10 ms, roughly five seconds, before the assertion below reports that
        // no callback came.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            Thread.sleep(10);
            // Runs the tasks queued on the main looper, so callbacks posted there fire during the
            // wait.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", ref.get());
        return ref.get();
    }

    @Test
    public void getAndPostReachStringCallbackOnMainThread() throws Exception {
        install();
        final AtomicReference<String> got = new AtomicReference<>();
        // For a GET, addParams ends up in the query string, and the header is sent as USER-TOKEN.
        OkHttpUtils.get().url("https://gateway.example/YouXiGateServ/version/get.json")
                .addHeader("USER-TOKEN", "t1").addParams("versionType", "1").build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        // Fails the callback unless the answer is delivered on the main thread.
                        assertTrue(Looper.myLooper() == Looper.getMainLooper());
                        got.set((String) response);
                    }
                });
        assertEquals("GET https://gateway.example/YouXiGateServ/version/get.json?versionType=1 t1 ", await(got));

        final AtomicReference<String> posted = new AtomicReference<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("b", "2 3");
        // Both addParams and a params map feed one form body.
        OkHttpUtils.post().url("https://gateway.example/YouXiGateServ/like/add.json")
                .addParams("a", "1").params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        assertTrue(Looper.myLooper() == Looper.getMainLooper());
                        posted.set(response);
                    }
                });
        // The form keeps the order a then b, and encodes the space in "2 3" as %20. No token was
        // added, hence "null".
        assertEquals("POST https://gateway.example/YouXiGateServ/like/add.json null a=1&b=2%203", await(posted));
    }

    @Test
    public void failuresReachOnError() throws Exception {
        install();
        // A thrown IOException and an HTTP 500 are both delivered to onError, with the request
        // that failed.
        for (String path : new String[]{"io-fail", "http-fail"}) {
            final AtomicReference<Request> failed = new AtomicReference<>();
            OkHttpUtils.post().url("https://gateway.example/YouXiGateServ/" + path).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(Object response) {
                            // Any response on these paths fails the test, so a 500 must not be
                            // treated as success.
                            throw new AssertionError("no response expected");
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            failed.set(request);
                        }
                    });
            assertTrue(await(failed).url().toString().endsWith(path));
        }
    }

    @Test
    public void httpUtilsPostsTokenAndTagsTheAnswer() throws Exception {
        install();
        final AtomicReference<String> got = new AtomicReference<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "7");
        // The token goes out as USER-TOKEN and the params as a form body. The number 3 is handed
        // back as what in onResponse, so callers can tell answers apart.
        HttpUtils.HttpPostAddTokenUtil(RuntimeEnvironment.getApplication(), 3,
                "https://gateway.example/YouXiGateServ/user/get.json", "tok", params, new HttpResponseCallback() {
                    @Override
                    public void onRequest(int what, Request request) {
                    }

                    @Override
                    public void onResponse(int what, String string) {
                        got.set(what + " " + string);
                    }
                });
        // The reply shows the what tag, POST, the URL, the token and the form userId=7.
        assertEquals("3 POST https://gateway.example/YouXiGateServ/user/get.json tok userId=7", await(got));
    }
}
