/*
 * Stand-in for the DAS framework's channel helpers: the registry of terminal connections.
 */
package com.valdanix.das;

import io.netty.channel.Channel;
import io.netty.util.AttributeKey;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NettyUtil {

    private static final AttributeKey<String> CLIENT_ID = AttributeKey.valueOf("clientId");

    private static final Map<String, Channel> CHANNELS = new ConcurrentHashMap<>();

    public static String getClientId(Channel channel) {
        return channel.attr(CLIENT_ID).get();
    }

    /**
     * 登记终端连接, 连接关闭时注销
     */
    public static void bindClient(Channel channel, String clientId) {
        channel.attr(CLIENT_ID).set(clientId);
        CHANNELS.put(clientId, channel);
        channel.closeFuture().addListener(f -> CHANNELS.remove(clientId, channel));
    }

    public static Channel getChannel(String clientId) {
        return CHANNELS.get(clientId);
    }

    public static String getChannelRemoteIP(Channel channel) {
        InetSocketAddress address = (InetSocketAddress) channel.remoteAddress();
        return address == null ? null : address.getAddress().getHostAddress();
    }
}
