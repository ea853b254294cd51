package com.frame.abs.business.agreement;

import com.frame.abs.business.model.InfoContent;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A login request built by the app's RequestAgreement gets a reply from the server stand-in that ReturnAgreement reads. */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {
    @Test
    public void loginRequestGetsReplyThatReturnAgreementReads() throws Exception {
        Path data = Files.createTempDirectory("server").resolve("data.json");
        ServerStandIn server = ServerStandIn.start(0, data);
        try {
            EnvironmentTool.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
            RequestAgreement request = (RequestAgreement) Factoray.getInstance().getTool("RequestAgreement");
            request.setInfoContentObj(new InfoContent());
            request.setServerObjKey("AnswerController");
            request.setServerMsgKey("answerLogon");
            request.objToJson();

            Request post = new Request.Builder().url(server.baseUrl())
                    .post(new FormBody.Builder().add("data", request.getAgreementJson()).build()).build();
            byte[] body;
            try (Response response = new OkHttpClient().newCall(post).execute()) {
                body = response.body().bytes();
            }
            ReturnAgreement reply = new ReturnAgreement();
            reply.jsonToObj(body);

            assertEquals("10000", reply.getErrorCode());
            JSONObject login = new JSONObject(reply.getInfoContent("returnData"));
            assertFalse(login.getString("userId").isEmpty());
            assertFalse(login.getString("lastLoginToken").isEmpty());
        } finally {
            server.stop();
        }
    }
}
