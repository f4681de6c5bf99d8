package com.zg.lib_common;

/**
 * Binding variable ids; the lib_common layouts declare no variables, so only _all is listed.
 */
public class BR {
  public static final int _all = 0;
}
