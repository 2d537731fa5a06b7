/*
 * Stand-in servers for the data service, in one process: MongoDB (mongo-java-server), ZooKeeper
 * (curator-test) with the oil service "vehicle-oil-provider" exported by Dubbo, and the cmdSend
 * module (HTTP POST /device/cmd/send), which sends a command down to a terminal through the DMS
 * client. Not a Spring bean.
 */
package com.valdanix.stubs;

import ch.qos.logback.classic.Level;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valdanix.common.service.RedisSubscribePublishService;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.dms.DmsClient;
import com.valdanix.vehicle.oil.data.dto.OilDto;
import com.valdanix.vehicle.oil.data.service.IOilDataProcessService;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.apache.curator.test.InstanceSpec;
import org.apache.curator.test.TestingServer;
import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ProtocolConfig;
import org.apache.dubbo.config.RegistryConfig;
import org.apache.dubbo.config.ServiceConfig;
import org.apache.dubbo.config.bootstrap.DubboBootstrap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Unlike real MongoDB and ZooKeeper servers, the two started here keep nothing from one run to the
 * next: the Mongo data lives only in process memory, and ZooKeeper gets a fresh temporary data
 * directory on each start, so both always begin empty.
 */
public class StandInServers {

    private static final Logger LOG = LoggerFactory.getLogger(StandInServers.class);

    private static final String DEVICE_TYPE = "KLONG";

    public static void main(String[] args) throws Exception {
        ((ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME)).setLevel(Level.INFO);
        String host = System.getProperty("standin.host", "127.0.0.1");
        int mongoPort = Integer.getInteger("standin.mongoPort", 27017);
        int zkPort = Integer.getInteger("standin.zkPort", 2181);
        int dubboPort = Integer.getInteger("standin.dubboPort", 20880);
        int cmdSendPort = Integer.getInteger("standin.cmdSendPort", 8090);
        String redisHost = System.getProperty("redis.host", "127.0.0.1");
        int redisPort = Integer.getInteger("redis.port", 6379);

        // The memory backend holds every database in this process's heap rather than on disk as a
        // real mongod does, so all stored documents are lost when the process stops.
        new MongoServer(new MemoryBackend()).bind(host, mongoPort);
        LOG.info("mongodb on {}:{}", host, mongoPort);

        // With a null data directory the instance spec creates a new temporary one, and the first
        // true marks it for deletion on close. The final true starts the server at once, so it is
        // listening before the oil provider registers with it.
        new TestingServer(new InstanceSpec(null, zkPort, -1, -1, true, -1, -1, -1,
                Collections.singletonMap("clientPortAddress", host), host), true);
        LOG.info("zookeeper on {}:{}", host, zkPort);
        exportOilProvider(host + ":" + zkPort, host, dubboPort, new LoggingOilProvider());

        startCmdSend(host, cmdSendPort, new DmsClient(new RedisSubscribePublishService(redisHost, redisPort)));
        LOG.info("cmdSend on http://{}:{}/device/cmd/send", host, cmdSendPort);
    }

    public static void exportOilProvider(String zkAddress, String host, int port, IOilDataProcessService provider) {
        ApplicationConfig application = new ApplicationConfig("vehicle-oil-provider");
        application.setQosEnable(false);
        ProtocolConfig protocol = new ProtocolConfig("dubbo", port);
        protocol.setHost(host);
        ServiceConfig<IOilDataProcessService> service = new ServiceConfig<>();
        service.setInterface(IOilDataProcessService.class);
        service.setRef(provider);
        DubboBootstrap.newInstance()
                .application(application)
                .registry(new RegistryConfig("zookeeper://" + zkAddress))
                .protocol(protocol)
                .service(service)
                .start();
        LOG.info("vehicle-oil-provider exported on {}:{}", host, port);
    }

    /**
     * cmdSend: {deviceId: "KLONG" + 终端编号, msgCode, paramMap} 下发给终端
     */
    public static void startCmdSend(String host, int port, DmsClient dms) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/device/cmd/send", exchange -> {
            try {
                JSONObject body = JSON.parseObject(readBody(exchange));
                String deviceId = body.getString("deviceId");
                DeviceMsg msg = DeviceMsg.newMsgFromCloud();
                msg.setMsgCode(body.getString("msgCode"));
                msg.setTargetDevice(DEVICE_TYPE, deviceId.startsWith(DEVICE_TYPE) ? deviceId.substring(DEVICE_TYPE.length()) : deviceId);
                JSONObject paramMap = body.getJSONObject("paramMap");
                if (paramMap != null) {
                    msg.setParams(paramMap);
                }
                dms.sendMsg(msg);
                LOG.info("cmd[{}] sent to device[{}]", msg.getMsgCode(), deviceId);
                reply(exchange, 200, "{\"success\":true}");
            } catch (Exception e) {
                LOG.error("cmdSend failed: {}", e.toString(), e);
                reply(exchange, 400, JSON.toJSONString(Collections.singletonMap("msg", e.toString())));
            }
        });
        server.start();
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8);
        }
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * 油量服务: 记录收到的每条读数
     */
    static class LoggingOilProvider implements IOilDataProcessService {

        @Override
        public void process(List<OilDto> oilDtoList) {
            for (OilDto oil : oilDtoList) {
                LOG.info("oil reading: device[{}] time[{}] used[{} {}] remain[{} {}]", oil.getDeviceId(), oil.getTime(),
                        oil.getUsedVal(), oil.getUsedUnit(), oil.getRemainVal(), oil.getRemainUnit());
            }
        }
    }
}
