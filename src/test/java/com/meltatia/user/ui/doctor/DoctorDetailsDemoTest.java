package com.meltatia.user.ui.doctor;

import android.app.Activity;

import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The demo doctor page: nothing in the app opens it; its own newInstance sends the explicit intent. */
public class DoctorDetailsDemoTest extends AppTestCase {

    @Test
    public void demoPageOpensAndCloses() {
        startApp();
        DoctorDetailsActivityDemo.newInstance();
        Activity demo = follow();
        assertTrue(texts(demo).contains("医生简介"));
        click(demo, R.id.iv_back);
        assertTrue(demo.isFinishing());
    }
}
