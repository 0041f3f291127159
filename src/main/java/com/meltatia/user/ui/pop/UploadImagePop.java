/*
 * Offers camera, gallery and cancel choices in a full-screen popup shown from the bottom of the
 * window that holds a given view. The constructor inflates the layout, fades the whole view in,
 * slides the inner panel up, then wires each button. Camera and gallery report to the listener
 * first and then dismiss; cancel only dismisses.
 */
package com.meltatia.user.ui.pop;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.meltatia.user.R;
import com.meltatia.user.application.BaseApplication;

@Deprecated
public class UploadImagePop extends PopupWindow {

    /**
     * 上传图片方式 点击事件回调
     */
    public interface EventClickListener {
        void onOpenGallery();

        void onOpenCamera();
    }

    public UploadImagePop(EventClickListener listener) {
        View view = View.inflate(BaseApplication.getInstance(), R.layout.layout_upload_image_pop, null);
        view.startAnimation(AnimationUtils.loadAnimation(BaseApplication.getInstance(), R.anim.fade_ins_anim));
        LinearLayout layout_popup = view.findViewById(R.id.ll_popup);
        // The inner ll_popup panel gets its own push-in animation on top of the fade applied to
        // the root view.
        layout_popup.startAnimation(AnimationUtils.loadAnimation(BaseApplication.getInstance(), R.anim.push_bottom_in_anim));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);

        update();
        ImageButton item_camera = view.findViewById(R.id.item_camera);
        ImageButton item_photo = view.findViewById(R.id.item_photo);
        Button item_cancel = view.findViewById(R.id.item_cancel);
        // The callback runs before dismiss, so the popup is still showing while the listener
        // starts its camera or gallery work.
        item_camera.setOnClickListener(v -> {
            listener.onOpenCamera();
            dismiss();
        });

        item_photo.setOnClickListener(v -> {
            listener.onOpenGallery();
            dismiss();
        });

        item_cancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
