/*
 * Loads an image through Fresco from an asset, a resource id or a URL, and gives callers play
 * control over its animation. Each load call makes a fresh controller builder and keeps it in a
 * field. The setAutoPlay and setPlayControRepeat methods reuse that builder to turn on auto-play,
 * attach a controller listener and install a new controller. When Fresco sets the final image,
 * that listener stores the drawable, which start, stop and isRuning then act on.
 */
package com.garlevan.comp_base.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SimpleWebpView extends SimpleDraweeView {

    /**
     * Null until a load method runs; setAutoPlay and setPlayControRepeat dereference it, so a load
     * call must come first.
     */
    private PipelineDraweeControllerBuilder builder;

    /**
     * Written only in onFinalImageSet; it stays null for a still image, whose animatable Fresco
     * passes as null.
     */
    private AnimatedDrawable2 mAnimatable = null;

    public SimpleWebpView(Context context) {
        super(context);
    }


    public SimpleWebpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加载assets文件夹下面的图片
     *
     * 格式：asset:///   + 文件名
     */
    public void loadAsset(String fileUrl) {
        load(Uri.parse("asset:///" + fileUrl));
    }

    /**
     * 加载res文件夹下的图片
     *
     * 格式：res:///  + 资源id       Uri.parse("res:///" + resId)
     */
    public void loadRes(int resId) {
        load(Uri.parse("res:///" + resId));
    }

    /**
     * 加载网络图片
     *
     * 格式：http:// https://     开头
     */
    public void loadNet(String url) {
        load(Uri.parse(url));
    }

    private void load(Uri uri) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // A new builder replaces the old one, so auto-play and listener settings from an earlier
        // call do not carry over to the new image.
        builder = Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(imageRequestBuilder.build());
        setController(builder.build());
    }

    /**
     * The controller is rebuilt from the builder kept by the last load, so that image request is
     * submitted again with auto-play and the listener.
     */
    public void setAutoPlay(boolean autoPlay, AnimationListener listener) {
        builder.setAutoPlayAnimations(autoPlay);
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                Log.d("setAutoPlayControRepeat","onFinalImageSet");
                // The local shadows the field; casting a null animatable yields null, and the
                // check below handles that case.
                AnimatedDrawable2 mAnimatable = (AnimatedDrawable2) animatable;
                SimpleWebpView.this.mAnimatable = mAnimatable;
                // The listener goes onto the drawable only once the drawable exists, so callbacks
                // begin with the final image, not at this call.
                if (listener != null && mAnimatable != null) {
                    mAnimatable.setAnimationListener(listener);
                }

            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        });
        setController(builder.build());
    }

    /**
     * Works like the two-argument form but attaches no animation listener; it only records the
     * drawable for start and stop.
     */
    public void setAutoPlay(boolean autoPlay) {
        builder.setAutoPlayAnimations(autoPlay);
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                AnimatedDrawable2 mAnimatable=(AnimatedDrawable2) animatable;
                SimpleWebpView.this.mAnimatable=mAnimatable;
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        });
        setController(builder.build());
    }

    /**
     * start, stop and isRuning do nothing, or return false, until the final image has been set
     * after one of the listener-installing methods.
     */
    public void start(){
        if(mAnimatable!=null) mAnimatable.start();
    }
    public boolean isRuning(){
        if(mAnimatable!=null) return mAnimatable.isRunning();
        return false;
    }
    public void stop(){
        if(mAnimatable!=null) mAnimatable.stop();
    }


    /**
     * Same as setAutoPlay with a listener, except that it logs every controller callback under the
     * setAutoPlayControRepeat tag.
     */
    public void setPlayControRepeat(boolean autoPlay, AnimationListener animationListener) {
        builder.setAutoPlayAnimations(autoPlay);
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                Log.d("setAutoPlayControRepeat","onSubmit");
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                Log.d("setAutoPlayControRepeat","onFinalImageSet");
                AnimatedDrawable2 mAnimatable = (AnimatedDrawable2) animatable;
                SimpleWebpView.this.mAnimatable = mAnimatable;
                if (animationListener != null && mAnimatable != null) {
                    mAnimatable.setAnimationListener(animationListener);
                }

            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                Log.d("setAutoPlayControRepeat","onIntermediateImageSet");
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                Log.d("setAutoPlayControRepeat","onIntermediateImageFailed");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                Log.d("setAutoPlayControRepeat","onFailure");
            }

            @Override
            public void onRelease(String id) {
                Log.d("setAutoPlayControRepeat","onRelease");
            }
        });
        setController(builder.build());
    }
}
