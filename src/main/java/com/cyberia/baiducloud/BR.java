/*
 * Integer ids of the data-binding variables; the mapper's name lookup mirrors them.
 */
package com.cyberia.baiducloud;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 2;

  public static final int vm = 1;
}
