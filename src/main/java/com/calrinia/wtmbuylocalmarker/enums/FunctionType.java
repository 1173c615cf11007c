/*
 * Plain enum of the two publishable function kinds, demand and service; unlike its sibling enums
 * it carries no codes.
 */
package com.calrinia.wtmbuylocalmarker.enums;

/**
 * 发布功能类型
 */
public enum FunctionType {
	
	DEMAND,
	SERVICE;
	
}
