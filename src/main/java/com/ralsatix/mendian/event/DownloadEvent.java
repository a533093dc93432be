/*
 * Immutable event pairing a status code with a progress value, both set once.
 */
package com.ralsatix.mendian.event;

/**
 * 安装包下载的状态和进度 (0-100)
 */
public class DownloadEvent {
    private final int status;
    private final int progress;

    public DownloadEvent(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }
}
