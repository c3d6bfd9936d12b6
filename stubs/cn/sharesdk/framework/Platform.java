/*
 * Stand-in for a ShareSDK social platform (cn.sharesdk.framework.Platform): share records the
 * shared content in the order shared; getShared returns the record.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Platform {
    private final String name;
    private final List<Map<String, Object>> shared = new ArrayList<>();

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void share(Map<String, Object> content) {
        shared.add(new HashMap<>(content));
    }

    public synchronized List<Map<String, Object>> getShared() {
        return Collections.unmodifiableList(new ArrayList<>(shared));
    }
}
