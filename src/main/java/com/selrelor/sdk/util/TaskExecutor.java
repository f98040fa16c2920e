/*
 * One eagerly built instance wraps a cached thread pool. The pool starts a new thread when none is
 * idle and reuses idle ones, so submitted tasks never wait behind each other.
 */
package com.selrelor.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background thread pool for network and payment calls.
 */
public class TaskExecutor {

	private static final TaskExecutor INSTANCE = new TaskExecutor();

	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static TaskExecutor getInstance() {
		return INSTANCE;
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
