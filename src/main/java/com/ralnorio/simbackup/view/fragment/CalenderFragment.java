/*
 * Shows the calendar screen in the shared fragment base. It supplies the layout and the presenter
 * from CalenderPresenter.getInstance(). During setup it hides the back icon and shows the photo
 * icon with a more-options drawable in its place. initView reads the three bound header views, so
 * CalenderFragment_ViewBinding must have filled them first.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFragment;
import com.ralnorio.simbackup.contract.CalenderContract;
import com.ralnorio.simbackup.presenter.CalenderPresenter;

public class CalenderFragment extends BaseFragment<CalenderPresenter, ViewDataBinding> implements CalenderContract.IView {

    /**
     * CalenderFragment_ViewBinding assigns these header views by layout id and nulls them again in
     * unbind.
     */
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivPhoto)
    ImageView mIvPhoto;

    private Fragment mFragment;

    @Override
    public CalenderPresenter initPresenter() {
        return CalenderPresenter.getInstance();
    }

    @Override
    protected void initView() {
        mIvBack.setVisibility(View.GONE);
        mIvPhoto.setVisibility(View.VISIBLE);
        // Resources.getDrawable(int) resolves the icon without a theme, and the icon replaces any
        // image the layout set.
        mIvPhoto.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_more));
    }

    @Override
    protected void initData() {
        mFragment = new Fragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_calender;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }
}
