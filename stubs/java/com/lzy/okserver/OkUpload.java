// Stand-in for OkServer (com.lzy.okserver), not served by the registry: upload tasks run PostRequests on a background pool.
package com.lzy.okserver;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.upload.UploadTask;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Holds upload tasks by tag from request() until removeAll(), finished or not. */
public class OkUpload {
    private static final OkUpload INSTANCE = new OkUpload();

    private final Map<String, UploadTask<?>> taskMap = Collections.synchronizedMap(new LinkedHashMap<String, UploadTask<?>>());

    public static OkUpload getInstance() {
        return INSTANCE;
    }

    public static <T> UploadTask<T> request(String tag, PostRequest<T> request) {
        UploadTask<T> task = new UploadTask<>(tag, request);
        INSTANCE.taskMap.put(tag, task);
        return task;
    }

    public Map<String, UploadTask<?>> getTaskMap() {
        return taskMap;
    }

    public void removeAll() {
        synchronized (taskMap) {
            for (UploadTask<?> task : taskMap.values()) {
                task.remove();
            }
            taskMap.clear();
        }
    }
}
