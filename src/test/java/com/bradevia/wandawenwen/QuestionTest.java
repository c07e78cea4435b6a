/*
 * Drives the question screens under Robolectric against the stub server. The first test submits
 * the ask form step by step to bring up each validation toast, picks a category from its popup
 * list, and opens the detail screen that the form starts. It then checks the signed-in user's own
 * question list, and polls the stub server until another user holds a type "10" notice for the new
 * question. The second test opens an existing question, sends a reply and then a reply to a reply,
 * and checks the counter, the rows, how the input is prefilled and the resulting type "12" notice.
 * Row and text lookups come from ConsultTest.
 */
package com.bradevia.wandawenwen;

import static com.bradevia.wandawenwen.ConsultTest.row;
import static com.bradevia.wandawenwen.ConsultTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bradevia.wandawenwen.ui.activity.QuestionDetailActivity;
import com.bradevia.wandawenwen.ui.activity.QuestionListActivity;
import com.bradevia.wandawenwen.ui.activity.SendQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AccountApi;

/** Asking a question and answering it and its replies. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest extends AppTestSupport {

    @Test
    public void askedQuestionOpensAndIsListedAndReachesTheCategorysExperts() throws Exception {
        signInAs("12104");
        SendQuestionActivity ask = Robolectric.buildActivity(SendQuestionActivity.class).setup().get();
        // With both fields empty the title prompt shows first, and the next submit, with only a
        // title filled, shows the description prompt, so the title is checked before the content.
        click(ask.findViewById(R.id.btn_submit));
        waitForToast("请输入标题内容");
        ((EditText) ask.findViewById(R.id.et_title)).setText("简历怎么写才好？");
        click(ask.findViewById(R.id.btn_submit));
        waitForToast("请具体描述问题");
        ((EditText) ask.findViewById(R.id.et_content)).setText("转行做产品经理");
        // The classify label is clicked again on every poll until Robolectric records a popup
        // window, so the test does not rely on the first click opening it.
        waitUntil(() -> {
            click(ask.findViewById(R.id.tv_classify));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // Each category row is built straight from the adapter with getView and then clicked, so
        // the popup never has to be laid out.
        ListView categories = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_data_list);
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            View item = categories.getAdapter().getView(i, null, categories);
            if ("面试求职".equals(text(item, R.id.tv_text))) {
                click(item);
            }
        }
        // Choosing a row puts its name into the classify label on the ask screen.
        assertEquals("面试求职", text(ask.getWindow().getDecorView(), R.id.tv_classify));
        click(ask.findViewById(R.id.btn_submit));
        // A one-element array lets the lambda store the intent, because a lambda may capture only
        // effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is saved on the same
        // poll that finds it.
        waitUntil(() -> (next[0] = shadowOf(ask).getNextStartedActivity()) != null);
        assertEquals(QuestionDetailActivity.class, classOf(next[0]));
        // The detail screen is built from the exact intent that the ask screen started, so it
        // carries that screen's qid extra.
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, next[0]).setup().get();
        waitUntil(() -> "简历怎么写才好？".equals(text(detail.getWindow().getDecorView(), R.id.question_title)));

        // Built with no extras, the list screen shows the signed-in user's own questions under the
        // "提问的问题" title.
        QuestionListActivity mine = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        assertEquals("提问的问题", text(mine.getWindow().getDecorView(), R.id.tv_title_center));
        waitUntil(() -> row(mine, "简历怎么写才好？") != null);
        // A question that was just asked must show zero replies.
        assertEquals("0条回复", text(row(mine, "简历怎么写才好？"), R.id.question_answer));
        assertEquals("面试求职", text(row(mine, "简历怎么写才好？"), R.id.question_classify));
        String qid = next[0].getStringExtra("qid");
        // The notice arrives asynchronously, so user 12100's notices are polled until one has type
        // "10" and a jump_id equal to the new qid.
        waitUntil(() -> {
            for (AccountApi.Notice n : server.accounts.user("12100").notices) {
                if ("10".equals(n.type) && qid.equals(n.jump_id)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void replyToTheQuestionAndToAReplyAreListed() throws Exception {
        signInAs("12105");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("qid", "12310");
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitUntil(() -> "如何准备第一次面试？".equals(text(screen, R.id.question_title)));
        // The count is parsed from text such as "3条回复" by dropping the suffix, which gives 3, so
        // the later expectations become "4条回复" and "5条回复".
        int replies = Integer.parseInt(text(screen, R.id.question_answer).replace("条回复", ""));
        EditText input = detail.findViewById(R.id.question_detail_et_replycontent);
        click(detail.findViewById(R.id.question_detail_btn_send));
        waitForToast("请输入回复内容");

        input.setText("多做模拟面试");
        click(detail.findViewById(R.id.question_detail_btn_send));
        // Both conditions must hold together: the counter has risen by one and a row with the
        // reply text is listed.
        waitUntil(() -> ((replies + 1) + "条回复").equals(text(screen, R.id.question_answer)) && row(detail, "多做模拟面试") != null);

        // row finds an existing reply by its text, and the later steps answer that reply's poster.
        View askers = row(detail, "@陈老师 好的，谢谢");
        assertEquals("周同学", text(askers, R.id.questionreply_tv_nicename));
        // After this first tap the field is cleared and typed into, which checks that appended
        // characters are kept exactly as typed.
        click(askers.findViewById(R.id.questionreply_btn_reply));
        input.getText().clear();
        input.append("好");
        input.append("的");
        assertEquals("好的", input.getText().toString());
        input.getText().clear();
        // A second tap on an empty field must prefill an @-mention of the poster, followed by a
        // trailing space.
        click(askers.findViewById(R.id.questionreply_btn_reply));
        assertEquals("@周同学 ", input.getText().toString());
        input.append("谢谢指点");
        click(detail.findViewById(R.id.question_detail_btn_send));
        // The count is now two above the start, and the new row shows the mention prefix followed
        // by the typed words.
        waitUntil(() -> ((replies + 2) + "条回复").equals(text(screen, R.id.question_answer)) && row(detail, "@周同学 谢谢指点") != null);
        // After sending, the field holds only new input, with no mention left over from before.
        input.append("再");
        input.append("问");
        assertEquals("再问", input.getText().toString());
        // This is a single scan with no polling, and |= lets any one of user 12101's notices
        // satisfy it: type "12", a title equal to the reply text without the mention, and the
        // question id as jump_id.
        boolean noticed = false;
        for (AccountApi.Notice n : server.accounts.user("12101").notices) {
            noticed |= "12".equals(n.type) && "谢谢指点".equals(n.title) && "12310".equals(n.jump_id);
        }
        assertTrue(noticed);
    }
}
