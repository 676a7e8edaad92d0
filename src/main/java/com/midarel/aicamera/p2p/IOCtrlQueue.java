/*
 * Holds outgoing P2P messages first in, first out under the object lock, dropping queued messages
 * that a newly enqueued one supersedes.
 */
package com.midarel.aicamera.p2p;

import com.galaxy.ai_camera.data.P2PMessage;

import java.util.LinkedList;

public final class IOCtrlQueue {
    public LinkedList<P2PMessage> messages = new LinkedList<P2PMessage>();

    public IOCtrlQueue(IOCtrlQueue queue) {
    }

    public IOCtrlQueue() {
    }

    /**
     * Returns null rather than throwing when empty.
     */
    public synchronized P2PMessage Dequeue() {
        if (this.messages.isEmpty()) {
            return null;
        }
        return this.messages.removeFirst();
    }

    public synchronized void Enqueue(P2PMessage msg) {
        // Scanning backwards keeps lower, unvisited indices valid after a removal. Any queued 8192
        // is removed, 511 or 767 replace a queued 511 or 767, and 768 or 769 replace a queued 768
        // or 769. Others stay, so [511, 8192, 100] plus 767 gives [100, 767].
        for (int i = this.messages.size() - 1; i >= 0; i--) {

            if (this.messages.get(i).reqId == 8192) {

            } else if ((msg.reqId == 511) && ((this.messages.get(i).reqId == 767) || (this.messages.get(i).reqId == 511))) {

            } else if ((msg.reqId == 768) && ((this.messages.get(i).reqId == 769) || (this.messages.get(i).reqId == 768))) {

            } else if ((msg.reqId == 767) && ((this.messages.get(i).reqId == 511) || (this.messages.get(i).reqId == 767))) {

            } else {
                if ((msg.reqId != 769) || ((this.messages.get(i).reqId != 768) && (this.messages.get(i).reqId != 769))) {
                    continue;
                }
            }
            this.messages.remove(i);
        }
        this.messages.addLast(msg);
    }

    public synchronized boolean isEmpty() {
        return this.messages.isEmpty();
    }

    public synchronized void removeAll() {
        if (!this.messages.isEmpty()) {
            this.messages.clear();
        }
    }
}
