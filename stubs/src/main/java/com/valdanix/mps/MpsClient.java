/*
 * Stand-in for the message push service's client: puts messages as JSON on a Redis queue.
 */
package com.valdanix.mps;

import com.alibaba.fastjson.JSON;
import com.valdanix.das.msg.IMsg;

import redis.clients.jedis.Jedis;

public class MpsClient {

    public static final String QUEUE = "MPS_QUEUE";

    private final String host;

    private final int port;

    public MpsClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void putToQueue(IMsg msg) {
        try (Jedis jedis = new Jedis(host, port)) {
            jedis.lpush(QUEUE, JSON.toJSONString(msg));
        }
    }
}
