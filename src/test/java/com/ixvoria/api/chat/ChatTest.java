/*
 * Exercises the support chat screen. One test reaches it the way a user does, from the category
 * search through a product's details and the drawer's chat icon, then sends messages. The other
 * builds the chat directly and leaves it while requests are still unanswered. Both read the
 * conversation after forcing a layout with laidOut, and both check the backend's request counts.
 */
package com.ixvoria.api.chat;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvoria.api.AppTestCase;
import com.ixvoria.api.R;
import com.ixvoria.api.homePage.ActivityMainPage;
import com.ixvoria.api.productDetials.ActivityProductDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Support chat, opened from a product's details: the conversation shows, a message sent comes back in it. */
public class ChatTest extends AppTestCase {

    @Test
    public void messageSentShowsInTheConversation() {
        ActivityMainPage main = openMainPage();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_cat);
        EditText search = main.findViewById(R.id.edittext_search);
        search.setText("شیر");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView products = main.findViewById(R.id.rec_search);
        waitUntil("the catalogue", () -> laidOut(products).getChildCount() > 0);
        products.getChildAt(0).performClick();
        ActivityProductDetails details = next(main, ActivityProductDetails.class);
        // Polls until the details screen has the drawer's chat icon before clicking it.
        waitUntil("the drawer's chat icon", () -> details.findViewById(R.id.drawer_headphone) != null);
        details.findViewById(R.id.drawer_headphone).performClick();
        ActivityChat chat = next(details, ActivityChat.class);

        RecyclerView conversation = chat.findViewById(R.id.rec);
        // A fresh conversation holds one row, the welcome, and the empty-state text must be
        // hidden.
        waitUntil("the welcome", () -> laidOut(conversation).getChildCount() == 1
                && chat.findViewById(R.id.txt_empty_state).getVisibility() == View.GONE);
        // Sending with the message box empty must not reach the backend at all.
        click(chat, R.id.txt_send_text);
        assertEquals("an empty message is not sent", 0, backend().requestCount("supportCreateMessage"));
        ((EditText) chat.findViewById(R.id.edittext_msg)).setText("سفارشم کی می‌رسد؟");
        click(chat, R.id.txt_send_text);
        waitUntil("the message", () -> laidOut(conversation).getChildCount() == 2);
        assertEquals("سفارشم کی می‌رسد؟", text(conversation.getChildAt(1), R.id.txt_me).trim()); // after chat_space
        // The second row must be drawn as the user's own message, with card_me visible.
        assertEquals(View.VISIBLE, conversation.getChildAt(1).findViewById(R.id.card_me).getVisibility());
    }

    /** The chat is left while a sent message, then a load that fails, is unanswered: the late answers are dropped. */
    @Test
    public void answersAfterTheChatIsLeftAreDropped() {
        openMainPage();
        // The chat is built on its own here, not through a product, after openMainPage has run.
        ActivityController<ActivityChat> chat = Robolectric.buildActivity(ActivityChat.class).setup();
        RecyclerView conversation = chat.get().findViewById(R.id.rec);
        waitUntil("the welcome", () -> laidOut(conversation).getChildCount() == 1);
        answeredAfter("supportCreateMessage", () -> {
            ((EditText) chat.get().findViewById(R.id.edittext_msg)).setText("سلام");
            click(chat.get(), R.id.txt_send_text);
            // The chat is paused, stopped and destroyed inside the block, so the message's answer
            // is handled only after the screen is gone.
            chat.pause().stop().destroy();
        });

        backend().failNext("supportShowChat", 500);
        // A second chat fails its load and is torn down before the failure is handled. Two
        // supportShowChat requests in total, one per chat built, shows the failure was not
        // retried.
        answeredAfter("supportShowChat", () -> Robolectric.buildActivity(ActivityChat.class).setup().pause().stop().destroy());
        assertEquals(2, backend().requestCount("supportShowChat"));
    }
}
