package com.valdanix.kelong.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.valdanix.common.service.ISubscribePublishService;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.pojo.CacheMsgWrap;
import com.valdanix.device.upgrade.data.constant.UpgradeStatusEnum;
import com.valdanix.device.upgrade.data.dto.MultiDeviceUpgradeDto;
import com.valdanix.dms.DmsClient;
import com.valdanix.dms.DmsTopics;
import com.valdanix.kelong.data.dto.ObdDataDto;
import com.valdanix.kelong.data.service.impl.KeLongUpgradeService;
import com.valdanix.kelong.data.service.impl.ObdDataServiceImpl;
import com.valdanix.mps.MpsClient;
import com.valdanix.stubs.StandInServers;
import com.valdanix.vehicle.oil.data.dto.OilDto;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.curator.test.TestingServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.client.RestTemplate;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;

/**
 * 数据服务的各项任务: 真实上下文, 进程内 MongoDB 与 ZooKeeper, Redis 消息总线
 */
public class KeLongDataApplicationTest {

    /**
     * Source of every uplink and expected target of every reply; stored data and oil readings use
     * it prefixed with the device type, as "KLONG" + TERMINAL.
     */
    private static final String TERMINAL = "K0102030405AB";
    private static final List<OilDto> READINGS = new CopyOnWriteArrayList<>();
    /**
     * Commands parsed by the subscriber thread; tests take them with timed polls, in arrival
     * order.
     */
    private static final BlockingQueue<JSONObject> DOWNLINK = new LinkedBlockingQueue<>();
    private static final JedisPubSub SUBSCRIBER = new JedisPubSub() {
        @Override
        public void onMessage(String channel, String message) {
            DOWNLINK.add(JSON.parseObject(message));
        }
    };
    /**
     * Content of firmware V2.0; Random(7) makes it the same on every run, and the upgrade test
     * checks the size 1000 and a slice against it.
     */
    private static final byte[] FIRMWARE = new byte[1000];
    private static MongoServer mongo;
    private static TestingServer zooKeeper;
    private static ConfigurableApplicationContext context;
    private static String baseUrl;
    private static ISubscribePublishService sps;

    @BeforeClass
    public static void startService() throws Exception {
        System.setProperty("dubbo.network.interface.ignored", ".*");
        System.setProperty("dubbo.application.qos-enable", "false");
        // The memory backend needs no files; bind() picks a port, which goes into the Mongo URI
        // below.
        mongo = new MongoServer(new MemoryBackend());
        InetSocketAddress mongoAddress = mongo.bind();
        // The argument true starts ZooKeeper at once, so its connect string is usable straight
        // away.
        zooKeeper = new TestingServer(true);
        // Registered before the context starts, so the oil service is there when the service first
        // asks ZooKeeper for it; each batch received goes into READINGS.
        StandInServers.exportOilProvider(zooKeeper.getConnectString(), "127.0.0.1", freePort(), READINGS::addAll);
        // Files are laid out as folder/deviceType/version.bin, so the request for KLONG V2.0 finds
        // this file and V9.9 finds none.
        File firmwareFolder = Files.createTempDirectory("firmware").toFile();
        new File(firmwareFolder, "KLONG").mkdir();
        new Random(7).nextBytes(FIRMWARE);
        Files.write(new File(firmwareFolder, "KLONG/V2.0.bin").toPath(), FIRMWARE);
        // The port is chosen before startup because address.cmdSend must be passed then, but its
        // server starts only after the context, since it needs the context's bus.
        int cmdSendPort = freePort();
        // server.port=0 lets the embedded server pick a port, which is read back from
        // local.server.port.
        context = SpringApplication.run(keLongDataApplication.class, "--server.port=0",
                "--spring.data.mongodb.uri=mongodb://127.0.0.1:" + mongoAddress.getPort() + "/kelong",
                "--zookeeper.address=" + zooKeeper.getConnectString(), "--firmware.folder=" + firmwareFolder,
                "--address.cmdSend=http://127.0.0.1:" + cmdSendPort);
        baseUrl = "http://127.0.0.1:" + context.getEnvironment().getProperty("local.server.port");
        sps = context.getBean(ISubscribePublishService.class);
        StandInServers.startCmdSend("127.0.0.1", cmdSendPort, new DmsClient(sps));
        // subscribe blocks until unsubscribed, so it runs on its own thread; the loop waits up to
        // 100 × 50 ms = 5 s for the subscription, because Redis pub/sub does not keep messages
        // published before a subscriber joins.
        new Thread(() -> new Jedis("127.0.0.1", 6379).subscribe(SUBSCRIBER, DmsTopics.DOWNLINK_TOPIC)).start();
        for (int i = 0; i < 100 && !SUBSCRIBER.isSubscribed(); i++) {
            Thread.sleep(50);
        }
    }

    @AfterClass
    public static void stopService() throws Exception {
        // Ends the blocking subscribe call, letting its thread finish.
        SUBSCRIBER.unsubscribe();
        context.close();
    }

    @Before
    public void clear() {
        DOWNLINK.clear();
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // MpsClient.QUEUE is a Redis list (queued() pops from it); deleting it drops entries
            // left by earlier tests.
            jedis.del(MpsClient.QUEUE);
        }
    }

    @Test
    public void obdAdaptorRequestIsAnsweredWith8007() throws Exception {
        uplink("0007", params(5));
        JSONObject cmd = downlink("8007");
        assertEquals(TERMINAL, cmd.getString("targetDeviceId"));
        assertEquals(5, cmd.getJSONObject("params").getIntValue("runningNum"));
        List<JSONObject> items = cmd.getJSONObject("params").getJSONArray("obdAdaptorItemList").toJavaList(JSONObject.class);
        assertEquals(2, items.size());
        assertEquals(4, items.get(0).getIntValue("itemId"));
        assertEquals("0000ff01", items.get(0).getString("dataHexStr"));
        assertEquals(9, items.get(1).getIntValue("itemId"));
        assertEquals("1C", items.get(1).getString("dataHexStr"));
    }

    @Test
    public void drivingDataIsStoredAndOilReadingsReachTheOilService() throws Exception {
        long time = 1765000000000L;
        Map<String, Object> params = params(9);
        // Two packets 30 s apart: the first has both oil flags set, and the second has neither.
        params.put("packetList", Arrays.asList(item(time, true, 5000, 45.5F), item(time + 30000, false, 6000, 30F)));
        uplink("0012", params);
        for (int i = 0; i < 100 && READINGS.size() < 2; i++) {
            Thread.sleep(100);
        }
        // Stored under the type-prefixed id; only the begin time is given, and the other filters
        // are left null.
        List<ObdDataDto> stored = context.getBean(ObdDataServiceImpl.class).getList("KLONG" + TERMINAL, time, null, null, null);
        assertEquals(2, stored.size());
        assertEquals(new Date(time), stored.get(0).getTime());
        assertEquals(1234, stored.get(0).getBatteryVoltage());
        assertEquals(2, READINGS.size());
        assertEquals("KLONG" + TERMINAL, READINGS.get(0).getDeviceId());
        // The 5000 given as totalCostOilValue arrives as usedVal, and the remaining value keeps
        // its unit "L".
        assertEquals(Long.valueOf(5000), READINGS.get(0).getUsedVal());
        assertEquals(Float.valueOf(45.5F), READINGS.get(0).getRemainVal());
        assertEquals("L", READINGS.get(0).getRemainUnit());
        // 标志无效时不带油量
        assertNull(READINGS.get(1).getUsedVal());
        assertNull(READINGS.get(1).getRemainVal());
    }

    @Test
    public void historyIsServedInTimeOrderPagedAndBadInputFails() {
        long time = 1766000000000L;
        // Saved out of order (+2000, +0, +1000) so the endpoint's ordering is tested.
        context.getBean(ObdDataServiceImpl.class).save(Arrays.asList(dto("KLONGH1", time + 2000), dto("KLONGH1", time), dto("KLONGH1", time + 1000)));
        String url = baseUrl + "/device/data/kelong/getObdHistory?deviceId=KLONGH1&beginTimestamp=" + time;
        assertEquals(Arrays.asList(time, time + 1000, time + 2000), times(history(url)));
        // With start=1 and limit=1, the page is the second of the two records before the end time,
        // time + 1000.
        assertEquals(Collections.singletonList(time + 1000), times(history(url + "&endTimestamp=" + (time + 2000) + "&start=1&limit=1")));
        // The end bound is exclusive: endTimestamp time + 2000 leaves out the record stamped
        // exactly time + 2000.
        assertEquals(Arrays.asList(time, time + 1000), times(history(url + "&endTimestamp=" + (time + 2000))));
        // An end time before the begin time, or a negative start, must give success false rather
        // than an empty list.
        assertFalse(history(url + "&endTimestamp=" + (time - 1)).getBooleanValue("success"));
        assertFalse(history(url + "&endTimestamp=" + (time + 2000) + "&start=-1&limit=1").getBooleanValue("success"));
    }

    @Test
    public void latestAndEarliestAreTheNewestAndOldestInRange() {
        long time = 1767000000000L;
        ObdDataServiceImpl service = context.getBean(ObdDataServiceImpl.class);
        // The KLONGL2 record inside the range checks that other devices are filtered out.
        service.save(Arrays.asList(dto("KLONGL1", time + 1000), dto("KLONGL1", time), dto("KLONGL1", time + 2000), dto("KLONGL2", time + 3000)));
        assertEquals(time + 2000, service.getLatest("KLONGL1", time, time + 3000).getTime().getTime());
        // Here the end bound is inclusive: the range time to time + 1000 returns the record at
        // time + 1000, unlike the history query.
        assertEquals(time + 1000, service.getLatest("KLONGL1", time, time + 1000).getTime().getTime());
        assertEquals(time, service.getEarliest("KLONGL1", time, time + 3000).getTime().getTime());
        // A range holding no records of the device gives null.
        assertNull(service.getEarliest("KLONGL1", time + 3000, time + 4000));
    }

    @Test
    public void initSendsItsCommandsInTurnAndWithoutMileageSendsNothing() throws Exception {
        RestTemplate rest = new RestTemplate();
        Map<String, Object> init = new JSONObject();
        init.put("deviceId", TERMINAL);
        init.put("carTypeId", "00001234");
        init.put("totalCostOilValue", 20);
        assertTrue(rest.postForObject(baseUrl + "/device/data/kelong/init", init, JSONObject.class).getBooleanValue("success"));
        // Without totalMillage the request still reports success, but no command may arrive within
        // 2 s.
        assertNull(DOWNLINK.poll(2, TimeUnit.SECONDS));
        init.put("totalMillage", 1000);
        assertTrue(rest.postForObject(baseUrl + "/device/data/kelong/init", init, JSONObject.class).getBooleanValue("success"));
        // Each downlink call takes the next message, so this asserts the order 82F0, 8206, 8207,
        // 8201; any reordering fails.
        assertEquals(0, downlink("82F0").getJSONObject("params").getIntValue("dataType"));
        JSONObject item = downlink("8206").getJSONObject("params").getJSONArray("obdAdaptorItemList").getJSONObject(0);
        assertEquals(4, item.getIntValue("itemId"));
        assertEquals("00001234", item.getString("dataHexStr"));
        assertEquals(1000, downlink("8207").getJSONObject("params").getIntValue("totalMillage"));
        JSONObject last = downlink("8201");
        assertEquals(TERMINAL, last.getString("targetDeviceId"));
        assertEquals(TERMINAL, last.getJSONObject("params").getString("deviceCode"));
    }

    @Test
    public void firmwareUpgradeRunsFromRequestToResult() throws Exception {
        KeLongUpgradeService upgrade = context.getBean(KeLongUpgradeService.class);
        MultiDeviceUpgradeDto request = new MultiDeviceUpgradeDto();
        request.setDeviceType("KLONG");
        request.setDeviceCodeList(Collections.singletonList(TERMINAL));
        request.setFwVersion("V9.9");
        try {
            // No V9.9 file exists, so the request must throw before anything is sent, which the
            // 500 ms poll confirms.
            upgrade.gotoUpgrade(request);
            throw new AssertionError("no firmware must throw");
        } catch (IllegalStateException expected) {
            assertNull(DOWNLINK.poll(500, TimeUnit.MILLISECONDS));
        }
        request.setFwVersion("V2.0");
        upgrade.gotoUpgrade(request);
        JSONObject prepare = downlink("8301").getJSONObject("params");
        assertEquals("V2.0", prepare.getString("fwVersion"));
        assertEquals(1000, prepare.getIntValue("fwFileSize"));

        // Result 0 from the terminal is passed on to the MPS queue as status 0.
        uplink("0301", resultCode(0));
        assertEquals(0, queued().getJSONObject("params").getIntValue("status"));
        Map<String, Object> block = params(11);
        block.put("dataOffset", 100);
        block.put("dataLength", 50);
        // Block request: offset 100, length 50, with runningNum 11, which the reply must echo.
        uplink("0302", block);
        JSONObject slice = downlink("8302").getJSONObject("params");
        assertEquals(100, slice.getIntValue("dataOffset"));
        assertEquals(11, slice.getIntValue("runningNum"));
        // The slice is bytes 100 to 149 of the file, Base64-encoded.
        assertEquals(Base64.getEncoder().encodeToString(Arrays.copyOfRange(FIRMWARE, 100, 150)), slice.getString("data"));
        // 越过文件末尾的块不下发
        block.put("dataOffset", 1000);
        uplink("0302", block);
        assertNull(DOWNLINK.poll(500, TimeUnit.MILLISECONDS));
        // 未定义的结果码不更新也不推送
        uplink("0303", resultCode(2));
        uplink("0303", resultCode(1));
        JSONObject result = queued();
        assertEquals(UpgradeStatusEnum.FAIL.getValue(), result.getJSONObject("params").getIntValue("status"));
        assertEquals("DEVICE_UPGRADE", result.getString("tag"));
    }

    /**
     * Binding port 0 lets the system choose a free port; the socket is closed and only the number
     * is returned.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * runningNum and deviceCode are the fields every uplink here carries.
     */
    private static Map<String, Object> params(int runningNum) {
        Map<String, Object> params = new JSONObject();
        params.put("runningNum", runningNum);
        params.put("deviceCode", TERMINAL);
        return params;
    }

    private static Map<String, Object> resultCode(int resultCode) {
        Map<String, Object> params = params(10);
        params.put("resultCode", resultCode);
        return params;
    }

    /**
     * 如设备接入服务一样发布一条终端上行消息
     */
    private static void uplink(String msgCode, Map<String, Object> params) {
        // The message is addressed as coming from type KLONG and TERMINAL, and is published on the
        // KLONG type's topic wrapped in CacheMsgWrap.
        DeviceMsg msg = DeviceMsg.newMsgToCloud(msgCode);
        msg.setSourceDevice("KLONG", TERMINAL);
        msg.setParams(params);
        sps.publishMessage(DmsTopics.getTopicByDeviceType("KLONG"), new CacheMsgWrap(msg));
    }

    private static JSONObject downlink(String msgCode) throws Exception {
        // Waits up to 15 s; a missing message is compared as null, so the assertion reports the
        // expected code instead of throwing a null pointer error.
        JSONObject cmd = DOWNLINK.poll(15, TimeUnit.SECONDS);
        assertEquals(msgCode, cmd == null ? null : cmd.getString("msgCode"));
        return cmd;
    }

    private static JSONObject queued() throws Exception {
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // brpop waits up to 5 s and returns the key followed by the value, so element 1 is the
            // queued message.
            List<String> popped = jedis.brpop(5, MpsClient.QUEUE);
            assertEquals(TERMINAL, JSON.parseObject(popped.get(1)).getString("sourceDeviceId"));
            return JSON.parseObject(popped.get(1));
        }
    }

    /**
     * 设备接入服务上报的一条行驶数据, 油量标志同为 oilFlag
     */
    private static Map<String, Object> item(long time, boolean oilFlag, long costOil, float remainOil) {
        // Battery voltage is always flagged valid, and the two oil flags both follow oilFlag;
        // units are ml for consumption and L for the remaining fuel.
        Map<String, Object> item = new JSONObject();
        item.put("time", time);
        item.put("batteryVoltageFlag", true);
        item.put("batteryVoltage", 1234);
        item.put("totalCostOilFlag", oilFlag);
        item.put("totalCostOilValue", costOil);
        item.put("totalCostOilUnit", "ml");
        item.put("remainOilFlag", oilFlag);
        item.put("remainOilValue", remainOil);
        item.put("remainOilUnit", "L");
        return item;
    }

    private static ObdDataDto dto(String deviceId, long time) {
        ObdDataDto dto = new ObdDataDto();
        dto.setDeviceId(deviceId);
        dto.setTime(new Date(time));
        return dto;
    }

    private static JSONObject history(String url) {
        return JSON.parseObject(new RestTemplate().getForObject(url, String.class));
    }

    private static List<Long> times(JSONObject result) {
        // Reads data.items[].time as dates and returns epoch milliseconds, so results compare
        // directly with the saved timestamps.
        List<Long> times = Lists.newArrayList();
        for (Object item : result.getJSONObject("data").getJSONArray("items")) {
            times.add(((JSONObject) item).getDate("time").getTime());
        }
        return times;
    }
}
