/*
 * Integer ids for bindable variable names, with _all fixed at zero.
 */
package com.ralnorio.simbackup;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 2;

  public static final int vm = 1;
}
