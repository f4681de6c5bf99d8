/*
 * Contract shared by transfer-list adapters: listener wiring, bulk data replacement, a mode status
 * and retrieval of selected items.
 */
package com.cyberia.hecaicloud.adapter;

import com.cyberia.hecaicloud.viewModel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public interface IAdapter<T> {
    void setListener(OnItemClickListener listener);

    void setAllData(List<T> list);

    void setStatus(int status);

    int getStatus();

    ArrayList<T> getSelectedFile();
}
