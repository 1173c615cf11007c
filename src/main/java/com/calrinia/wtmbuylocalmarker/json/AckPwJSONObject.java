/*
 * Server response that carries a password string alongside the shared status fields.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class AckPwJSONObject extends BaseJSONObject{
    public String password;
}
