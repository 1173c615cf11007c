/*
 * Callback contract for a single unit of work that takes no arguments and runs through execute.
 */
package com.calrinia.wtmbuylocalmarker.callback;

public interface Task {
	void execute();
}
