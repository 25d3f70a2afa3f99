package cn.com.norbelio.m.untils;

/**
 * Posted when a message tab has loaded: 0 brand dynamics, 1 comment praise, 2 notifications.
 */
public class LoadNotifyEvent {

    private int type;

    public LoadNotifyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
