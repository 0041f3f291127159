/*
 * Backs the settings screen. It loads the user info for UserSetDelegate, turns a captured or
 * picked image into a file path, uploads it, saves the returned URL as the avatar, and handles
 * logout. The image path runs onActivityResult, then camera or gallery, then uploadFile, then
 * updateFace. The delegate's progress view is shown when the upload starts and hidden on upload
 * error or when the avatar update completes. Each request's subscription is stored in mDisposable,
 * replacing the previous one.
 */
package com.meltatia.user.ui.user.set;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.SharedPreUtils;
import com.google.gson.JsonObject;
import com.meltatia.user.entity.UserEntity;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.LoginActivity;

import java.io.File;

public class UserSetFragment extends NetworkSingleFragment<UserSetDelegate> {


    public static UserSetFragment newInstance() {
        return new UserSetFragment();
    }

    @Override
    protected Class<UserSetDelegate> getDelegateClass() {
        return UserSetDelegate.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 and 200 are the request codes the delegate uses for the camera and gallery intents;
        // any other code is ignored.
        switch (requestCode){
            case 100:
                camera(resultCode,  data);
                break;
            case 200:
                // The gallery branch checks only that data is not null; resultCode is not passed
                // to it.
                gallery(data);
                break;
        }
    }
    private void camera(int resultCode, Intent data) {
        if (resultCode!= Activity.RESULT_OK){
            return;
        }
        // If the camera returns no URI, the Bitmap from the "data" extra is inserted into the
        // media store and the URI it returns is used instead. In both cases the path is then read
        // from the DATA column of the first row.
        Uri uri = data.getData();
        Bundle bundle = data.getExtras();
        Bitmap bitmap = (Bitmap) bundle.get("data"); //获取intent里的Bitmap
        if (uri == null){
            uri =Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null,null));
            MyLog.e("图片的URI",uri+"");
        }
        String[] photoPath = {MediaStore.Images.Media.DATA};
        // managedQuery ties this cursor to the activity, so it is not closed here, unlike the
        // cursor in gallery.
        Cursor actualImageCursor = mContext.managedQuery(uri, photoPath, null, null, null);
        int actual_image_column_index = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualImageCursor.moveToFirst();
        String img_path = actualImageCursor.getString(actual_image_column_index);
        File file = new File(img_path);
        uploadFile(file);
    }
    private void gallery(Intent data) {
        if(data!= null){
            Uri uri = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            // The chosen URI is queried for its DATA column to get a file path, since uploadFile
            // takes a File. The cursor is closed once the path is read.
            Cursor c = mContext.getContentResolver().query(uri, filePathColumns, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String imagePath = c.getString(columnIndex);
            c.close();
            MyLog.e("图片路径",imagePath);
            File file = new File(imagePath);
            uploadFile(file);

        }
    }

    private void uploadFile(File file) {

        // The progress view is hidden in onError here, or in updateFace's onComplete, so after a
        // successful upload it stays visible until the avatar update finishes.
        viewDelegate.setProgressView(View.VISIBLE);
        mDisposable = NetRequest.getInstance().uploadFile(file, true, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                // The URL is nested in the response: the data field is pulled out as a string, and
                // url is then read from that string.
                String data = JsonUtil.getMsg(t.toString(), "data");
                String url = JsonUtil.getMsg(data, "url");
                MyLog.e("上传图片信息", url);

                updateFace(url);

            }
            @Override
            public void onError(String message) {
                viewDelegate.setProgressView(View.GONE);
            }
        });
    }

    private void updateFace(final String url) {
        // Falls back to user id 0 when none is stored.
        int id = SharedPreUtils.getInt("user_id", 0);
        mDisposable = NetRequest.getInstance().updateFaceApi(id, url, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                // The avatar is redrawn from the uploaded URL only after the server accepts it.
                viewDelegate.setUserImageView(url);
                MyLog.e("更新用户头像",t.toString());
            }

            @Override
            public void onComplete() {
                viewDelegate.setProgressView(View.GONE);
            }
        });
    }

    @Override
    public void requestNetData() {

        mDisposable = NetRequest.getInstance().userInfoApi(new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                MyLog.e("用户信息",t.toString());
                // The response is passed with UserEntity.class as its type, the same type
                // UserSetDelegate.fillViewData receives.
                setViewData(t,UserEntity.class);
            }
        });
    }

    public void outLogin() {

        mDisposable = NetRequest.getInstance().outLoginApi(new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                // Stored info is cleared only after the server confirms the logout; the login
                // screen is then opened with LOGIN_TYPE.
                SharedPreUtils.deleteInfo();
                LoginActivity.newInstance(LoginActivity.LOGIN_TYPE);
            }
        });
    }
    @Override
    protected void initRequestParam() {

    }
}
