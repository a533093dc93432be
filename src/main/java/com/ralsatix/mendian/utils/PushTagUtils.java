/*
 * Turns a PushPdTag model into flat name and id lists for tag pickers, using one process-wide
 * instance that getSingleton creates lazily. getColOrSizeSys fills parallel group name and id
 * lists. getElement(map, groupId) fills parallel value name and id lists for one group. Each fill
 * clears its lists first. The getters hand out these same list objects, so a later fill changes
 * what earlier callers hold.
 */
package com.ralsatix.mendian.utils;

import com.ralsatix.mendian.model.PushPdTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：产品标签类
 */

public class PushTagUtils {

    private ArrayList<String> groupName_list;
    private ArrayList<String> element_list;
    private HashMap<Integer, List<PushPdTag.GroupsBean.PropertyValuesBean>> groupValueMap;
    private ArrayList<Integer> groupId_list;
    private ArrayList<Integer> elementId_list;
    public static PushTagUtils model;

    /**
     * 防止类被外部实例化
     */
    private PushTagUtils() {
        groupName_list = new ArrayList<String>();
        groupId_list = new ArrayList<Integer>();
        element_list = new ArrayList<String>();
        elementId_list = new ArrayList<Integer>();
        groupValueMap = new HashMap<Integer, List<PushPdTag.GroupsBean.PropertyValuesBean>>();
    }

    /**
     * 双重检查锁获取单例对象
     *
     * @return
     */
    public static PushTagUtils getSingleton() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (model == null) {
            synchronized (PushTagUtils.class) {
                if (model == null) {
                    model = new PushTagUtils();
                }
            }
        }
        return model;
    }

    /**
     * 尺寸和颜色系列
     *
     * @param res 数据来源
     * @return
     */
    public ArrayList<String> getColOrSizeSys(PushPdTag res) {
        if (groupId_list.size() != 0) {
            // Clearing first stops entries from an earlier model piling up. Position i in both
            // lists refers to the same group.
            groupId_list.clear();
        }
        if (groupName_list.size() > 0) {
            groupName_list.clear();
        }
        //首先设置头部一级数据
        List<PushPdTag.GroupsBean> groups = res.getGroups();
        for (PushPdTag.GroupsBean bean : groups) {
            groupName_list.add(bean.getGroupName());
            groupId_list.add(bean.getGroupId());
        }
        return groupName_list;
    }

    /**
     * 获取分组列表
     *
     * @param res 数据来源
     * @return
     */
    public List<PushPdTag.GroupsBean> getGroup(PushPdTag res) {
        return res.getGroups();
    }

    public List<PushPdTag.GroupsBean.PropertyValuesBean> getElement(PushPdTag res, int index) {
        List<PushPdTag.GroupsBean.PropertyValuesBean> propertyValues = getGroup(res).get(index).getPropertyValues();
        // Each call appends a "自定义" entry with id -1 and the group's id to the list returned by
        // getPropertyValues. Calling it twice on the same res therefore adds two such entries.
        PushPdTag.GroupsBean.PropertyValuesBean b = new PushPdTag.GroupsBean.PropertyValuesBean(-1, "自定义", getGroup(res).get(index).getGroupId());
        propertyValues.add(b);
        return propertyValues;
    }


    public ArrayList<Integer> getGroupId_list() {
        return groupId_list;
    }

    public ArrayList<String> getGroupName_list() {
        return groupName_list;
    }

    /**
     * 获取分组ID与属性值列表的映射
     *
     * @return
     */
    public HashMap<Integer, List<PushPdTag.GroupsBean.PropertyValuesBean>> getGroupValueMap(PushPdTag res) {
        // Builds a new map on every call, keyed by group id. If two groups share an id, the later
        // group replaces the earlier one.
        HashMap<Integer, List<PushPdTag.GroupsBean.PropertyValuesBean>> groupValueMap = new HashMap<>();
        List<PushPdTag.GroupsBean> groups = res.getGroups();
        for (PushPdTag.GroupsBean group : groups) {
            groupValueMap.put(group.getGroupId(), group.getPropertyValues());
        }
        return groupValueMap;
    }

    public ArrayList<String> getElement(HashMap<Integer, List<PushPdTag.GroupsBean.PropertyValuesBean>> groupValueMap, Integer groupId) {
        if (element_list.size() > 0) {
            element_list.clear();
        }
        if (elementId_list.size() > 0) {
            elementId_list.clear();
        }
        // groupId must be a key of the map. A missing key yields null here, and the loop then
        // throws NullPointerException.
        List<PushPdTag.GroupsBean.PropertyValuesBean> propertyValues = groupValueMap.get(groupId);
        for (PushPdTag.GroupsBean.PropertyValuesBean bean : propertyValues) {
            element_list.add(bean.getPropertyValue());
            elementId_list.add(bean.getId());
        }
        // The trailing "自定义" has no id, so element_list ends up one longer than elementId_list.
        // For example, three values give four names and three ids, and the last name's index
        // matches no id.
        element_list.add("自定义");
        return element_list;
    }

    public ArrayList<String> getElement_list() {
        return element_list;
    }

    public ArrayList<Integer> getElementId_list() {
        return elementId_list;
    }
}
