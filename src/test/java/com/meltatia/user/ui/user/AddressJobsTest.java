/*
 * Sets the shipping address through a region picker dialog and a form, then reopens the screen to
 * read it back. It also checks that the city and district columns follow the choice in the column
 * before. picker clicks the address button and walks the dialog's view tree with collect. The
 * NumberPickers come back in tree order, which the tests use as province, city and district. shown
 * trims a column to the entries it can currently select.
 */
package com.meltatia.user.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.meltatia.user.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J51: the shipping address with the province/city/district picker from assets/province.json. */
public class AddressJobsTest extends UserCase {

    /** Opens the picker and returns its three columns. */
    private static List<NumberPicker> picker(Activity address) {
        click(address, R.id.btn_address);
        List<NumberPicker> columns = new ArrayList<>();
        // collect walks the tree depth first, so the columns come back in layout order.
        collect(dialog().getWindow().getDecorView(), columns);
        return columns;
    }

    private static void collect(View view, List<NumberPicker> out) {
        // A NumberPicker is itself a ViewGroup, so it is matched first and its inner views are not
        // searched.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void setMyAddress() {
        me();
        Activity address = open(R.id.tv_address);
        List<NumberPicker> columns = picker(address);
        // Indexes 1, 1 and 2 pick 广东省, its second city and its third district.
        columns.get(0).setValue(1);
        columns.get(1).setValue(1);
        columns.get(2).setValue(2);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Right after picking, the three names are joined by two spaces.
        assertEquals("广东省  深圳市  南山区", text(address, R.id.btn_address));
        String[][] form = {{"et_name", "王五"}, {"et_phone", "13900000001"}, {"et_detail_address", "科技园1号"}, {"et_postcode", "518000"}};
        for (String[] f : form) {
            // Each field id is looked up at run time from the name in its pair's first entry.
            type(address, address.getResources().getIdentifier(f[0], "id", address.getPackageName()), f[1]);
        }
        click(address, R.id.tv_submit);
        assertEquals("更新用户地址成功", toast());

        // read back; saved again untouched, the stored region is sent once more
        click(open(R.id.tv_address), R.id.tv_submit);
        Activity again = open(R.id.tv_address);
        // Read back from the server, the same region shows single spaces.
        assertEquals("广东省 深圳市 南山区", text(again, R.id.btn_address));
        for (String[] f : form) {
            assertEquals(f[1], text(again, again.getResources().getIdentifier(f[0], "id", again.getPackageName())));
        }
    }

    @Test
    public void pickerColumnsFollowTheChoiceBefore() {
        me();
        List<NumberPicker> columns = picker(open(R.id.tv_address));
        assertEquals(Arrays.asList("山东省", "广东省", "浙江省"), Arrays.asList(columns.get(0).getDisplayedValues()));
        assertEquals(Arrays.asList("济南市", "青岛市"), shown(columns.get(1)));
        // Picking 浙江省 refills the city column, and in turn the district column for its first city.
        columns.get(0).setValue(2);
        assertEquals(Arrays.asList("杭州市", "宁波市"), shown(columns.get(1)));
        assertEquals(Arrays.asList("上城区", "西湖区", "滨江区"), shown(columns.get(2)));
        // Changing only the city refills the district column.
        columns.get(1).setValue(1);
        assertEquals(Arrays.asList("海曙区", "江北区"), shown(columns.get(2)));
    }

    /** The choices a column offers now (its displayed array may be longer). */
    private static List<String> shown(NumberPicker column) {
        // With getMaxValue 1, the subList keeps indexes 0 and 1, for example 杭州市 and 宁波市. Any
        // longer leftovers are dropped.
        return Arrays.asList(column.getDisplayedValues()).subList(0, column.getMaxValue() + 1);
    }
}
