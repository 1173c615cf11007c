/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calrinia.wtmbuylocalmarker.util;

class EmptyHolder {

}
