/*
 * Drops online-state events that are older than the newest one already seen for the same event
 * type and publisher. One shared instance keeps the latest publish time per key across calls. Each
 * filtered batch therefore also updates what later batches are compared against.
 */
package cn.com.norbelio.m.netease;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网易在线订阅推送状态过滤器
 */
public class EventFilter {
    private EventFilter() {
    }


    // 过滤缓存
    private Map<KeyModel, Long> timeFilter = new HashMap<>();

    // 静态内部类单例模式
    private static class Instance {
        /**
         * The holder class creates the instance on the first getInstance call.
         */
        private static EventFilter instance = new EventFilter();
    }

    public static EventFilter getInstance() {
        return Instance.instance;
    }

    public List<Event> filterOlderEvent(List<Event> events) {
        if (events == null || events.isEmpty()) {
            // Null or empty input gives null, not an empty list.
            return null;
        }

        List<Event> current = new ArrayList<>();
        for (Event event : events) {
            // 检查是否过期事件
            KeyModel model = new KeyModel(event.getEventType(), event.getPublisherAccount());
            long time = event.getPublishTime();

            // Only strictly older times are dropped; an equal time passes and is stored again.
            // Example: type 1 from account a at 100, then 90, then 100: the 90 event is dropped
            // and both 100 events are kept.
            if (timeFilter.containsKey(model) && time < timeFilter.get(model)) {
                continue; // filter
            }

            // 缓存
            timeFilter.put(model, time);
            current.add(event);
        }

        return current;
    }

    private static class KeyModel {
        private int eventType;
        private String id = "";

        public KeyModel(int eventType, String account) {
            this.eventType = eventType;
            this.id = account;
        }

        @Override
        public int hashCode() {
            if (id == null) {
                return eventType;
            } else {
                // A null id hashes to the event type alone, and equals treats two null ids as
                // matching.
                return eventType + id.hashCode() * 32;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == null || !(o instanceof KeyModel)) {
                return false;
            }

            KeyModel model = (KeyModel) o;
            if (eventType != model.eventType) {
                return false;
            } else {
                if (id == null) {
                    return model.id == null ? true : false;
                }

                return id.equals(model.id);
            }
        }
    }
}
