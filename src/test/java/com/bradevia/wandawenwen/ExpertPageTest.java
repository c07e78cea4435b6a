/*
 * Robolectric tests that open PersonActivity for an expert id while signed in as plain user 1002
 * and check the page against the stub server. One test waits for a known expert's name, then
 * checks the tag count and the need text. The other opens an unknown id and waits for the
 * failed-request toast. It then taps the page's buttons and switches its pager, expecting the back
 * button to finish the page.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.view_items.FlowTagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shared backend: an expert's page as another user sees it. */
@RunWith(RobolectricTestRunner.class)
public class ExpertPageTest extends AppTestSupport {

    private static PersonActivity open(String mid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class).putExtra("mid", mid);
        return Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
    }

    @Test
    public void plainUserSeesTheExpertsNameTagsAndNeed() throws Exception {
        signInAs("1002");
        PersonActivity page = open("2001");
        TextView name = page.findViewById(R.id.tv_nicename);
        waitUntil(() -> "王老师".equals(name.getText().toString()));
        FlowTagView tags = page.findViewById(R.id.FTV_flow_tag_view);
        assertEquals(2, tags.getChildCount());
        assertTrue(((TextView) page.findViewById(R.id.tv_need)).getText().toString().contains("寻找合作的培训机构"));
    }

    @Test
    public void unknownExpertGetsTheFailedRequestMessage() throws Exception {
        signInAs("1002");
        PersonActivity page = open("999999");
        waitUntil(() -> ShadowToast.showedToast("未请求到有效数据，请联系管理员"));
        assertFalse("王老师".equals(((TextView) page.findViewById(R.id.tv_nicename)).getText().toString()));
        // With no data loaded, these taps and the page switch must not throw; only the back tap
        // has a checked effect.
        click(page.findViewById(R.id.tv_add_friend));
        click(page.findViewById(R.id.tv_action));
        click(page.findViewById(R.id.iv_redpacket));
        ((ViewPager) page.findViewById(R.id.v_view_pager)).setCurrentItem(1);
        click(page.findViewById(R.id.iv_top_back));
        assertTrue(page.isFinishing());
    }
}
