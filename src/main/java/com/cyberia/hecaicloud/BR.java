/*
 * Integer ids for the binding variables vm and viewModel, with 0 meaning all.
 */
package com.cyberia.hecaicloud;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;

  public static final int viewModel = 2;
}
