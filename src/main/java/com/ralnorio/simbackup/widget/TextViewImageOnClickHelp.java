package com.ralnorio.simbackup.widget;

/**
 * Helper for clicks on a TextView's compound image. CloudRecoverActivity only declares a field
 * of this type and never sets or calls it, so it has no members.
 */
public class TextViewImageOnClickHelp {
}
