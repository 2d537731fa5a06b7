/*
 * Stand-in for the platform's message bus listener: receives the JSON messages of its topics.
 */
package com.valdanix.common.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.JedisPubSub;

public abstract class AbstractMessageListener extends JedisPubSub {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractMessageListener.class);

    @Override
    public void onMessage(String channel, String message) {
        try {
            handleMessage(channel, message);
        } catch (Exception e) {
            LOG.error("message on topic[{}] failed: {}", channel, e.toString(), e);
        }
    }

    protected abstract void handleMessage(String topic, String jsonMsg);
}
