/*
 * onCreate takes the image list from the "imagePaths" extra, else from a copy of imgUrls. It makes
 * one page fragment per image and wires the pager to either a dot or a counter indicator. On first
 * creation it plays the current page's enter animation after the pager's first layout. Back goes
 * through transformOut, which clears the page background, runs the exit animation and finishes
 * with no window animation. The fragments list is index-aligned with images and kept in step with
 * the pager adapter, so calls reach the page actually shown.
 */
package com.zg.lib_common.previewlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.zg.lib_common.R;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;
import com.zg.lib_common.previewlibrary.enitity.IThumbViewInfo;
import com.zg.lib_common.previewlibrary.view.BasePhotoFragment;
import com.zg.lib_common.previewlibrary.wight.BezierBannerView;
import com.zg.lib_common.previewlibrary.wight.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The default preview screen: swipe through the images, one BasePhotoFragment each, with a page
 * indicator. The images come from the "imagePaths" extra, or from imgUrls when the builder was
 * given none. Back plays the current image's exit animation and closes.
 */
public class GPreviewActivity extends AppCompatActivity implements IGPreview {

    /**
     * The picture list of the screen that opens the preview without setData. Its owner clears it.
     */
    public static List<GalleryViewInfo> imgUrls;

    /**
     * Entries are replaced in instantiateItem by the instances the pager really uses, which can be
     * restored ones after recreation.
     */
    private final List<BasePhotoFragment> fragments = new ArrayList<>();
    private List<IThumbViewInfo> images;
    private PhotoViewPager viewPager;
    private View indicator;
    /**
     * Ensures repeated back presses start only one exit animation.
     */
    private boolean isTransformOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getParcelableArrayListExtra("imagePaths");
        if (images == null && imgUrls != null) {
            // The extra wins over imgUrls. The static list is copied, so this screen keeps its own
            // list whatever its owner does later.
            images = new ArrayList<IThumbViewInfo>(imgUrls);
        }
        // Finishing before setContentView leaves viewPager null, which is why onBackPressed checks
        // for null.
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        // Clamps the requested page into range. With 3 images, position 5 becomes 2 and -1 becomes
        // 0.
        int currentIndex = Math.max(0, Math.min(images.size() - 1, getIntent().getIntExtra("position", 0)));
        for (int i = 0; i < images.size(); i++) {
            // Only the opening page is flagged current, so only it starts transparent and waits
            // for transformIn.
            fragments.add(BasePhotoFragment.getInstance(BasePhotoFragment.class, images.get(i), i == currentIndex, false, false, 0.5f));
        }
        setContentView(R.layout.preview_activity);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(currentIndex);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);

        // A missing "type" extra gives null, which takes the counter branch.
        GPreviewBuilder.IndicatorType type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra("type");
        if (type == GPreviewBuilder.IndicatorType.Dot) {
            BezierBannerView bezierBannerView = findViewById(R.id.bezierBannerView);
            bezierBannerView.attachToViewpager(viewPager);
            indicator = bezierBannerView;
        } else {
            TextView ltAddDot = findViewById(R.id.ltAddDot);
            // Shows a 1-based position and the total. On the second of five images the arguments
            // are 2 and 5.
            ltAddDot.setText(getString(R.string.string_count, currentIndex + 1, images.size()));
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    ltAddDot.setText(getString(R.string.string_count, position + 1, images.size()));
                }
            });
            indicator = ltAddDot;
        }
        // The indicator is shown when there are several images, or for a single image unless
        // isShow was false. Otherwise its visibility is left as the layout sets it.
        if (images.size() > 1 || getIntent().getBooleanExtra("isShow", true)) {
            indicator.setVisibility(View.VISIBLE);
        }

        // Any safeboxPath value keeps the copy and move menu hidden.
        if (getIntent().getStringExtra("safeboxPath") == null) {
            initCopyMoveMenu();
        }

        // The enter animation runs only on a fresh start. After recreation the page is shown
        // without it.
        if (savedInstanceState == null) {
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed at once so the animation runs on the first layout
                    // only.
                    viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    fragments.get(viewPager.getCurrentItem()).transformIn();
                }
            });
        }
    }

    /**
     * Copy and move of the shown image: the file screen's folder chooser takes it through the
     * "from_GPreviewActivity" ("copy" or "move") and "GPreviewSelectedPath" extras. Not for the
     * safe box's decrypted copies.
     */
    private void initCopyMoveMenu() {
        BottomNavigationView menu = findViewById(R.id.navigation_seletor_view);
        menu.setVisibility(View.VISIBLE);
        menu.setOnNavigationItemSelectedListener(item -> {
            boolean isMove = item.getItemId() == R.id.menu_move;
            // The target screen is named by a string, so this code has no compile-time link to it.
            // Its extras must match what that screen reads.
            Intent intent = new Intent().setClassName(this, "com.ralnorio.simbackup.base.BaseFileActivity");
            intent.putExtra("fileType", 7);
            intent.putExtra("from_GPreviewActivity", isMove ? "move" : "copy");
            intent.putExtra("GPreviewSelectedPath", images.get(viewPager.getCurrentItem()).getUrl());
            startActivity(intent);
            // A move closes the preview after launching the chooser, while a copy leaves it open.
            if (isMove) {
                finish();
            }
            // Returning false leaves no menu item shown as selected.
            return false;
        });
    }

    @Override
    public void transformOut() {
        if (isTransformOut) {
            return;
        }
        isTransformOut = true;
        viewPager.setEnabled(false);
        indicator.setVisibility(View.GONE);
        BasePhotoFragment fragment = fragments.get(viewPager.getCurrentItem());
        // A transparent background lets the screen below show during the exit animation.
        fragment.changeBg(0);
        fragment.transformOut(status -> {
            finish();
            // The exit animation already ran, so the window closes with no transition.
            overridePendingTransition(0, 0);
        });
    }

    /**
     * This screen's only bar is the page indicator.
     */
    @Override
    public void showToolbar() {
        // Uses the same condition as onCreate, so an indicator hidden for a single image is never
        // toggled on.
        if (indicator != null && (images.size() > 1 || getIntent().getBooleanExtra("isShow", true))) {
            indicator.setVisibility(indicator.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (viewPager == null) {
            super.onBackPressed();
        } else {
            transformOut();
        }
    }

    @Override
    public void finish() {
        // The static tap listener is cleared so it does not outlast this screen.
        BasePhotoFragment.listener = null;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        super.onDestroy();
    }

    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        PhotoPagerAdapter(FragmentManager fm) {
            // Only the page on screen is resumed; the others stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Storing the returned instance keeps fragments pointing at the live page, including
            // one the pager restored.
            fragments.set(position, (BasePhotoFragment) item);
            return item;
        }
    }
}
