/*
 * Answers inbound device messages by choosing a reply code from the incoming message code and
 * building an optional reply packet body. It merges the original parameters with the body's
 * parameters and sends the reply back through MsgSender. Messages that get no reply code, such as
 * ACKs and unlisted codes, are not answered. The result is always true, whether or not a reply was
 * sent.
 */
package com.valdanix.kelong;

import com.google.common.base.Strings;
import com.valdanix.das.common.packet.AbstractPacket;
import com.valdanix.das.bean.MsgSender;
import com.valdanix.das.core.InboundMsgProcessor;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.kelong.das.protocol.packet.Packet0x8000;
import com.valdanix.kelong.das.protocol.packet.Packet0x8002;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * 消息处理、应答
 *
 */
@Component
public class MsgProcessor implements InboundMsgProcessor {
	private final Logger logger = LoggerFactory.getLogger(MsgProcessor.class);

    @Autowired
    private ApplicationContext ctx;
    @Autowired
    private MsgSender msgSender;

	@Override
	public boolean processInboundMsg(IMsg msg, boolean hasThrow) {
        boolean needThrowUp = true;

        // The reply is addressed back to the device type and id that sent the message; its code
        // stays empty unless a case below sets one.
        DeviceMsg res = DeviceMsg.newMsgFromCloud();
        res.setTargetDevice(msg.getSourceDeviceType(), msg.getSourceDeviceId());
        String msgCode = msg.getMsgCode();
        AbstractPacket resBody = null;

        // A switch on a String throws NullPointerException if the message code is null.
        switch (msgCode) {
        case "0000": // ACK,业务层无需处理
            break;
        case "0002": // 接入认证
            res.setMsgCode("8002"); // paramNo是4位
            resBody = new Packet0x8002();
                // The authentication reply carries a fixed result code of 0.
                resBody.put("resultCode", 0);
            break;
        case "0004": // 状态查询请求
            // A status query gets reply code 8004 with no packet body, so only the incoming
            // parameters go back.
            res.setMsgCode("8004"); // paramNo是4位
            break;
        case "0003": // GPS定位信息上报
        case "0005": // 心跳请求
        case "0006": // 网络状态信息报告
        case "0008": // OBDII总体状态信息上报
        case "000A": // ECU信息上报
        case "0010": // 电池电压信息上报
        case "0011": // Solution1驾驶行为事件接口上报 碰撞、跳动
        case "0012": // Solution1驾驶行为事件接口上报 急刹车
        case "0013": // Solution1驾驶行为事件接口上报 急加速
        case "0014": // Solution1驾驶行为事件接口上报 急转弯
        case "0015": // Solution1驾驶行为事件接口上报 疲劳驾驶
        case "0017": // Solution1驾驶行为事件接口上报 碰撞、跳动检测算法参数设置
        case "0018": // 急刹车检测算法参数设置
        case "001A": // 急加速检测算法参数设置
        case "001B": // 急转弯检测算法参数设置
        case "001C": // 疲劳驾驶检测算法参数设置
        case "001D": // 驾驶行为事件公共阈值检测算法参数设置
        case "001E": // OBDII诊断码信息上报
        case "0021": // Solution2驾驶行为事件接口上报 碰撞、跳动
        case "0022": // Solution2驾驶行为事件接口上报 急刹车
        case "0023": // Solution2驾驶行为事件接口上报 急加速
        case "0024": // Solution2驾驶行为事件接口上报 急转弯
        case "0025": // Solution2驾驶行为事件接口 疲劳驾驶上报
        case "0026": // 未接入
        case "0027": // 拍照驾驶或图片形式的打包数据上报
        case "0030": // 动力温度信息上报（数据类型1）
        case "0031": // 胎压信息上报（数据类型1）
        case "0032": // 高精度定位信息上报
        case "0033": // ADAS信息上报
        case "0034": // DMS信息上报
        case "0035": // 报警抓拍图片信息上报
        case "0037": // CS2配置系统信息上报
        case "0038": // 发动机信息上报
        case "00F0": // 体检报告
        case "00FF": // 绑定更改上报
        case "0303": // CS2扩展数据包上报
            // All of these reports share one generic acknowledgement, 8000, whose body records
            // which code it answers; for example, a 0003 GPS report yields ackPacketCode 0003 and
            // resultCode 0.
            res.setMsgCode("8000"); // paramNo是4位
            resBody = new Packet0x8000();
            resBody.put("ackPacketCode", msgCode);
            resBody.put("resultCode", 0);
            break;
        default:
            break;
        }

        // A reply is sent only when a case set a code, so 0000 and unmatched codes leave it empty
        // and nothing goes out.
        if (!Strings.isNullOrEmpty(res.getMsgCode())) {
            // Incoming parameters are copied first, so reply-body keys with the same name
            // overwrite them.
            res.getParams().putAll(msg.getParams());

            if (resBody != null) {
                res.getParams().putAll(resBody.getParamMap());
            }

            msgSender.sendMsg(res);
        }

        return needThrowUp;
	}

}
