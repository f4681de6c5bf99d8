package com.ralnorio.simbackup.entity;

/**
 * Reply of the cloud login and backup/recover log uploads. The callers fire and forget, so no
 * field of the reply is read.
 */
public class LogCatEntity {
}
