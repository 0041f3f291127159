/*
 * Checks JsonUtil.getMsg and getMsgInt, which read one key from JSON text: getMsg returns the
 * value as text and getMsgInt returns it as an int. Both return an empty string or 0 rather than
 * throwing when the key, the value or the text itself is unusable.
 */
package com.meltatia.user;

import com.core.base.utils.JsonUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** JsonUtil as the callers read server replies and page arguments. */
public class JsonUtilTest {

    @Test
    public void missingKeysAndUnreadableTextGiveEmptyAndZero() {
        assertEquals("", JsonUtil.getMsg("{\"status\":1}", "message"));
        // A JSON null value reads as an empty string, the same as a missing key.
        assertEquals("", JsonUtil.getMsg("{\"data\":null}", "data"));
        assertEquals("", JsonUtil.getMsg(null, "content1"));
        // Text that is not JSON at all, and a top-level array on the next line, both read as empty
        // rather than failing.
        assertEquals("", JsonUtil.getMsg("备孕期间注意休息", "content1"));
        assertEquals("", JsonUtil.getMsg("[1,2]", "id"));
        assertEquals(0, JsonUtil.getMsgInt("{\"page_size\":20}", "id"));
        assertEquals(0, JsonUtil.getMsgInt("", "id"));
        // An object value cannot become an int, so the result is 0 even though the key exists.
        assertEquals(0, JsonUtil.getMsgInt("{\"id\":{\"a\":1}}", "id"));
    }

    @Test
    public void nestedValuesAreReadAsTheirText() {
        String reply = "{\"status\":0,\"data\":{\"Authorization\":\"t0k\",\"timestamp\":1700000000,"
                + "\"cost\":55.5,\"content\":\"{\\\"content1\\\":\\\"a.jpg,b.jpg\\\"}\",\"data\":[]}}";
        String data = JsonUtil.getMsg(reply, "data");
        assertEquals("t0k", JsonUtil.getMsg(data, "Authorization"));
        assertEquals("1700000000", JsonUtil.getMsg(data, "timestamp"));
        assertEquals("55.5", JsonUtil.getMsg(data, "cost"));
        // A string field that holds escaped JSON is read twice. The inner getMsg unescapes it, and
        // the outer one reads content1 from it.
        assertEquals("a.jpg,b.jpg", JsonUtil.getMsg(JsonUtil.getMsg(data, "content"), "content1"));
        assertEquals("[]", JsonUtil.getMsg(data, "data"));
        assertEquals(0, JsonUtil.getMsgInt(reply, "status"));
        assertEquals(3, JsonUtil.getMsgInt("{\"id\":\"3\"}", "id"));
    }
}
