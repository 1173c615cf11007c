/*
 * Parses replies with Gson, whose fromJson reads leniently so unquoted keys and single quotes are
 * accepted, and checks which errorType and remark pairs make BaseJSONObject ask for login or a
 * phone.
 */
package com.calrinia.wtmbuylocalmarker.json;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class BaseJSONObjectTest {

    private static BaseJSONObject parse(String json) {
        return new Gson().fromJson(json, BaseJSONObject.class);
    }

    @Test
    public void needLoginOnlyForTheTwoLoginReplies() {
        assertTrue(parse("{success:false,errorType:'noLogin',remark:'请重新登录'}").isNeedLogin());
        assertTrue(parse("{success:false,errorType:'other',remark:'您还未登录'}").isNeedLogin());
        // Each remark counts only with its own errorType; swapping them gives false.
        assertFalse(parse("{success:false,errorType:'noLogin',remark:'密码错误'}").isNeedLogin());
        assertFalse(parse("{success:false,errorType:'other',remark:'请重新登录'}").isNeedLogin());
        // A missing remark stays null and must give false, not throw.
        assertFalse(parse("{success:false,errorType:'noLogin'}").isNeedLogin());
        assertFalse(parse("{success:true}").isNeedLogin());
    }

    @Test
    public void noPhoneOnlyForItsErrorType() {
        assertTrue(parse("{success:false,errorType:'noPhone'}").isNoPhone());
        assertFalse(parse("{success:false,errorType:'other'}").isNoPhone());
        assertFalse(parse("{success:true}").isNoPhone());
    }
}
