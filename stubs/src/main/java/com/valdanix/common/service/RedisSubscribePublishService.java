/*
 * Stand-in for the platform's message bus, over Redis pub/sub with jedis; messages are fastjson
 * JSON.
 */
package com.valdanix.common.service;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;

@Component
public class RedisSubscribePublishService implements ISubscribePublishService {

    private static final Logger LOG = LoggerFactory.getLogger(RedisSubscribePublishService.class);

    @Value("${redis.host:127.0.0.1}")
    private String host;

    @Value("${redis.port:6379}")
    private int port;

    public RedisSubscribePublishService() {
    }

    public RedisSubscribePublishService(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * 每个监听者占用一个连接和一个线程, 订阅生效后返回
     */
    @Override
    public void subscribeMessage(AbstractMessageListener listener, List<String> topics) {
        Thread thread = new Thread(() -> {
            try (Jedis jedis = new Jedis(host, port)) {
                jedis.subscribe(listener, topics.toArray(new String[0]));
            } catch (Exception e) {
                LOG.error("subscription to {} ended: {}", topics, e.toString());
            }
        }, "subscriber-" + topics);
        thread.setDaemon(true);
        thread.start();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!listener.isSubscribed() && thread.isAlive() && System.nanoTime() < deadline) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @Override
    public void unsubscribeMessage(AbstractMessageListener listener, List<String> topics) {
        if (listener.isSubscribed()) {
            listener.unsubscribe(topics.toArray(new String[0]));
        }
    }

    @Override
    public void publishMessage(String topic, Object msg) {
        try (Jedis jedis = new Jedis(host, port)) {
            jedis.publish(topic, JSON.toJSONString(msg));
        }
    }
}
