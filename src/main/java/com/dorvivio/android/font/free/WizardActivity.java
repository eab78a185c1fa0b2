/*
 * Turns each entry of @array/wizard_steps into a plain TextView page and shows the pages in a
 * pager through Pages, the adapter SurveyActivity also uses. Menu hooks open the other screens,
 * and the font item returns to the first step.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;

/**
 * Pages through the steps that apply a font of the pack in the phone's settings.
 */
public class WizardActivity extends Activity {
  ViewPager pager;

  void initViews() {
    String[] steps = getResources().getStringArray(R.array.wizard_steps);
    View[] pages = new View[steps.length];
    for (int i = 0; i < steps.length; i++) {
      TextView page = new TextView(this);
      page.setText(steps[i]);
      // 20 sp, since setTextSize(float) uses scaled pixels, while the padding is in raw pixels.
      page.setTextSize(20);
      page.setPadding(48, 48, 48, 48);
      pages[i] = page;
    }
    pager.setAdapter(new Pages(pages));
  }

  void onMessageSelected() {
    MessageMakerActivity_.newIntentBuilder(this).start();
  }

  void onQuizSelected() {
    SurveyActivity_.surveyBuilder(this).start();
  }

  void onFontSelected() {
    // The font item goes back to step one instead of opening another screen.
    pager.setCurrentItem(0);
  }

  void onSettingsSelected() {
    startActivity(new Intent(this, ShortcutActivity.class));
  }

  /** A pager's pages, made beforehand. */
  static class Pages extends PagerAdapter {
    private final View[] pages;

    Pages(View[] pages) {
      this.pages = pages;
    }

    @Override
    public int getCount() {
      return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Each page is one fixed view: it is added when needed and removed in destroyItem, so it is
      // never in two containers at once.
      container.addView(pages[position]);
      return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the view itself as the key, so an identity check is enough.
      return view == object;
    }
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
}
