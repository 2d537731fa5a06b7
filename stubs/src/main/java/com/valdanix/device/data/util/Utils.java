/*
 * Stand-in for the platform's device data helpers: bean copies and parameter checks.
 */
package com.valdanix.device.data.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.beans.PropertyDescriptor;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

public class Utils {

    public static <T> T copy(Object source, Class<T> cls) throws Exception {
        T target = cls.newInstance();
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> copy(List<?> sourceList, Class<T> cls) throws Exception {
        List<T> list = Lists.newArrayList();
        for (Object source : sourceList) {
            list.add(copy(source, cls));
        }
        return list;
    }

    /**
     * 开始时间不得晚于结束时间
     */
    public static void checkDateSpanParams(Long beginTimestamp, Long endTimestamp) {
        if (beginTimestamp == null || endTimestamp == null || beginTimestamp > endTimestamp) {
            throw new IllegalArgumentException("beginTimestamp[" + beginTimestamp + "] is after endTimestamp[" + endTimestamp + "]");
        }
    }

    /**
     * 结束时间晚于当前时间时取当前时间
     */
    public static Long adjustTimeLessThanNow(Long timestamp) {
        return Math.min(timestamp, System.currentTimeMillis());
    }

    public static void checkPageParam(Integer start, Integer limit) {
        if (start < 0 || limit < 1) {
            throw new IllegalArgumentException("invalid page: start[" + start + "] limit[" + limit + "]");
        }
    }

    /**
     * bean属性转Map
     */
    public static Map<String, Object> transBean2Map(Object bean) {
        Map<String, Object> map = Maps.newHashMap();
        if (bean == null) {
            return map;
        }
        for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(bean.getClass())) {
            if (pd.getReadMethod() != null && !"class".equals(pd.getName())) {
                try {
                    map.put(pd.getName(), pd.getReadMethod().invoke(bean));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
