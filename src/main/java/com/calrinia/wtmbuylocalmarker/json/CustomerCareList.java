/*
 * A Serializable type that carries no fields besides its version id.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.io.Serializable;

public class CustomerCareList implements Serializable {
    private static final long serialVersionUID = 1L;
}
