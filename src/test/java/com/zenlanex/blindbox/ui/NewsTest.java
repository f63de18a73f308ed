package com.zenlanex.blindbox.ui;

import static com.zenlanex.blindbox.ui.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.MessageDateilActivity;
import com.zenlanex.blindbox.ui.activity.SystemNewsActivity;

import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.Test;

public class NewsTest extends AppTest {

    String ids(SystemNewsActivity news) {
        return news.notices.stream().map(n -> n.getId() + "").collect(Collectors.joining(","));
    }

    @Test
    public void newsPagesThroughTheNoticesAndOpensTheDetail() throws Exception {
        MainActivity main = home().get();
        tap(main.llySystemNews);
        SystemNewsActivity news = next(SystemNewsActivity.class);
        // ten a page: the first, then the next appended once its last row shows, and no more after that
        // (a scroll asked for before the first page arrives is dropped by the empty list's layout)
        await(() -> news.notices.size() == 10);
        news.recyclerView.scrollToPosition(9);
        await(() -> news.notices.size() == 12);
        assertEquals("12,11,10,9,8,7,6,5,4,3,2,1", ids(news));
        assertEquals("五一活动预告", news.notices.get(0).getTitle());
        news.recyclerView.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, news.adapter.getItemCount());

        // a pull reloads page 1 in place of the list (then its next page again)
        HomeTest.pull(news.swipe);
        await(() -> !news.swipe.isRefreshing() && news.notices.size() == 12);
        assertEquals("12,11,10,9,8,7,6,5,4,3,2,1", ids(news));

        // offline, a pull is refused with the screen's message, its spinner stops and the list stays
        HomeTest.pullOffline(news.swipe);
        assertEquals(12, news.notices.size());

        // the newest notice's detail, its HTML rendered
        news.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(news.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(2131231124)); // ll_item, as the adapter binds it
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertEquals("12", opened.getStringExtra("id"));
        MessageDateilActivity detail = next(MessageDateilActivity.class);
        await(() -> "详情".equals(detail.tvTitle.getText().toString()));
        CharSequence text = detail.tvText.getText();
        assertEquals("五一期间盲盒限时八折。", text.toString().trim());
        StyleSpan[] bold = ((Spanned) text).getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals("限时八折", text.subSequence(((Spanned) text).getSpanStart(bold[0]), ((Spanned) text).getSpanEnd(bold[0])).toString());
    }
}
