package com.ralnorio.simbackup;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class for the Data Binding library.
 */
@BindingBuildInfo
public class DataBindingInfo {
}
