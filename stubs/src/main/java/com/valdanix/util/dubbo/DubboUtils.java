/*
 * Stand-in for the platform's Dubbo helper: a reference to a remote service found through the
 * ZooKeeper registry, made once per application, address and interface.
 */
package com.valdanix.util.dubbo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.config.RegistryConfig;
import org.apache.dubbo.config.bootstrap.DubboBootstrap;

public class DubboUtils {

    private static final Map<String, Object> REFERENCES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getServcieReference(String appName, String zkAddress, Class<T> cls) {
        return (T) REFERENCES.computeIfAbsent(appName + "@" + zkAddress + "/" + cls.getName(), key -> {
            ReferenceConfig<T> reference = new ReferenceConfig<>();
            reference.setInterface(cls);
            reference.setProvidedBy(appName);
            reference.setCheck(false);
            DubboBootstrap.newInstance()
                    .application(appName + "-consumer")
                    .registry(new RegistryConfig("zookeeper://" + zkAddress))
                    .reference(reference)
                    .start();
            return reference.get();
        });
    }
}
