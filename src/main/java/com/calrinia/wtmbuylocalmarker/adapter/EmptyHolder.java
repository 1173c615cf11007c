package com.calrinia.wtmbuylocalmarker.adapter;

/*
* 空白的view
* */
class EmptyHolder {
}
