/*
 * Holds one boolean fixed at construction, exposed only through its getter.
 */
package cn.com.norbelio.m.untils;

public class ReadNotifyEvent {
  boolean isReceivedMsgUnRead;

  public ReadNotifyEvent(boolean isReceivedMsgUnRead) {
    this.isReceivedMsgUnRead = isReceivedMsgUnRead;
  }

  public boolean getIsReceivedMsgUnRead() {
    return isReceivedMsgUnRead;
  }
}
