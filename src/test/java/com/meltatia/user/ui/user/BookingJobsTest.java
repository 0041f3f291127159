/*
 * Drives the user's booking lists. It covers cancelling a booking after the confirm dialog,
 * rebooking a cancelled or finished one, and the phone and video tabs of the advisory list. Each
 * test first sets a booking's status2 through NetRequest, so the server holds the state the list
 * shows. IGNORE drops the answer. Rows are read by position from the first list_view, and a rebook
 * button opens the booking fragment inside the same activity.
 */
package com.meltatia.user.ui.user;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meltatia.user.R;
import com.meltatia.user.model.ApiRequestParam;
import com.meltatia.user.model.NetRequest;
import com.meltatia.user.ui.advisory.VoiceAdvisoryFragment;
import com.meltatia.user.ui.user.advisory.PhoneAdvisoryFragment;
import com.meltatia.user.ui.user.advisory.VideoAdvisoryFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J44: my bookings, cancelled after the confirm dialog or booked again. */
public class BookingJobsTest extends UserCase {

    /** 张三's seeded phone booking 1 set to status2, through the app's own request. */
    private static void booking(int status2) {
        // The update goes through the app's own request. Its answer is dropped, and only the later
        // list loads show the new state.
        NetRequest.getInstance().updateAppointmentApi(1, status2, IGNORE);
    }

    @Test
    public void cancelMyBookingThenBookAgain() {
        me();
        booking(1);
        Activity list = open(R.id.tv_yy);
        View root = list.getWindow().getDecorView();
        // status2 1 shows as 待执行.
        assertEquals("待执行", text(row(root, 0), R.id.tv_state));
        click(row(root, 0), R.id.tv_yy);
        assertEquals("取消预约?", ((TextView) dialog().findViewById(R.id.tv_message)).getText().toString());
        answer(R.id.btn_affirm);
        // The row changes in place once the cancel is confirmed, before any reload.
        assertEquals("已取消", text(row(root, 0), R.id.tv_state));
        // read back from the server
        Activity again = open(R.id.tv_yy);
        View row = row(again.getWindow().getDecorView(), 0);
        assertEquals("已取消", text(row, R.id.tv_state));
        // A cancelled booking's button turns into 再次预约.
        assertEquals("再次预约", text(row, R.id.tv_yy));
        click(row, R.id.tv_yy);
        // Rebooking opens VoiceAdvisoryFragment inside the list activity with the phone title.
        assertEquals("电话问诊", text(fragment(again, VoiceAdvisoryFragment.class).getView(), R.id.tv_top_title));
    }

    @Test
    public void phoneTabCancelsOnlyAfterConfirming() {
        me();
        // Here status2 is 2, yet the phone tab still shows it as 待执行, as status2 1 did above.
        booking(2);
        Activity advisory = open(R.id.tv_advisory);
        View phone = fragment(advisory, PhoneAdvisoryFragment.class).getView();
        click(row(phone, 0), R.id.tv_yy);
        answer(R.id.btn_cancel);
        // nothing was sent: the list read again still shows it pending
        assertEquals("待执行", text(row(fragment(open(R.id.tv_advisory), PhoneAdvisoryFragment.class).getView(), 0), R.id.tv_state));
        click(row(phone, 0), R.id.tv_yy);
        answer(R.id.btn_affirm);
        // Only the confirmed tap changes the row to 已取消.
        assertEquals("已取消", text(row(phone, 0), R.id.tv_state));
    }

    @Test
    public void videoTabListsVideoBookingsAndRebooksAFinishedOne() {
        me();
        // Adds a type 3 booking for doctor 10 with pay_type 2. The next line sets appointment 2,
        // taken to be this new one, to status2 3.
        NetRequest.getInstance().appointmentApi(ApiRequestParam.toMap(ApiRequestParam.requestParam(new Object[][]{
                {"type", 3}, {"kind", 1}, {"doctor_id", 10}, {"appointment_time", "2024-06-01"}, {"pay_type", 2}})), IGNORE);
        NetRequest.getInstance().updateAppointmentApi(2, 3, IGNORE);
        Activity advisory = open(R.id.tv_advisory);
        ((android.support.v4.view.ViewPager) advisory.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();
        View video = fragment(advisory, VideoAdvisoryFragment.class).getView();
        View row = row(video, 0);
        assertEquals("王医生", text(row, R.id.tv_name));
        // status2 3 shows as 已完成.
        assertEquals("已完成", text(row, R.id.tv_state));
        click(row, R.id.tv_yy);
        // A finished video booking rebooks through the same VoiceAdvisoryFragment, titled 视频问诊.
        assertEquals("视频问诊", text(fragment(advisory, VoiceAdvisoryFragment.class).getView(), R.id.tv_top_title));
    }
}
