package com.talvovex.surfspots.android.task;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Pool of AsyncTask which are cancelable.
 *
 */
public class AsyncTaskPool {

    /**
     * One task per id. Adding an existing id replaces the stored task without cancelling it.
     */
    private Map<String, AsyncTask<?, ?, ?>> taskPool = new HashMap<String, AsyncTask<?,?,?>>();

    /**
     * Cancel all the pending tasks
     */
    public void cancelPendingTasks() {
        for (AsyncTask<?,?,?> task : taskPool.values()) {
            // true asks the task to interrupt its thread if it is running.
            task.cancel(true);
        }
        taskPool.clear();
    }

    public void addTask(AsyncTask<?, ?, ?> task, String id) {
        taskPool.put(id, task);
    }

    /**
     * Cancel and removes from the pool the task that is identified with the given id.
     * @param id Task id.
     */
    public void cancelAndRemoveTask(String id) {
        // The id must be in the pool; otherwise get returns null and this throws.
        taskPool.get(id).cancel(true);
        taskPool.remove(id);
    }

    /**
     * Checks If the pool contains the task identified with the given id.
     * @param id Task id.
     * @return true if the pool contains the task.
     */
    public boolean containsTask(String id) {
        return taskPool.containsKey(id);
    }
}
