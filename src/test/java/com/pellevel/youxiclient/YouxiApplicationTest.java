/*
 * Checks that the manifest's YouxiApplication is the running Application, with its channel and a
 * TalkData key set, and that its activity stack finishes activities both by class and all at once.
 */
package com.pellevel.youxiclient;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YouxiApplicationTest {

    /**
     * A second activity class, so that finishing by class can be told apart from finishing the
     * plain Activity.
     */
    public static class OtherActivity extends Activity {
    }

    @Test
    public void manifestApplicationStartsWithChannelAndKeys() {
        assertSame(RuntimeEnvironment.getApplication(), YouxiApplication.getInstance());
        assertEquals("youxi", Constant.channel);
        assertFalse(Constant.TalkData_key.isEmpty());
    }

    @Test
    public void activityStackFinishesByClassAndAll() {
        YouxiApplication app = YouxiApplication.getInstance();
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        Activity b = Robolectric.buildActivity(OtherActivity.class).create().get();
        Activity c = Robolectric.buildActivity(OtherActivity.class).create().get();
        app.pushActivity(a);
        app.pushActivity(b);
        // b is pushed twice, and finishing by class must still finish both b and c.
        app.pushActivity(b);
        app.pushActivity(c);

        app.finishActivity(OtherActivity.class);
        assertTrue(b.isFinishing());
        assertTrue(c.isFinishing());
        // a is a plain Activity, not an OtherActivity, so it stays until finishAllActivities.
        assertFalse(a.isFinishing());

        app.finishAllActivities();
        assertTrue(a.isFinishing());
    }
}
