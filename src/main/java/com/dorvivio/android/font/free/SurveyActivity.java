/*
 * Inflates one page per question, each with yes and no buttons that share one listener, and every
 * answer goes into a single buffer. The pager's current position decides whether to move on or
 * finish. After the last answer, the buffer is mailed to the support address and the screen
 * closes.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;

/**
 * Asks @array/survey_questions one page at a time. Each answer moves to the next page; after the
 * last, the answers go to the support address by mail.
 */
public class SurveyActivity extends Activity {
  ViewPager pager;
  LayoutInflater inflater;

  /**
   * Holds one line per answer, "question answer-text", for the life of the screen; paging back and
   * answering again adds another line.
   */
  private final StringBuilder answers = new StringBuilder();

  void initViews() {
    final String[] questions = getResources().getStringArray(R.array.survey_questions);
    View[] pages = new View[questions.length];
    for (int i = 0; i < questions.length; i++) {
      final String question = questions[i];
      pages[i] = inflater.inflate(R.layout.survey_page, pager, false);
      ((TextView) pages[i].findViewById(R.id.question)).setText(question);
      View.OnClickListener answer = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          answers.append(question).append(' ').append(((TextView) view).getText()).append('\n');
          // Uses the pager's current page: with three questions, an answer on page 2 gives 3,
          // which is not below 3, so the answers are sent.
          if (pager.getCurrentItem() + 1 < questions.length) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
          } else {
            sendAnswers();
          }
        }
      };
      pages[i].findViewById(R.id.yes).setOnClickListener(answer);
      pages[i].findViewById(R.id.no).setOnClickListener(answer);
    }
    // The pages are built beforehand; an empty array gives a pager with no pages, and nothing is
    // ever sent.
    pager.setAdapter(new WizardActivity.Pages(pages));
  }

  private void sendAnswers() {
    Intent intent = new Intent(Intent.ACTION_SENDTO,
        Uri.parse("mailto:" + getString(R.string.support_email)));
    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.action_quiz) + " "
        + getString(R.string.app_name));
    intent.putExtra(Intent.EXTRA_TEXT, answers.toString());
    startActivity(intent);
    finish();
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
}
