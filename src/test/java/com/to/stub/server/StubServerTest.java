package com.to.stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The rules of the stand-in server that the withdraw jobs rest on, through HTTP on the loopback address. */
public class StubServerTest {

    private String base;
    private String token = "";

    @Before
    public void setUp() throws Exception {
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + StubServer.start(0);
        JSONObject login = call("/api/session/login", "{\"deviceId\":\"device-1\",\"appKey\":\"YOUR_APP_KEY\"}");
        token = login.getJSONObject("data").getString("token");
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private String get(String pathAndQuery, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + pathAndQuery).openConnection();
        c.setRequestProperty("X-Token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private JSONObject call(String path, String body) throws Exception {
        return new JSONObject(get(path, body));
    }

    private int gold() throws Exception {
        return call("/api/gold/get", "{}").getJSONObject("data").getInt("gold");
    }

    @Test
    public void consumingMoreGoldThanHeldIsRefusedAndTakesNothing() throws Exception {
        call("/api/gold/award", "{\"gold\":\"100\"}");
        assertEquals(20001, call("/api/gold/consume", "{\"gold\":\"150\"}").getInt("code"));
        assertEquals(100, gold());
        assertEquals(40, call("/api/gold/consume", "{\"gold\":\"60\"}").getJSONObject("data").getInt("gold"));
    }

    @Test
    public void checkInCountsOnceADay() throws Exception {
        JSONObject first = call("/api/checkin/simple", "{\"gold\":\"50\"}");
        assertEquals(1, first.getJSONObject("data").getInt("checkInCount"));
        assertEquals(20002, call("/api/checkin/simple", "{\"gold\":\"50\"}").getInt("code"));
        assertEquals(50, gold());
        JSONObject info = call("/api/user/info", "{}").getJSONObject("data").getJSONObject("checkInInfo");
        assertEquals(1, info.getInt("todayCheckInFlag"));
        assertEquals(1, info.getInt("checkInDays"));
    }

    @Test
    public void withdrawOrderTakesGoldIsListedAndIsDoneWhenFirstQueried() throws Exception {
        JSONObject wx = new JSONObject(get("/sns/oauth2/access_token?appid=wx5c1e7a9b3d2f4068"
                + "&secret=8b2d4f6a1c3e5a7b9d0f2e4c6a8b1d3f&code=c1&grant_type=authorization_code", null));
        JSONObject who = new JSONObject(get("/sns/userinfo?access_token=" + wx.getString("access_token")
                + "&openid=" + wx.getString("openid"), null));
        call("/api/user/wx/bind", new JSONObject().put("openId", who.getString("openid"))
                .put("unionId", who.getString("unionid")).put("nickname", who.getString("nickname")).toString());
        call("/api/gold/award", "{\"gold\":\"3500\"}");

        JSONObject apply = call("/api/withdraw/apply", "{\"tierId\":\"d1\",\"userLevel\":1}").getJSONObject("data");
        assertEquals("0.30", apply.getString("amount"));
        assertEquals(500, gold());
        JSONArray records = call("/api/withdraw/records", "{\"pageIndex\":1}").getJSONObject("data").getJSONArray("records");
        assertEquals(1, records.length());
        assertEquals("审核中", records.getJSONObject(0).getString("status"));
        assertEquals(100015, call("/api/withdraw/records", "{\"pageIndex\":2}").getInt("code"));

        String detail = "{\"orderId\":\"" + apply.getString("orderId") + "\"}";
        assertTrue(call("/api/withdraw/detail", detail).getJSONObject("data").getBoolean("success"));
        records = call("/api/withdraw/records", "{\"pageIndex\":1}").getJSONObject("data").getJSONArray("records");
        assertEquals("已到账", records.getJSONObject(0).getString("status"));
        JSONObject tier = call("/api/withdraw/tiers/default", "{}").getJSONObject("data").getJSONArray("config").getJSONObject(0);
        assertEquals(0, tier.getInt("leftCount"));
        assertEquals(2, tier.getInt("orderStatus"));
        assertEquals(20102, call("/api/withdraw/apply", "{\"tierId\":\"d1\",\"userLevel\":1}").getInt("code"));
    }

    @Test
    public void customValuesReadBackWhatWasWritten() throws Exception {
        assertEquals(0, call("/api/custom/num/get", "{\"key\":\"level\"}").getJSONObject("data").getDouble("num"), 0);
        call("/api/custom/num/set", "{\"key\":\"level\",\"num\":12.5}");
        assertEquals(12.5, call("/api/custom/num/get", "{\"key\":\"level\"}").getJSONObject("data").getDouble("num"), 0);
        call("/api/custom/str/set", "{\"key\":\"save\",\"config\":\"{\\\"stage\\\":3}\"}");
        assertEquals("{\"stage\":3}", call("/api/custom/str/get", "{\"key\":\"save\"}").getJSONObject("data").getString("config"));
        assertEquals(20004, call("/api/custom/str/get", "{\"key\":\"\"}").getInt("code"));
    }
}
