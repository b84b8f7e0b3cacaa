/*
 * Checks under Robolectric that a duel push ends in the duel dialog. With the server started, the
 * app on its main activity and the sample trainings loaded, a push whose "u" entry is a JSON duel
 * with its opponent is delivered. The "Open" text it brings up is tapped, and the opened dialog's
 * title and message views are read.
 */
package com.cylelix.lom.utils.push;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.pushwoosh.notification.PushDelivery;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void aDuelPushOpensTheDuelDialog() throws Exception {
        StartDriver.startServer();
        AbstractMainActivity main = StartDriver.startToMain();
        StartDriver.waitForSampleTrainings(main);

        Bundle push = new Bundle();
        push.putString("title", "A new duel");
        push.putString("u", new JSONObject().put("type", "duel").put("trainingId", "food-safety").put("activityId", "fs-s11a")
                .put("duelId", "duel-1").put("duelMessage", "Good luck!")
                .put("opponent", new JSONObject().put("guid", "5a0e1f0c-0001-4c1e-9d01-000000000001").put("firstname", "Anna").put("lastname", "Martin")).toString());
        PushDelivery.deliver(main, push);

        // The lambda answers null, not false, while no "Open" text is on screen.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Open") ? true : null);
        StartDriver.tapText(main, "Open");
        Dialog dialog = StartDriver.waitForDialogWith(R.id.core_dialog_title);
        // The title joins the opponent's firstname and lastname from the payload: "Anna" and
        // "Martin" give "Anna Martin challenges you!".
        assertEquals("Anna Martin challenges you!", ((TextView) dialog.findViewById(R.id.core_dialog_title)).getText().toString());
        assertEquals("Good luck!", ((TextView) dialog.findViewById(R.id.core_dialog_message)).getText().toString());
    }
}
