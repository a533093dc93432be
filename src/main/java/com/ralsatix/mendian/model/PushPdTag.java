/*
 * Holds groups of colour or size values, each group with its list of values. toString on a group
 * returns its name and on a value returns its text, so any widget that renders items through
 * toString shows those strings directly. Gson fills fields by reflection, so fields without
 * accessors still get values from the reply. The extra constructors let code build entries
 * directly as well as by parsing.
 */
package com.ralsatix.mendian.model;

import java.util.List;

/**
 * The colour or size values a store may give its own products, in groups (parsed with Gson).
 * The wheel pickers show each group and value through toString().
 */
public class PushPdTag {

    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public static class GroupsBean {

        private int groupId;
        private String groupName;
        private List<PropertyValuesBean> propertyValues;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<PropertyValuesBean> getPropertyValues() {
            return propertyValues;
        }

        public void setPropertyValues(List<PropertyValuesBean> propertyValues) {
            this.propertyValues = propertyValues;
        }

        @Override
        public String toString() {
            // Returns groupName unchanged, so a group whose reply lacked a name yields null here.
            return groupName;
        }

        /**
         * One value of a group; id -1 is the "自定义" entry that lets the user add a value.
         */
        public static class PropertyValuesBean {

            private long createTime;
            private int id;
            private int orderIndex;
            private int propertyNameId;
            private String propertyValue;
            private int propertyValueGroupId;
            private int status;
            private long storeId;
            private long supplierId;
            private long updateTime;

            /**
             * Gson uses this no-arg constructor when it creates an instance, then sets the fields
             * by reflection.
             */
            public PropertyValuesBean() {
            }

            /**
             * Short form for building an entry in code, for example new PropertyValuesBean(-1,
             * "自定义", groupId) for the add-a-value entry. Every field not passed stays 0 or null.
             */
            public PropertyValuesBean(int id, String propertyValue, int propertyValueGroupId) {
                this.id = id;
                this.propertyValue = propertyValue;
                this.propertyValueGroupId = propertyValueGroupId;
            }

            /**
             * Copies every field in parameter order. Several adjacent int and long parameters
             * share types, so swapped arguments compile without error and callers must match the
             * order exactly.
             */
            public PropertyValuesBean(long createTime, int id, int orderIndex, int propertyNameId,
                    String propertyValue, int propertyValueGroupId, int status, long storeId,
                    long supplierId, long updateTime) {
                this.createTime = createTime;
                this.id = id;
                this.orderIndex = orderIndex;
                this.propertyNameId = propertyNameId;
                this.propertyValue = propertyValue;
                this.propertyValueGroupId = propertyValueGroupId;
                this.status = status;
                this.storeId = storeId;
                this.supplierId = supplierId;
                this.updateTime = updateTime;
            }

            public int getId() {
                return id;
            }

            public String getPropertyValue() {
                return propertyValue;
            }

            public int getPropertyValueGroupId() {
                return propertyValueGroupId;
            }

            @Override
            public String toString() {
                // Returns the value text the picker displays; it is null when propertyValue was
                // never set.
                return propertyValue;
            }
        }
    }
}
