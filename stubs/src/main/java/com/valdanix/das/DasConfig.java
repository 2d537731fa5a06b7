/*
 * Stand-in for the DAS framework's settings.
 */
package com.valdanix.das;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class DasConfig {

    @Value("${das.host:127.0.0.1}")
    private String host;

    @Value("${das.port:8800}")
    private int port;

    @Value("${das.nodeId:das-1}")
    private String dasNodeId;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getDasNodeId() {
        return dasNodeId;
    }
}
