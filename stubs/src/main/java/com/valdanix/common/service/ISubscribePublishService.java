/*
 * Stand-in for the platform's message bus: publish and subscribe by topic, messages as JSON.
 */
package com.valdanix.common.service;

import java.util.List;

public interface ISubscribePublishService {

    void subscribeMessage(AbstractMessageListener listener, List<String> topics);

    void unsubscribeMessage(AbstractMessageListener listener, List<String> topics);

    void publishMessage(String topic, Object msg);
}
