/*
 * Drives the settings screen opened from 我的, with five tasks. They are changing the avatar from
 * the gallery after the camera permission, offering the system settings when that permission is
 * denied, editing the nickname, sending feedback and binding a phone. Gallery answers MediaStore
 * queries with one row whose DATA column holds a static path. pick sets that path just before
 * handing back the picker result, so the app reads the chosen file from it. permissionAnswer feeds
 * an answer to the last permission request, and the avatar test reads the uploaded face back over
 * HTTP and compares it byte for byte.
 */
package com.meltatia.user.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.core.base.http.BaseCallbackWrapper;
import com.google.gson.JsonObject;
import com.meltatia.user.R;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.MainActivity;
import com.meltatia.user.ui.user.set.UserBindPhoneFragment;
import com.meltatia.user.ui.user.set.UserEditFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.DataInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J47-J50: 设置 → avatar, nickname, feedback, bind a phone. */
public class SettingsJobsTest extends UserCase {

    /** The gallery's MediaStore: every image row has the DATA path of one file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so pick can set it before the app queries. Every query shares it, so one path
         * answers all image ids.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, projection and selection are ignored, and the cursor always has just the
            // DATA column and one row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the same image type.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing here: insert returns no uri, and delete and update touch no
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Answers the last permission request as the user would. */
    private static void permissionAnswer(Activity activity, int result) {
        // The answer is a single int, so this handles a request for one permission.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        idle();
    }

    /** The user picks the image at path in the gallery the app opened. */
    private static void pick(Activity set, String path) {
        // The app must have started a pick for a result. Taking it here consumes it, so each call
        // answers one pick.
        ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Gallery.path = path;
        // The returned uri names image 7, which Gallery answers with Gallery.path whatever the id.
        shadowOf(set).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        idle();
    }

    @Test
    public void changeTheAvatarFromTheGallery() throws Exception {
        // Registering Gallery under the MediaStore authority routes the app's query of the
        // returned uri to it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        me();
        Activity set = open(R.id.tv_set);
        click(set, R.id.iv_user);
        assertEquals(Manifest.permission.CAMERA, shadowOf(set).getLastRequestedPermission().requestedPermissions[0]);
        // Granting on the application as well lets the app's later permission checks pass.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CAMERA);
        permissionAnswer(set, PackageManager.PERMISSION_GRANTED);
        File image = File.createTempFile("face", ".jpg");
        // These seven bytes are later compared with what the face URL serves.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(image.toPath(), bytes);
        pick(set, image.getPath());
        // The progress overlay is hidden again once the upload has finished.
        assertEquals(View.GONE, set.findViewById(R.id.fl_progress).getVisibility());

        // A one-element array lets the anonymous callback hand the face URL out.
        String[] face = new String[1];
        NetRequest.getInstance().userInfoApi(new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject t) {
                face[0] = t.getAsJsonObject("data").get("face").getAsString();
            }
        });
        // idle runs the request, so face[0] is set before it is read.
        idle();
        try (DataInputStream in = new DataInputStream(new URL(face[0]).openStream())) {
            byte[] got = new byte[bytes.length];
            in.readFully(got);
            assertArrayEquals(bytes, got);
            // A read of -1 shows that the served file has nothing beyond the seven bytes.
            assertEquals(-1, in.read());
        }

        // a file that cannot be read: the upload fails and the progress goes away again
        click(set, R.id.iv_user);
        // The .gone suffix names a file that was never created.
        pick(set, image.getPath() + ".gone");
        assertEquals(View.GONE, set.findViewById(R.id.fl_progress).getVisibility());
    }

    @Test
    public void aDeniedPermissionOffersTheSettings() {
        me();
        Activity set = open(R.id.tv_set);
        click(set, R.id.iv_user);
        permissionAnswer(set, PackageManager.PERMISSION_DENIED);
        assertEquals("设置拍照权限", ((TextView) dialog().findViewById(R.id.tv_message)).getText().toString());
        // Confirming the permission dialog starts the app's details settings screen.
        answer(R.id.btn_affirm);
        Intent settings = opened();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is "package:" followed by the app's id.
        assertEquals("package:com.meltatia.user", settings.getDataString());
    }

    @Test
    public void editTheNickname() {
        me();
        Activity set = open(R.id.tv_set);
        click(set, R.id.tv_name);
        View edit = fragment(set, UserEditFragment.class).getView();
        assertEquals("昵称", text(edit, R.id.tv_top_title));
        click(edit, R.id.tv_submit);
        // An empty nickname is refused before any change is sent.
        assertEquals("参数不能为空", toast());
        type(edit, R.id.et_content, "小张");
        click(edit, R.id.tv_submit);
        assertEquals("修改成功", toast());
        // A fresh MainActivity loads the user info again, so the new nickname appears on the 我的
        // tab.
        MainActivity main = startApp();
        click(main, R.id.rb_tab_user);
        assertTrue(texts(main).contains("小张"));
    }

    @Test
    public void sendFeedback() {
        me();
        Activity set = open(R.id.tv_set);
        click(set, R.id.tv_idea);
        View edit = fragment(set, UserEditFragment.class).getView();
        assertEquals("反馈意见", text(edit, R.id.tv_top_title));
        type(edit, R.id.et_content, "希望增加夜间问诊");
        click(edit, R.id.tv_submit);
        assertEquals("提交反馈意见成功", toast());
    }

    @Test
    public void bindAPhone() {
        me();
        Activity set = open(R.id.tv_set);
        click(set, R.id.tv_phone);
        View bind = fragment(set, UserBindPhoneFragment.class).getView();
        type(bind, R.id.et_phone, "123");
        click(bind, R.id.tv_send_code);
        // 123 fails the format check before anything is sent.
        assertEquals("手机号不正确", toast());
        type(bind, R.id.et_phone, "13800000003");
        click(bind, R.id.tv_send_code);
        // 13800000003 already belongs to another seeded user.
        assertEquals("该手机号已被绑定", toast());
        type(bind, R.id.et_phone, "13900000009");
        click(bind, R.id.tv_send_code);
        // 13900000009 is free, so a code is sent for it.
        assertEquals("验证码已发送", toast());
        // The code is read from the server's record for that number.
        type(bind, R.id.et_code, server.lastCode("13900000009"));
        click(bind, R.id.tv_submit);
        assertEquals("绑定成功", toast());
    }
}
