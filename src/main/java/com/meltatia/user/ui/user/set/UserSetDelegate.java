/*
 * Renders the settings screen and routes its actions. The rows open UserEditFragment with type 0
 * or 1, UserAlterPasswordFragment or UserBindPhoneFragment. Logout asks for confirmation and then
 * calls UserSetFragment.outLogin. Tapping the avatar requests the camera permission before opening
 * the gallery. The picked image returns through the fragment's onActivityResult, which uploads it
 * and calls back setProgressView and setUserImageView. Both dialogs are built on first use and
 * kept in fields.
 */
package com.meltatia.user.ui.user.set;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.coder.imageloader.loader.ImageLoader;
import com.common.dialog.CommonDialog;
import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.global.AppManager;
import com.core.base.utils.StringUtils;
import com.core.base.utils.UIUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.meltatia.user.R;
import com.meltatia.user.entity.UserEntity;
import com.meltatia.user.ui.pop.UploadImagePop;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class UserSetDelegate extends NetworkSingleDelegate<UserEntity> implements View.OnClickListener, UploadImagePop.EventClickListener {

    private UserSetFragment mFragment;
    private UploadImagePop mPop;
    private SuperTextView mUserImageView;
    private FrameLayout mProgressView;
    private CommonDialog dialog;
    private CommonDialog outLoginDialog;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (UserSetFragment) getFragment();
        // The avatar click stream is set up here, once, right after mFragment is assigned, because
        // permission needs the fragment both for RxPermissions and for storing the subscription.
        RxPermissions rxPermissions = new RxPermissions(mFragment);
        rxPermissions.setLogging(true);
        permission(rxPermissions);
    }

    @Override
    public void initWidget() {
        TextView titleView = get(R.id.tv_top_title);
        titleView.setText("我的设置");
        mProgressView = get(R.id.fl_progress);
        mUserImageView = get(R.id.iv_user);
        // The avatar (iv_user) is not in this list; its clicks are handled by the RxView stream
        // built in permission.
        setOnClickListener(this, R.id.iv_back, R.id.tv_name, R.id.tv_phone, R.id.tv_password
                , R.id.tv_idea, R.id.out_login);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.out_login://退出登录
            showOutLoginDialog();
                break;
            case R.id.tv_idea://意见反馈
                mFragment.start(UserEditFragment.newInstance(1));
                break;
            case R.id.tv_name://昵称
                mFragment.start(UserEditFragment.newInstance(0));
                break;
            case R.id.tv_password://修改密码
                mFragment.start(UserAlterPasswordFragment.newInstance());
                break;
            case R.id.tv_phone://绑定手机号
                mFragment.start(UserBindPhoneFragment.newInstance());
                break;
            default:
                break;
        }
    }

    private void showOutLoginDialog() {

        // Built on first use and kept, so later taps reshow the same dialog. Tapping outside does
        // not close it; only its two buttons do.
        if (outLoginDialog == null){
            outLoginDialog = new CommonDialog.Builder(getActivity())
                    .showTitle(false)
                    .setMessage("退出登录")
                    .setCancelButton("取消", (dialog1, which) -> dialog1.dismiss())
                    .setAffirmButton("确认",R.color.yy_text_color, (dialog1, which) -> {
                        dialog1.dismiss();
                        // The dialog is dismissed before the logout request starts, so it closes
                        // whatever the request's outcome.
                        mFragment.outLogin();
                    })
                    .setCanceledOnTouchOutside(false)
                    .createCommon();
        }
        outLoginDialog.show();

    }


    private void permission(RxPermissions rxPermissions) {
        // Each avatar click asks for the camera permission through ensureEach, which emits one
        // result per click. If granted, the gallery opens with request code 200, which
        // UserSetFragment.onActivityResult routes to gallery. If denied, the settings dialog is
        // shown.
        mFragment.mDisposable = RxView.clicks(get(R.id.iv_user))
                .compose(rxPermissions.ensureEach(Manifest.permission.CAMERA))
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        mFragment.startActivityForResult(intent, 200);
                    } else {
                        showDialog();
                    }
                });
    }


    /**
     * 引导用户去设置拍照权限
     */
    private void showDialog() {
        if (dialog == null) {
            // Built lazily like the logout dialog. Its confirm button opens this app's details
            // page in system settings, using a package URI built from the activity's package name,
            // so the permission can be granted there.
            dialog = new CommonDialog.Builder(getActivity())
                    .showTitle(false)
                    .setMessage("设置拍照权限")
                    .setCancelButton("取消", (dialog1, which) -> dialog1.dismiss())
                    .setAffirmButton("确认", R.color.color_common_cost, (dialog1, which) -> {
                        dialog1.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        UIUtils.startActivity(intent);

                    })
                    .setCanceledOnTouchOutside(false)
                    .createCommon();
        }
        dialog.show();
    }

    /**
     * 展示更换头像的pop
     */
    @Deprecated
    private void showPop() {
        // The popup is created once with this delegate as its listener, so its choices come back
        // to onOpenCamera and onOpenGallery.
        if (mPop == null) {
            mPop = new UploadImagePop(this);
        }
        mPop.show(mUserImageView);
    }

    @Override
    @Deprecated
    public void onOpenCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 100 makes UserSetFragment.onActivityResult handle the result as a camera
        // shot.
        mFragment.startActivityForResult(intent, 100);
    }

    @Override
    @Deprecated
    public void onOpenGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 200 leads to the fragment's gallery handler, the same path the
        // permission-gated avatar click uses.
        mFragment.startActivityForResult(intent, 200);
    }

    public void setUserImageView(String imageUrl) {

        // Called by UserSetFragment after the server accepts a new avatar URL. The image is loaded
        // as a circle into the right-hand icon of the avatar row.
        ImageLoader.with(mFragment.mContext)//上下文
                .asCircle()
                .load(imageUrl)         //图片url
                .into(mUserImageView.getRightIconIV());//显示图片的控件
    }

    @Override
    public void fillViewData(UserEntity userEntity) {
        // getResultData replaces the parameter, so the rest of the method reads the inner user
        // record. An empty face string leaves the avatar as it is.
        userEntity = userEntity.getResultData();

        if (!StringUtils.isEmpty(userEntity.face)){
            ImageLoader.with(mFragment.mContext)                //上下文
                    .asCircle()
                    .load(userEntity.face)    //图片url
                    .into(mUserImageView.getRightIconIV());                      //显示图片的控件
        }
    }

    public void setProgressView(int visibility) {
        // Takes a View visibility constant. The fragment passes VISIBLE when an upload starts, and
        // GONE when the upload fails or the avatar update completes.
        mProgressView.setVisibility(visibility);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_set;
    }
}
