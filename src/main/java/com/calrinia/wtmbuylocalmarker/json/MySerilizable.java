/*
 * Empty Serializable base with a fixed serialVersionUID of 1 and no fields.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.io.Serializable;

public class MySerilizable implements Serializable{
    private static final long serialVersionUID = 1L;
}
