/*
 * Checks how SessionStore merges a second login reply into what the first one stored.
 */
package com.calrinia.wtmbuylocalmarker.util;

import static org.junit.Assert.assertEquals;

import com.calrinia.wtmbuylocalmarker.json.LoginRegJSONObject;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    @Test
    public void aLoginReplyWithoutSessionKeepsTheStoredOne() {
        Gson gson = new Gson();
        SessionStore.saveLoginInfo(gson.fromJson(
                "{success:true,sessionId:'s1',appLogin:{memberAccount:'a',cellphone:'13812345678'}}",
                LoginRegJSONObject.class), "a", "pw");
        // The sessionId is a single space and is treated as absent, so 's1' is kept; the account
        // still changes to 'b'.
        SessionStore.saveLoginInfo(gson.fromJson(
                "{success:true,sessionId:' ',appLogin:{memberAccount:'b'}}", LoginRegJSONObject.class), null, null);
        assertEquals("s1", SessionStore.getJSessionId());
        assertEquals("b", SessionStore.getMemberAccount());
        // A null name and password leave the saved 'a' and 'pw' in place.
        assertEquals("a", SessionStore.getSaveName());
        assertEquals("pw", SessionStore.getSavePw());
    }
}
