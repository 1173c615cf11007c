/*
 * Empty serializable type that declares no fields or methods.
 */
package com.calrinia.wtmbuylocalmarker.model;

import java.io.Serializable;

public class ClassifyModel implements Serializable{
}
