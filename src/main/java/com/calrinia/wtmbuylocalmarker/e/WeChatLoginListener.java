/*
 * Declares no methods, so any class can implement it without adding code.
 */
package com.calrinia.wtmbuylocalmarker.e;

public interface WeChatLoginListener {

}
