/*
 * Plain value holding a name, an optional clazz and a checked flag, used to test membership in a
 * selection list by name.
 */
package com.evnevia.liangcaico.bean;

import java.util.List;

public class JobTypeBean {
    String clazz;
    String name;
    boolean isCheck;

    public JobTypeBean(String name) {
        this.name = name;
        this.isCheck = false;
    }

    public JobTypeBean(String clazz, String name) {
        this.clazz = clazz;
        this.name = name;
    }

    public String getClazz() {
        return clazz;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getName() {
        return name;
    }

    /**
     * Does not read the isCheck field: returns true when any bean in the list has an equal name.
     * Every list entry needs a non-null name.
     */
    public boolean isCheck(List<JobTypeBean> beans) {
        for (JobTypeBean bean : beans) {
            if (bean.getName().equals(this.name)) {
                return true;
            }
        }
        return false;
    }
}
