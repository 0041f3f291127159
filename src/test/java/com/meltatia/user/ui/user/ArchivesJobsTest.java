/*
 * Opens the health archive page directly by its page id and checks adding an archive. The sex
 * radio buttons exclude each other, the birthday comes from a date picker, and back leaves the
 * editor first and then the archive. archives logs in, starts the app and calls
 * ContentActivity.newInstance with id 1, and follow then returns the activity that call started.
 */
package com.meltatia.user.ui.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import com.meltatia.user.R;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.ui.ContentActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The health archive (ContentActivity page 4). No menu reaches it (我的 → 健康档案 only toasts),
 * so it is started with the intent ContentActivity.newInstance(4, ...) sends.
 */
public class ArchivesJobsTest extends UserCase {

    private static Activity archives() {
        login("13800000001", "123456");
        startApp();
        ContentActivity.newInstance(ContentActivity.ARCHIVES_PAGE_ID, ApiRequestParam.requestParam(new Object[][]{{"id", 1}}));
        return follow();
    }

    private static boolean checked(Activity activity, int id) {
        // Works for any CompoundButton, here the two sex radio buttons.
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void addAnArchiveWithSexAndBirthday() {
        Activity archives = archives();
        assertTrue(texts(archives).containsAll(Arrays.asList("健康档案", "还没有健康档案")));
        click(archives, R.id.tv_add_archives);
        click(archives, R.id.rb_woman);
        // Each click leaves exactly one of the two buttons checked.
        assertTrue(checked(archives, R.id.rb_woman) && !checked(archives, R.id.rb_man));
        click(archives, R.id.rb_man);
        assertTrue(checked(archives, R.id.rb_man) && !checked(archives, R.id.rb_woman));

        click(archives, R.id.tv_birthday_date);
        DatePickerDialog picker = dialog();
        // updateDate takes a zero-based month, so month 4 shows as 05 in the text.
        picker.updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-05-12", text(archives, R.id.tv_birthday_date));
        // opened again, the picker starts at the chosen date
        click(archives, R.id.tv_birthday_date);
        DatePicker again = ((DatePickerDialog) dialog()).getDatePicker();
        // getMonth is zero-based too, so 4 matches the 05 shown.
        assertEquals(Arrays.asList(1990, 4, 12), Arrays.asList(again.getYear(), again.getMonth(), again.getDayOfMonth()));
    }

    @Test
    public void backLeavesTheEditorThenTheArchive() {
        Activity archives = archives();
        click(archives, R.id.tv_add);
        // tv_add opens the editor in place, which hides the empty notice.
        assertFalse(texts(archives).contains("还没有健康档案"));
        // The editor's own back button returns to the empty archive without finishing the
        // activity.
        click(archives, R.id.iv_back);
        assertTrue(texts(archives).contains("还没有健康档案"));
        assertFalse(archives.isFinishing());
        // System back with no editor open finishes the activity.
        archives.onBackPressed();
        assertTrue(archives.isFinishing());
    }
}
