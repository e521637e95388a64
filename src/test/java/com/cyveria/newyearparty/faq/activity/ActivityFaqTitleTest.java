/*
 * Opens FAQ'S from the home drawer and checks that the question list has as many rows as the
 * faq_titles array. It then taps the third question and checks the answer screen: list hidden,
 * with title and detail taken from faq_titles and faq_details at the same index.
 */
package com.cyveria.newyearparty.faq.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.newyearparty.CyveRiaActivity;
import com.cyveria.newyearparty.Host;
import com.cyveria.newyearparty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FAQ'S from the home drawer: the questions, and a tapped question's answer. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFaqTitleTest {

    @Test
    public void tappedQuestionShowsItsAnswer() throws Exception {
        CyveRiaActivity home = Host.splashToHome();
        Host.tapDrawer(home, "FAQ'S");
        Activity questions = Host.next(home);
        ListView list = questions.findViewById(R.id.faq_listview);
        String[] titles = questions.getResources().getStringArray(R.array.faq_titles);
        assertEquals(titles.length, list.getAdapter().getCount());
        // Index 2 ties the row, its title and its detail together, so both arrays need at least
        // three entries.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(titles[2], ((TextView) row.findViewById(R.id.txtFaqRowTitle)).getText().toString());
        list.performItemClick(row, 2, 2);

        Activity answer = Host.next(questions);
        assertEquals(View.GONE, answer.findViewById(R.id.faq_listview).getVisibility());
        assertEquals(titles[2], ((TextView) answer.findViewById(R.id.txtFaqTitle)).getText().toString());
        assertEquals(answer.getResources().getStringArray(R.array.faq_details)[2],
                ((TextView) answer.findViewById(R.id.txtFaqDetails)).getText().toString());
    }
}
