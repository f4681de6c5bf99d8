/*
 * Integer ids of data-binding variables, matching the names in DataBinderMapperImpl's lookup.
 */
package com.cyberia.tianyicloud;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 2;

  public static final int vm = 1;
}
