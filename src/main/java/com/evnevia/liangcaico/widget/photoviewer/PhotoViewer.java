/*
 * Shows images full screen over the current activity by inflating a pager straight into the
 * activity's content view rather than opening a new screen. Callers set up the shared INSTANCE
 * through chained setters and then call start. Each page asks showImageViewInterface to fill its
 * image; a tap removes the whole pager, and a long press reports that page's url. Settings stay on
 * INSTANCE between uses, so a later start reuses the last loader and listener unless they are
 * replaced.
 */
package com.evnevia.liangcaico.widget.photoviewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.evnevia.liangcaico.databinding.ActivityPhotoviewerBinding;
import com.evnevia.liangcaico.databinding.ItemPictureBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows images full screen over the current activity, one per page. The caller loads each image
 * through its ShowImageViewInterface; a tap closes the viewer and a long press goes to the
 * OnLongClickListener with that image's url.
 */
public class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();

    /**
     * Empty by default, so start without setClickSingleImg shows no pages.
     */
    private List<String> urls = new ArrayList<>();
    private ShowImageViewInterface showImageViewInterface;
    private OnLongClickListener onLongClickListener;

    public interface ShowImageViewInterface {
        void show(@NonNull ImageView imageView, @NonNull String url);
    }

    /**
     * The single image that was clicked, and the view it was clicked in.
     */
    public PhotoViewer setClickSingleImg(String url, View view) {
        // Replaces any earlier list with a one-element immutable list, so the pager has exactly
        // one page.
        urls = Collections.singletonList(url);
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showImageViewInterface) {
        this.showImageViewInterface = showImageViewInterface;
        return this;
    }

    /**
     * May be null; long presses are then still consumed, with no report.
     */
    public PhotoViewer setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
        return this;
    }

    /**
     * Adds the pager on top of the activity's content.
     */
    public void start(AppCompatActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // attachToRoot true adds the layout to content at once; pager is kept so that a tap can
        // remove it again.
        ViewPagerFixed pager = ActivityPhotoviewerBinding.inflate(activity.getLayoutInflater(), content, true).mLookPicVP;
        // Pages keep the list as it was at start, so a later setClickSingleImg does not change an
        // open viewer.
        List<String> pages = urls;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are identified by their root views, matching what instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated with attachToRoot true, because the adapter must add the page to the
                // container itself.
                ItemPictureBinding item = ItemPictureBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
                String url = pages.get(position);
                // Called with no null check, so the loader has to be set before start.
                showImageViewInterface.show(item.mIv, url);
                // The loading indicator is hidden right after the loader is called, not when the
                // image arrives.
                item.loading.setVisibility(View.GONE);
                // Closing means taking the whole pager out of content; no activity is finished.
                item.mIv.setOnClickListener(v -> content.removeView(pager));
                item.mIv.setOnLongClickListener(v -> {
                    if (onLongClickListener != null) {
                        onLongClickListener.onLongClick(v, url);
                    }
                    // Returning true consumes the long press, so the click handler does not also
                    // close the viewer.
                    return true;
                });
                return item.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page root that instantiateItem added.
                container.removeView((View) object);
            }
        });
    }
}
