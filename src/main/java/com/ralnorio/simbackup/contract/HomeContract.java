/*
 * Defines the home screen's view and presenter. The view has three callbacks: one for a single
 * FileBean, one for resource-center data and one for banner data. The presenter mixes one request
 * that returns nothing with methods that return lists at once.
 */
package com.ralnorio.simbackup.contract;

import android.content.Context;

import com.ralnorio.simbackup.base.BaseView;
import com.ralnorio.simbackup.entity.ResBannerEntity;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.zg.lib_common.entity.FileBean;

import java.util.ArrayList;

public interface HomeContract {
    interface IHomeView extends BaseView{
        void Success(FileBean fileBean);

        void resCenterResponseResult(ResCenterItemEntity resCenterItemEntity);

        void bannerResponseResult(ResBannerEntity data);
    }

    interface IHomePersenter{
        /**
         * This is the only presenter method here that returns nothing, so its result reaches the
         * view through resCenterResponseResult.
         */
        void getResourcesCenterData(String access_token);

        /**
         * The getRecently* methods need a Context and return lists directly instead of going
         * through view callbacks.
         */
        ArrayList<FileBean> getRecentlyDocument(Context context);

        ArrayList<FileBean> getRecentlyImage(Context context);


        ArrayList<FileBean> getRecentlyVideo(Context context);


        ArrayList<FileBean> getRecentlyMusic(Context context);

        /**
         * type selects which resource entries are returned; the entries use the nested
         * ResourceListBean type instead of FileBean.
         */
        ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getResApkFile(int type, Context context);
    }
}
