/*
 * Carries one progress snapshot of a file move as four strings: name, currentPercent, totalPro and
 * totalStatus. Any number must be formatted as text by whoever calls the setters, and a field
 * stays null until it is set.
 */
package com.zg.lib_common.entity;

/**
 * 迁移文件的进度信息
 */
public class MoveEntity {
    private String name;
    private String currentPercent;
    private String totalPro;
    private String totalStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrentPercent() {
        return currentPercent;
    }

    public void setCurrentPercent(String currentPercent) {
        this.currentPercent = currentPercent;
    }

    public String getTotalPro() {
        return totalPro;
    }

    public void setTotalPro(String totalPro) {
        this.totalPro = totalPro;
    }

    public String getTotalStatus() {
        return totalStatus;
    }

    public void setTotalStatus(String totalStatus) {
        this.totalStatus = totalStatus;
    }
}
