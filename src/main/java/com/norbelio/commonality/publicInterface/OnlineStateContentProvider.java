package com.norbelio.commonality.publicInterface;

public interface OnlineStateContentProvider {
    /**
     * 返回自定义状态显示文本
     *
     * @param onlineState 在线状态
     * @return content
     */
    String getSimpleDisplay(String onlineState);

    /**
     * Detailed counterpart of getSimpleDisplay for the same online state.
     */
    String getDetailDisplay(String onlineState);
}
