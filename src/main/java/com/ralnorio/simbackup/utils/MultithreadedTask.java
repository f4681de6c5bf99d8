/*
 * Splits a list of FileBean items into at most 100 groups, runs the abstract addTask on each group
 * in its own thread, and calls afterTask on the main thread once every thread has finished. Each
 * thread sends one empty message to threadHandler when its addTask returns. The handler counts
 * these messages, and when the count equals the number of threads it refreshes the media store
 * with descName and then calls afterTask.
 */
package com.ralnorio.simbackup.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralnorio.simbackup.BaseApplication;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.entity.FileBean;

import java.util.ArrayList;
import java.util.List;

public abstract class MultithreadedTask {
    private List<FileBean> fileList;
    public static final int THREAD_MAX_NUMBER = 100;
    //线程数量
    int threadMaxNumber = 0;

    public ArrayList<String[]> descName = new ArrayList<>();
    int threadNumber=0;

    /**
     * 传递需要处理的数据
     * @param list
     */
    public MultithreadedTask(List<FileBean> list){
        this.fileList = list;
    }

    public void run() {
        int listLength = fileList.size();
        // The thread count is the list size capped at 100. For example, 5 files use 5 threads and
        // 250 files use 100.
        threadMaxNumber = THREAD_MAX_NUMBER;
        if(listLength<THREAD_MAX_NUMBER){
            threadMaxNumber = listLength;
        }
        List<FileBean>[] list = new ArrayList[threadMaxNumber];

        for(int i=0;i<threadMaxNumber;i++){
            list[i] = new ArrayList<FileBean>();
        }

        // 依次轮流把文件分配给各个线程
        for(int i=0;i<listLength;i++){
            // File k goes to group k % threadMaxNumber. With 250 files, group 0 gets files 0, 100
            // and 200, groups 0 to 49 get three files each, and groups 50 to 99 get two. For an
            // empty list no group or thread is made, so afterTask is never called.
            if(i % threadMaxNumber==0){
                for(int j=0;j<threadMaxNumber;j++){
                    if(i+j>=listLength){
                        break;
                    }
                    if(i+j<listLength){
                        list[j].add(fileList.get(i+j));
                    }
                }
            }
        }
        for (int i = 0; i < list.length; i++) {
            int finalI = i;
            new Thread(() -> {
                addTask(list[finalI]);
                threadHandler.sendEmptyMessage(0);
            }).start();
        }
    }

    /**
     * Runs on the main looper, so threadNumber is changed only on the main thread even though the
     * worker threads send the messages. threadNumber is never reset by run.
     */
    public final Handler threadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            threadNumber++;
            if(threadMaxNumber==threadNumber){
                FileUtils.updateFileMediaStore(BaseApplication.getContext(),descName);
                afterTask();

            }
        }
    };

    public abstract void afterTask();

    /**
     * 处理分配到本线程的一组数据
     * @param list
     */
    public abstract void addTask(List<FileBean> list);

}
