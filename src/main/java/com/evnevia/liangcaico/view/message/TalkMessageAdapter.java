/*
 * Binds chat rows by view type. The constructor maps each MessageBean type constant to a row
 * layout, and convert fills the avatar and then, per type, the separator time, the text, or the
 * image. An image is loaded as a full-size bitmap, and its view is sized from the bitmap's aspect
 * ratio within a maximum and a minimum width. Tapping an image opens a full-screen viewer whose
 * long press passes a snapshot of the image to an image menu.
 */
package com.evnevia.liangcaico.view.message;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.GlideApp;
import com.evnevia.liangcaico.bean.MessageBean;
import com.evnevia.liangcaico.handler.MediaHandler;
import com.evnevia.liangcaico.utils.DateUtil;
import com.evnevia.liangcaico.utils.Utils;
import com.evnevia.liangcaico.widget.photoviewer.OnLongClickListener;
import com.evnevia.liangcaico.widget.photoviewer.PhotoViewer;

public class TalkMessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Each type constant gets exactly one layout. convert switches on the same constants, so a new
     * type needs an entry in both places.
     */
    public TalkMessageAdapter() {
        addItemType(MessageBean.TEXT_MINE, R.layout.item_message_text_mine);
        addItemType(MessageBean.IMG_MINE, R.layout.item_message_img_mine);
        addItemType(MessageBean.FILE_MINE, R.layout.item_message_file_mine);
        addItemType(MessageBean.RESUME_MINE, R.layout.item_message_resume_mine);
        addItemType(MessageBean.TEXT_OTHER, R.layout.item_message_text_other);
        addItemType(MessageBean.IMG_OTHER, R.layout.item_message_img_other);
        addItemType(MessageBean.FILE_OTHER, R.layout.item_message_file_other);
        addItemType(MessageBean.LINE, R.layout.item_message_line);
    }

    /**
     * These view ids are used as lookup keys. image also serves as the tag key in setTag(int,
     * Object), which works because it is a resource id.
     */
    int content = R.id.content;
    int time = R.id.time;
    int image = R.id.image;

    @Override
    protected void convert(BaseViewHolder holder, MessageBean messageBean) {
        // The avatar is loaded only when the row's layout has an icon view and the bean has a
        // non-empty icon URL.
        ImageView imageView = holder.findView(R.id.icon);
        if (imageView != null && !TextUtils.isEmpty(messageBean.getIcon()))
            GlideApp.with(getContext()).load(messageBean.getIcon()).centerCrop().into(imageView);
        switch (holder.getItemViewType()) {
            case MessageBean.LINE:
                // The separator row shows only the formatted time from the bean.
                holder.setText(time, DateUtil.dateToLine(messageBean.getTime()));
                break;
            case MessageBean.TEXT_MINE:
            case MessageBean.TEXT_OTHER:
                holder.setText(content, messageBean.getContent());
                break;
            case MessageBean.IMG_OTHER:
            case MessageBean.IMG_MINE:
                ImageView contentImageView = holder.findView(image);
                // The image loads at its original size, so the sizing below uses its true aspect
                // ratio. The view is tagged with its message, so a load that ends after the row was
                // bound to another message leaves it alone.
                contentImageView.setTag(image, messageBean);
                GlideApp.with(getContext()).asBitmap().load(messageBean.getImage()).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (contentImageView.getTag(image) != messageBean) {
                            return;
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        float aspectRatio = (float) width / height;
                        // The maximum width is half the screen minus 60 dp. On a 1080 px screen at
                        // density 3 that is 540 - 180 = 360 px, so an 800x600 bitmap (ratio 1.333)
                        // becomes 360x270.
                        int maxWidth = Utils.getScreenWidth((Activity) getContext()) / 2 - Utils.dip2px(getContext(), 60);
                        if (width > maxWidth) {
                            width = maxWidth;
                            height = (int) (maxWidth / aspectRatio);
                        }
                        // The minimum check runs after the maximum one, so it wins if the two
                        // clash. At density 3 the minimum is 300 px, so a 200x400 bitmap (ratio
                        // 0.5) becomes 300x600.
                        if (width < Utils.dip2px(getContext(), 100)) {
                            width = Utils.dip2px(getContext(), 100);
                            height = (int) (width / aspectRatio);
                        }
                        // The cast requires the image view's parent in both image layouts to be a
                        // FrameLayout.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentImageView.getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = width;
                        contentImageView.setLayoutParams(layoutParams);
                        contentImageView.setImageBitmap(bitmap);
                    }
                });
                // The viewer shows this message's image, and its pages load by URL with
                // centerCrop.
                contentImageView.setOnClickListener(v -> {
                    PhotoViewer.INSTANCE
                            .setClickSingleImg(messageBean.getImage(), contentImageView)
                            .setShowImageViewInterface((pageImageView, url) -> GlideApp.with(getContext()).load(url).centerCrop().into(pageImageView))
                            .setOnLongClickListener(new OnLongClickListener() {
                                @Override
                                public void onLongClick(@NonNull View view, @NonNull String url) {
                                    // The drawing cache is copied into a new bitmap before it is
                                    // disabled. The copy stays valid after the cache is dropped
                                    // and is what the image menu receives.
                                    view.setDrawingCacheEnabled(true);
                                    Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                                    view.setDrawingCacheEnabled(false);
                                    MediaHandler.showImageMenu((AppCompatActivity) getContext(), bitmap);
                                }
                            })
                            .start((AppCompatActivity) getContext());
                });
                break;
        }
    }

}
