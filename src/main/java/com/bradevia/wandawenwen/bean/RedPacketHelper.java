/*
 * Pairs a red packet's summary head with its list of claim records; both are set in the
 * constructor and only read afterwards.
 */
package com.bradevia.wandawenwen.bean;

import java.util.List;

public class RedPacketHelper {

    private List<RedPacket> list;
    private RedPacketHead head;

    public RedPacketHelper(List<RedPacket> list, RedPacketHead head) {
        this.list = list;
        this.head = head;
    }

    public List<RedPacket> getList() {
        return list;
    }

    public RedPacketHead getHead() {
        return head;
    }
}
