package com.cyberia.baiducloud.adapter;

import com.cyberia.baiducloud.viewModel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Common contract for transfer-list adapters. The status codes are chosen by each adapter, e.g. 74
 * and 486 in DownloadRecyclerAdapter.
 */
public interface IAdapter<T> {
 /**
  * 设置数据
  * @param list
  */
 void setAllData(List<T> list);

 /**
  * 获取选中的文件
  * @return
  */
 ArrayList<T> getSelectedFile();

 /**
  * 修改状态
  * @param status
  */
 void setStatus(int status);

 /**
  * 设置点击监听
  * @param listener
  */
 void setListener(OnItemClickListener listener);

 /**
  * 获取状态
  * @return
  */
 int getStatus();
}
